/*
 * Runs the login screen's server calls. Each public method builds a JSON request body and runs it
 * through launchTask. When checkResult succeeds, the method posts the result to one of three
 * LiveData fields that the screen observes. Password login and WeChat login both write the
 * returned UserInfo to mUserInfoData. The old-system check stores any counts it receives in
 * MyApplication before it sets mIsCheckOldSystem, so an observer reacting to that flag sees the
 * stored counts.
 */
package com.h5.hunlihu.login.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.generateRandom10Digits
import com.h5.hunlihu.login.bean.UserInfo
import com.orhanobut.logger.Logger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class AccountLoginViewModel : MyBaseViewModel() {
    private var mPhoneNumber = ""

    /**
     * Set to true only after the SMS request succeeds; nothing in this class sets it to false.
     */
    val mSendResult = MutableLiveData<Boolean>()

    val mIsCheckOldSystem = MutableLiveData<Boolean>()

    val mUserInfoData = MutableLiveData<UserInfo>()

    fun oneKeyLogin(code: String) {

    }

    fun wechatLogin(code: String) {

        launchTask(onRequest = {
            val jsonObject = buildJsonObject {
                // The code is passed through as given; it is not checked for blank or empty here.
                put("code", code)
            }
            mApiServer.wechatLogin(jsonObject).checkResult(success = {
                Logger.d("结果是：$it")
                mUserInfoData.value = it
            })
        })
    }

    fun checkIsOldSysAccount() {

        // The body is empty, so the request sends no parameters of its own.
        val jsonObject = buildJsonObject { }

        launchTask(onRequest = {
            mApiServer.checkIsOldSysAccount(jsonObject).checkResult(success = {
                val inv = it.jsonObject["inv"]?.jsonPrimitive?.content
                val mv = it.jsonObject["mv"]?.jsonPrimitive?.content
                val pos = it.jsonObject["pos"]?.jsonPrimitive?.content

                if (inv.isNullOrBlank().not()) {
                    // A missing or blank value leaves the stored count unchanged, and a
                    // non-integer string such as "2.5" makes toInt throw. For example, if inv is
                    // "3" and mv is absent, only 3 for inv is stored.
                    MyApplication.setOldSystemInvNum(inv!!.toInt())
                }
                if (mv.isNullOrBlank().not()) {
                    MyApplication.setOldSystemMvNum(mv!!.toInt())
                }
                if (pos.isNullOrBlank().not()) {
                    MyApplication.setOldSystemPosNum(pos!!.toInt())
                }
                mIsCheckOldSystem.value = true

                Log.e("checkIsOldSysAccount---", "checkIsOldSysAccount---$inv,$mv,$pos")
            })
        })
    }

    fun sendCodeToBindWeChat(phoneNumber: String, overSea: String) {
        mPhoneNumber = phoneNumber

        launchTask(onRequest = {
            var jsonObject = buildJsonObject {
                put("account", phoneNumber)
                put("type", "login_")
                put("_t", generateRandom10Digits())
            }

            // Numbers outside mainland China also send their country code
            if (overSea != "86") {
                // For overSea "1" the body becomes account, type, countrycode "1" and a newly
                // generated _t. For "86" the first object is sent unchanged.
                jsonObject = buildJsonObject {
                    put("account", phoneNumber)
                    put("type", "login_")
                    put("countrycode", overSea)
                    put("_t", generateRandom10Digits())
                }
            }
            mApiServer.sendSMS(jsonObject).checkResult(success = {
                mSendResult.value = true
            })
        })
    }

    fun bindWeChatWithPhone(code: String, unionId: String) {

    }

    fun accountLogin(phoneNumber: String, password: String) {
        launchTask(onRequest = {
            val jsonObject = buildJsonObject {
                put("account", phoneNumber)
                put("password", password)
            }
            mApiServer.loginByAccount(jsonObject).checkResult(success = {
                Logger.d("结果是：$it")
                mUserInfoData.value = it
            })
        })
    }
}
