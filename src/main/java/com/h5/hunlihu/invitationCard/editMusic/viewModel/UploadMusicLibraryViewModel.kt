/*
 * Lists and deletes the user's uploaded music for a work. getUserMusicLibrary chooses its request
 * by the global screen marker MyApplication.mIsWhoUI and publishes the page; deleteUserMusic
 * publishes the deleted row's position so the list can drop that row.
 */
package com.h5.hunlihu.invitationCard.editMusic.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 编辑音乐页--本地上传的音乐
 */
class UploadMusicLibraryViewModel : MyBaseViewModel() {
    val mLibraryMusicData = MutableLiveData<getSystemMusicBean>()

    /**
     * 删除成功后发出被删除的条目位置
     */
    val mLibraryMusicDeleteResult = MutableLiveData<Int>()

    /**
     * 用户上传的音乐，视频(mv)界面按 m_ids 查询，请柬按 ids 查询
     * @param ids 作品id
     * @param page 页码，从 1 开始
     */
    fun getUserMusicLibrary(ids: String, page: Int) {
        launchTask {
            // Only the exact value "mv" picks the video endpoint with key m_ids; any other value,
            // including the "inv" that HomeMainActivity sets on resume, sends ids.
            if (MyApplication.mIsWhoUI == "mv") {
                val map = buildJsonObject {
                    put("m_ids", ids)
                    put("page", page)
                }
                mApiServer.getMvUserMusic(map).checkResult(success = {
                    mLibraryMusicData.value = it
                })
            } else {
                val map = buildJsonObject {
                    put("ids", ids)
                    put("page", page)
                }
                mApiServer.getUserMusic(map).checkResult(success = {
                    mLibraryMusicData.value = it
                })
            }
        }
    }

    /**
     * @param id 音乐id
     * @param position 该音乐在列表中的位置
     */
    fun deleteUserMusic(id: String, position: Int) {
        launchTask {
            val map = buildJsonObject {
                put("id", id)
            }
            // The position is the caller's own argument echoed back, not read from the response,
            // so it must still match the list when the request finishes.
            mApiServer.deleteUserMusic(map).checkResult(success = {
                mLibraryMusicDeleteResult.value = position
            })
        }
    }
}
