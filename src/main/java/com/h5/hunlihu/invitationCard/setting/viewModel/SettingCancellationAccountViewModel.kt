/*
 * Backs the account-cancellation screen with three requests, each run in launchTask, that set
 * their LiveData only when checkResult passes the response on: fetching a customer-service image
 * URL, sending a destroy-account SMS, and cancelling with the received code. The SMS step and the
 * cancellation step both write MyApplication.account, and the SMS step also writes
 * MyApplication.timeInMillis.
 */
package com.h5.hunlihu.invitationCard.setting.viewModel

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.generateRandom10Digits
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Calendar

class SettingCancellationAccountViewModel : MyBaseViewModel() {
    /**
     * desc: 客服Url
     */
    val mUrl = MutableLiveData<String>()

    fun getImageUrl() {
        launchTask {
            val result = mApiServer.getKeFuImageUrl()
            result.checkResult {
                // mUrl changes only on success, so a failed request leaves any earlier URL in
                // place.
                mUrl.value = it
            }
        }
    }

    val mChangeResult = MutableLiveData<Boolean>()

    fun cancellationUser(code: String) {
        launchTask {
            // The account comes from mUserInfo rather than the SMS argument, so it is null when no
            // user info is held.
            MyApplication.account = mUserInfo.value?.mAccount
            val objectInfo = JsonObject(
                mapOf(
                    "account" to JsonPrimitive(MyApplication.account),
                    "code" to JsonPrimitive(code)
                )
            )
            val result = mApiServer.cancellationUser(objectInfo)
            result.checkResult {
                mChangeResult.value = true
            }
        }
    }

    val mSendResult = MutableLiveData<Boolean>()

    fun sendDestroySMS(account: String) {
        launchTask {
            // The timestamp is read once, so the request body and MyApplication.timeInMillis carry
            // the same string.
            val timestamp = Calendar.getInstance().timeInMillis.toString()
            var objectInstance = JsonObject(
                mapOf(
                    "account" to JsonPrimitive(account),
                    "type" to JsonPrimitive("destroy_acc_"),
                    "timestamp" to JsonPrimitive(timestamp),
                    "_t" to JsonPrimitive(generateRandom10Digits())
                )
            )
            // Accounts outside mainland China also send their country code
            if (mDataManage.userInfoData.value!!.mCountryCode != "86") {
                // Requires userInfoData to hold a value. A country code such as "1" rebuilds the
                // body with a fifth countrycode field and a new _t, while "86" keeps four fields.
                objectInstance = JsonObject(
                    mapOf(
                        "account" to JsonPrimitive(account),
                        "type" to JsonPrimitive("destroy_acc_"),
                        "timestamp" to JsonPrimitive(timestamp),
                        "countrycode" to JsonPrimitive(mDataManage.userInfoData.value!!.mCountryCode),
                        "_t" to JsonPrimitive(generateRandom10Digits())
                    )
                )
            }
            // These are stored before the request, so they stay set even if sending fails.
            MyApplication.account = account
            MyApplication.timeInMillis = timestamp
            val result = mApiServer.sendSMS(objectInstance)
            result.checkResult {
                mSendResult.value = true
            }
        }
    }
}
