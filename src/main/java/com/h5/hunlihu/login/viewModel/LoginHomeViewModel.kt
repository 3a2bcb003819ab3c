/*
 * Drives the login screen's network calls. Each public method builds a JSON request body, sends it
 * through mApiServer inside launchTask, and reports the outcome by setting one of the three
 * LiveData fields. SMS login takes two steps: sendCode or sendCodeToBindWeChat stores the phone
 * number in mPhoneNumber and MyApplication, and smsCodeLogin later reads that stored number. A
 * code must therefore be requested before it is submitted. The old-system check stores its counts
 * in MyApplication rather than in this view model.
 */
package com.h5.hunlihu.login.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.generateRandom10Digits
import com.h5.hunlihu.login.bean.UserInfo
import com.orhanobut.logger.Logger
import java.util.Calendar
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class LoginHomeViewModel : MyBaseViewModel() {

    /**
     * Set to true only after an SMS send request passes checkResult; nothing here ever sets it to
     * false.
     */
    val mSendResult = MutableLiveData<Boolean>()
    /**
     * The WeChat, SMS and account logins all post here, so an observer cannot tell which path
     * produced the UserInfo.
     */
    val mUserInfoData = MutableLiveData<UserInfo>()
    val mIsCheckOldSystem = MutableLiveData<Boolean>()

    /**
     * Written by both code-sending methods and read by smsCodeLogin, which has no phone parameter
     * of its own.
     */
    private var mPhoneNumber = ""

    fun checkIsOldSysAccount(){
        // The request body is an empty JSON object.
        val taskMap = JsonObject(emptyMap())
        launchTask{
            val response = mApiServer.checkIsOldSysAccount(taskMap)
            response.checkResult {
                val inv = it.jsonObject["inv"]?.jsonPrimitive?.content
                val mv = it.jsonObject["mv"]?.jsonPrimitive?.content
                val pos = it.jsonObject["pos"]?.jsonPrimitive?.content
                // Each field is stored only when present and non-blank. A non-numeric value makes
                // toInt throw NumberFormatException, and then the later fields and the flag are
                // not set.
                if (!inv.isNullOrBlank()){
                    MyApplication.setOldSystemInvNum(inv.toInt())
                }
                if (!mv.isNullOrBlank()){
                    MyApplication.setOldSystemMvNum(mv.toInt())
                }
                if (!pos.isNullOrBlank()){
                    MyApplication.setOldSystemPosNum(pos.toInt())
                }
                // LiveData.setValue must run on the main thread, so this relies on the checkResult
                // block running there.
                mIsCheckOldSystem.value = true
                Log.e("checkIsOldSysAccount---","checkIsOldSysAccount---"+inv+","+mv+","+pos)
            }
        }
    }

    fun wechatLogin(code:String){
        val taskMap = JsonObject(mapOf("code" to JsonPrimitive(code)))
        launchTask {
            val response = mApiServer.wechatLogin(taskMap)
            response.checkResult(success = {
                Logger.d("结果是：$it")
                mUserInfoData.value = it
            })
        }
    }

    fun smsCodeLogin(smsCode: String,bind_key:String){
        launchTask {
            // The account is read from mPhoneNumber when the task runs, not when smsCodeLogin is
            // called.
            val taskMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber), "code" to JsonPrimitive(smsCode)))
            val taskWxMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber),
                "code" to JsonPrimitive(smsCode), "bind_key" to JsonPrimitive(bind_key)))
            // A non-blank bind_key selects the body that carries it. For example, "abc" sends
            // account, code and bind_key, while "" or " " sends only account and code.
            val response = mApiServer.loginBySmsCode(if(bind_key.isNotBlank()) taskWxMap else taskMap)
            response.checkResult(success = {
                mUserInfoData.value = it
                Logger.d("结果是：$it")
            })
        }
    }

    /**
     * 暂未实现
     */
    fun oneKeyLogin(code:String){
    }

    /**
     * 发送手机验证码
     */
    fun sendCode(phoneNumber: String,overSea:String){
        mPhoneNumber = phoneNumber
        launchTask {
            // One timestamp string goes into both bodies and into MyApplication, so the stored
            // value matches the one sent.
            val timestamps = Calendar.getInstance().timeInMillis.toString()
            // generateRandom10Digits is called once per body, so the two maps hold separate
            // values; only the chosen map is sent.
            val taskMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber), "type" to JsonPrimitive("login_")
                ,"timestamp" to JsonPrimitive(timestamps),"_t" to JsonPrimitive(generateRandom10Digits())))
            val taskOverSeaMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber), "type" to JsonPrimitive("login_")
                , "countrycode" to JsonPrimitive(overSea)
                ,"timestamp" to JsonPrimitive(timestamps),"_t" to JsonPrimitive(generateRandom10Digits())))
            MyApplication.setAccount(phoneNumber)
            MyApplication.setTimeInMillis(timestamps)

            // Any country code other than exactly "86" selects the body with countrycode. For
            // example, "852" adds countrycode, and "86" sends the plain body.
            val response = mApiServer.sendSMS(if(overSea != "86") taskOverSeaMap else taskMap)

            response.checkResult(success = {
                mSendResult.value = true
            })
        }
    }

    /**
     * 发送手机验证码
     */
    fun sendCodeToBindWeChat(phoneNumber: String,overSea:String){
        // Builds and sends the same request as sendCode, including the "login_" type.
        mPhoneNumber = phoneNumber
        launchTask {
            val timestamps = Calendar.getInstance().timeInMillis.toString()
            val taskMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber), "type" to JsonPrimitive("login_")
                ,"timestamp" to JsonPrimitive(timestamps),"_t" to JsonPrimitive(generateRandom10Digits())))
            val taskOverSeaMap = JsonObject(mapOf("account" to JsonPrimitive(mPhoneNumber), "type" to JsonPrimitive("login_")
                , "countrycode" to JsonPrimitive(overSea)
                ,"timestamp" to JsonPrimitive(timestamps),"_t" to JsonPrimitive(generateRandom10Digits())))
            MyApplication.setAccount(phoneNumber)
            MyApplication.setTimeInMillis(timestamps)

            val response = mApiServer.sendSMS(if(overSea != "86") taskOverSeaMap else taskMap)

            response.checkResult(success = {
                mSendResult.value = true
            })
        }
    }

    /**
     * 账号登录
     */
    fun accountLogin(phoneNumber: String,password: String){
        // The password is placed in the body exactly as given.
        val taskMap = JsonObject(mapOf("account" to JsonPrimitive(phoneNumber), "password" to JsonPrimitive(password)))
        launchTask {
            val response = mApiServer.loginByAccount(taskMap)
            response.checkResult(success = {
                Logger.d("结果是：$it")
                mUserInfoData.value = it
            })
        }
    }

}
