/*
 * Backs the MV music screen. getSystemMusic publishes one category's list, and saveMusic either
 * stores a chosen track or restores the template default. Both paths report through
 * mSaveResultData, so the screen can tell which one ran.
 */
package com.h5.hunlihu.createVideo.editVideo.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class EditMusicViewModel : MyBaseViewModel() {

    //系统音乐(按分类)
    val mSystemMusicData = MutableLiveData<getSystemMusicBean>()

    //保存成功后的音乐id(空为模板默认音乐)
    val mSaveResultData = MutableLiveData<String>()

    /**
     * 获取系统音乐
     * @param type 分类名(如"全部")
     */
    fun getSystemMusic(type: String) {
        // type is sent as the category name.
        val params = JsonObject(mapOf("type" to JsonPrimitive(type)))
        launchTask {
            mApiServer.getSystemMusicData(params).checkResult {
                mSystemMusicData.value = it
            }
        }
    }

    /**
     * 保存视频音乐，musicId为空时恢复模板默认音乐
     */
    fun saveMusic(moviesId: String, musicId: String) {
        // isBlank means whitespace also counts as "restore default", and only m_ids is sent in
        // that case.
        if (musicId.isBlank()) {
            val params = JsonObject(mapOf("m_ids" to JsonPrimitive(moviesId)))
            launchTask {
                mApiServer.restoreDefaultMusic(params).checkResult {
                    // Publishes the blank musicId rather than a server value, which signals that
                    // the default music was restored.
                    mSaveResultData.value = musicId
                }
            }
        } else {
            val params = JsonObject(
                mapOf(
                    "m_ids" to JsonPrimitive(moviesId),
                    "id" to JsonPrimitive(musicId)
                )
            )
            launchTask {
                mApiServer.saveChooseMusic(params).checkResult {
                    mSaveResultData.value = musicId
                }
            }
        }
    }
}
