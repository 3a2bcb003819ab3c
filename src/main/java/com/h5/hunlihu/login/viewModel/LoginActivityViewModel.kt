/*
 * Drives the login screen's network calls: each method starts a request on mApiServer inside
 * launchTask and, in the block passed to checkResult, writes the response into a LiveData field
 * for observers. It fetches the support image URL, sends a one-key login token to get a UserInfo,
 * and checks for an old-system account, saving its counts in MyApplication.
 */
package com.h5.hunlihu.login.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.login.bean.UserInfo
import com.orhanobut.logger.Logger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class LoginActivityViewModel : MyBaseViewModel() {
    // 客服图片的url
    val mUrl: MutableLiveData<String> = MutableLiveData()

    var mNeedToWebView = false
    var mWhereComFrom = ""


    val mOneKeyLoginData: MutableLiveData<String> = MutableLiveData()

    val mUserInfoData: MutableLiveData<UserInfo> = MutableLiveData()

    val mIsCheckOldSystem: MutableLiveData<Boolean> = MutableLiveData()


    fun getImageUrl() {
        launchTask {
            val value = mApiServer.getKeFuImageUrl()
            value.checkResult { response ->
                mUrl.value = response
            }

        }

    }

    /**
     * 一键登录
     */
    fun oneKeyLogin(code: String) {
        // The token is sent as the body {"login_token": code}.
        val jsonObject = JsonObject(mapOf("login_token" to JsonPrimitive(code)))
        launchTask {
            val value = mApiServer.sendLoginTokenToServer(jsonObject)
            value.checkResult {
                Logger.d("一键登录结果是:${it.toString()}")
                mUserInfoData.value = it

            }
        }
    }

    // 确认是否是老系统数据
    fun checkIsOldSysAccount() {
        // The request body is an empty JSON object, {}.
        val jsonObject = JsonObject(emptyMap())
        launchTask {
            val value = mApiServer.checkIsOldSysAccount(jsonObject)
            value.checkResult {
                // A missing key gives null and that count is skipped; jsonPrimitive throws if the
                // value is an object or array.
                val inv = it.jsonObject["inv"]?.jsonPrimitive?.content
                val mv = it.jsonObject["mv"]?.jsonPrimitive?.content
                val pos = it.jsonObject["pos"]?.jsonPrimitive?.content
                if (!inv.isNullOrBlank()) {
                    // toInt turns "12" into 12 but throws on text such as "3.5".
                    MyApplication.setOldSystemInvNum(inv.toInt())
                }
                if (!mv.isNullOrBlank()) {
                    MyApplication.setOldSystemMvNum(mv.toInt())
                }
                if (!pos.isNullOrBlank()) {
                    MyApplication.setOldSystemPosNum(pos.toInt())
                }
                // Set to true once the block runs, even when all three counts were absent.
                mIsCheckOldSystem.value = true

                Log.e("checkIsOldSysAccount---", "checkIsOldSysAccount---$inv,$mv,$pos")

            }

        }
    }

}
