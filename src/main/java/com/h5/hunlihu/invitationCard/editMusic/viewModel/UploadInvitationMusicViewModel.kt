/*
 * Wraps the server calls behind uploading invitation music. Each public method starts a launchTask
 * block, calls mApiServer, and on a successful checkResult posts the result to one of four
 * LiveData fields for observers. checkUserCanUpload posts the file back when the server allows it,
 * and null otherwise. uploadMusic sends the file as multipart audio. refreshUserInfo merges fresh
 * account fields into the user cached by mDataManage, and removeAdSingle posts the string the
 * server returns.
 */
package com.h5.hunlihu.invitationCard.editMusic.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import java.io.File
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadInvitationMusicViewModel : MyBaseViewModel() {
    val mUploadResultData = MutableLiveData<JsonElement>()
    val mCanUploadResultData = MutableLiveData<File?>()
    val mNewUserInfoData=MutableLiveData<getLostUseCountBean?>()
    val mNewLostCountData=MutableLiveData<String?>()
    fun uploadMusic(file: File) {
        launchTask {
            val body: RequestBody = file.asRequestBody("audio/mpeg".toMediaType())
            // The server gets the audio under the form field "file", keeping the local file name.
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file",file.name, body)
            val repose = mApiServer.uploadInvitationMusic(filePart)
            repose.checkResult(success = {
                mUploadResultData.value = it
            })
        }
    }
    fun removeAdSingle(ids: String) {
        launchTask {
            var  map= buildJsonObject {
                        put("ids", ids)
                    }
            if(MyApplication.mIsWhoUI=="mv") {
                 map = buildJsonObject {
                        put("ids", ids)
                    }

            }
            val response = mApiServer.removeAdToBook(map)
            response.checkResult(success = {
                mNewLostCountData.value = it
            })
        }
    }
    fun refreshUserInfo() {
        // With no cached user, no request is sent and no LiveData changes.
        if (mDataManage.userInfoData.value != null) {
            launchTask {
                // The refresh request carries an empty JSON object.
                val  map= buildJsonObject {}
                val response = mApiServer.refreshUserInfo(map)
                response.checkResult(success = {
                    val userInfo = mDataManage.userInfoData.value
                    if (userInfo != null) {
                        // Only these six fields are overwritten, so the rest of the cached user is
                        // kept; putUserInfo then saves the merged object.
                        userInfo.mVipPoster = it.mVipPoster
                        userInfo.mVipInv = it.mVipInv
                        userInfo.mVipMv = it.mVipMv
                        userInfo.mAdTimes = it.mAdTimes
                        userInfo.mAccount = it.mAccount
                        userInfo.mHeadimg = it.mHeadimg
                        mDataManage.putUserInfo(userInfo) //刷新本地的用户信息
                    }
                    mNewUserInfoData.value = it
                })
            }
        }
    }
    fun checkUserCanUpload(file: File) {
        launchTask {
            val response = mApiServer.getUserCanUpload()
            // Only the exact content "1" counts as allowed; any other value, such as "0", posts
            // null.
            response.checkResult(success = {
                if(it.jsonPrimitive.content=="1") {
                    mCanUploadResultData.value = file
                }else{
                    mCanUploadResultData.value = null
                }

            })
        }
    }
}
