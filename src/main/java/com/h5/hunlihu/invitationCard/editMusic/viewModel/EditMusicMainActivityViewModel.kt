/*
 * Sends music choices for movies and invitations to the backend and hands each outcome to the UI
 * through the LiveData fields. Each method builds a JSON or multipart body and runs its request
 * inside launchTask from the base class. The code in each response's checkResult block writes the
 * result into the matching LiveData. saveMusic also stores the chosen track's URL and name in
 * static fields on MyApplication. refreshUserInfo merges fresh account fields into the user info
 * cached by mDataManage.
 */
package com.h5.hunlihu.invitationCard.editMusic.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.h5.hunlihu.webViewModule.bean.jumpInformationBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.inject
import java.io.File

class EditMusicMainActivityViewModel : MyBaseViewModel() {
    val mRestoreInvDefaultResult=MutableLiveData<Boolean>()
    val mUploadResult=MutableLiveData<Boolean>()
    val mNewUserInfoData: UnPeekLiveData<getLostUseCountBean> =
        UnPeekLiveData.Builder<getLostUseCountBean>().create()
    val mNewLostCountData= MutableLiveData<String>()

    /**
     * Holds a two-element list: the music id (with "-1" in place of a blank id) and the music URL.
     */
    val mSaveResultData= MutableLiveData<List<String>>()
    private val mApi by inject<IWXAPI>()
    /**
     * Sends m_ids and id to the server and, on success, publishes the id with an empty URL. For
     * example, musicId "" gives ["-1", ""].
     */
    fun savePersonMvMusic(movieIs:String,musicId:String){
        val jsonObject=JsonObject(mapOf(
                "m_ids" to JsonPrimitive(movieIs),
                "id" to JsonPrimitive(musicId)
            ))
        launchTask {
            val repose=mApiServer.savePersonMvMusic(jsonObject)
            repose.checkResult{
                mSaveResultData.value = listOf(musicId.ifBlank { "-1"},"")
            }
        }
    }
    fun saveMvMusic(movieIs:String,musicId:String,musicUrl:String){

        // A blank musicId restores the video's default music, so only m_ids is sent. The published
        // list is then ["-1", musicUrl].
        if (musicId.isBlank()){//视频默认音乐
            val params=JsonObject(mapOf("m_ids"  to JsonPrimitive(movieIs)))
            launchTask {
                val repose=mApiServer.restoreDefaultMusic(params)
                repose.checkResult{
                    mSaveResultData.value =  listOf(musicId.ifBlank { "-1" },musicUrl)
                }
            }
        }else{
            val params=JsonObject(mapOf(
                "m_ids" to JsonPrimitive(movieIs),
                "id" to JsonPrimitive(musicId)
            ))
            launchTask {
                val repose=mApiServer.saveChooseMusic(params)
                repose.checkResult{
                    // musicId is non-blank in this branch, so ifBlank keeps it unchanged.
                    mSaveResultData.value =  listOf(musicId.ifBlank { "-1" },musicUrl)
                }
            }
        }


    }
    /**
     * Sends the ids as given and, on success, posts true to mRestoreInvDefaultResult.
     */
    fun restoreInvDefaultMusic(ids:String){
        val params=JsonObject(mapOf("ids"  to JsonPrimitive(ids)))
        launchTask {
            val repose=mApiServer.restoreInvDefaultMusic(params)
            repose.checkResult{
                Log.e("",it.toString())
                mRestoreInvDefaultResult.value=true
            }
        }

    }
    /**
     * For a system track, the track's name and URL are sent nested under s_bgm_info. For a user
     * track, only bean.mId is sent, and the name and URL come back from the server.
     */
    fun saveMusic(isUserMusic:Boolean,showIds:String,bean: getSystemMusicBean.Row, loadingMessage: String,dH5MusicData: jumpInformationBean){
        launchTask(loadingMessage = loadingMessage) {
            if (!isUserMusic){//H5音乐
                val musicInfo=JsonObject(mapOf(
                    "music_name" to JsonPrimitive(bean.mMuName),
                    "music_url" to JsonPrimitive(bean.mMuUrl)
                ))
                val params=JsonObject(
                    mapOf(
                    "ids" to JsonPrimitive(showIds),
                    "s_bgm_info" to musicInfo))
                val repose=mApiServer.saveH5Music(params)
                repose.checkResult{
                    // Stores the chosen track on the MyApplication fields only after the server
                    // accepts the save.
                    MyApplication.invUsedMusicUrl=bean.mMuUrl
                    MyApplication.invUsedMusicName=bean.mMuName
                    mUploadResult.value=true
                }

            }else{
                val params=JsonObject(
                    mapOf(
                    "ids" to JsonPrimitive(showIds),
                    "id" to JsonPrimitive(bean.mId)))
                val repose=mApiServer.saveUserMusic(params)
                repose.checkResult{
                    // The !! throws if the response object lacks music_url or music_name.
                    MyApplication.invUsedMusicUrl=it.jsonObject["music_url"]!!.jsonPrimitive.content
                    MyApplication.invUsedMusicName=it.jsonObject["music_name"]!!.jsonPrimitive.content
                    mUploadResult.value=true
                }
            }
        }
    }
    fun refreshUserInfo() {
        // Skips the request when no user is cached, since there would be nothing to merge the
        // response into.
        if (mDataManage.userInfoData.value != null) {
            launchTask {
                val repose = mApiServer.refreshUserInfo(JsonObject(emptyMap()))
                repose.checkResult {
                    // Copies only these six fields onto the cached object and persists it with
                    // putUserInfo. The full refreshed bean is then published.
                    mDataManage.userInfoData.value?.apply {
                        this.mVipPoster = it.mVipPoster
                        this.mVipInv = it.mVipInv
                        this.mVipMv = it.mVipMv
                        this.mAdTimes = it.mAdTimes
                        this.mAccount = it.mAccount
                        this.mHeadimg = it.mHeadimg
                        mDataManage.putUserInfo(this)
                    }
                    mNewUserInfoData.value = it
                }
            }
        }
    }
    /**
     * 移除广告
     */
    fun removeAdSingle(ids:String) {
        launchTask {
            var params = JsonObject(mapOf(
                "ids" to JsonPrimitive(ids),
            ))


            if (MyApplication.mIsWhoUI == "mv") {
                params = JsonObject(mapOf(
                    "ids" to JsonPrimitive(ids),
                ))

            }
            val repose = mApiServer.removeAdToBook(params)
            repose.checkResult {
                // The string returned by removeAdToBook is posted unchanged to mNewLostCountData.
                mNewLostCountData.value = it
            }
        }
    }
    val mUploadResultData=MutableLiveData<JsonElement>()
    /**
     * Uploads the file as a multipart part named "file" with type audio/mpeg.
     */
    fun uploadMusic(file: File){
        launchTask(loadingMessage = "上传中...") {
            val requestBody: RequestBody =
                file.asRequestBody(
                    "audio/mpeg".toMediaType()
                )
            var uri: MultipartBody.Part = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestBody
            )

            val repose=mApiServer.uploadInvitationMusic(uri)
            repose.checkResult{
                mUploadResultData.value=it
                // The local file is deleted only inside the success block, after the returned JSON
                // has been posted.
                file.delete()
            }
        }

    }
}
