/*
 * Sends a password-change request inside launchTask and posts true to mChangeResult only when
 * checkResult accepts the response; failures leave it unset.
 */
package com.h5.hunlihu.invitationCard.setting.viewModel

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.base.MyBaseViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SettingEditPassWordViewModel : MyBaseViewModel() {

    val mChangeResult = MutableLiveData<Boolean>()
    fun changeUserPassword(pw1: String, pw2: String) {
        launchTask {
            // pw1 is sent as old_password and pw2 as password, with no check between them here.
            val objectInfo = JsonObject(
                mapOf(
                    "old_password" to JsonPrimitive(pw1),
                    "password" to JsonPrimitive(pw2),
                )
            )
            val result = mApiServer.changeUserPassword(objectInfo)
            result.checkResult {
                mChangeResult.value = true
            }
        }
    }
}
