/*
 * Loads one page of library music for a style tag and publishes it through LiveData.
 * getLibraryMusicList builds the JSON request, and on success the decoded page replaces the
 * LiveData value for observers.
 */
package com.h5.hunlihu.invitationCard.editMusic.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 编辑音乐页--音乐库（请柬与视频共用）
 */
class EditMusicLibraryViewModel : MyBaseViewModel() {
    /**
     * 一页音乐，页码从 1 开始；列表页按页码决定替换还是追加
     */
    val mLibraryMusicData = MutableLiveData<getSystemMusicBean>()

    /**
     * @param type 分类（风格标签的文字），空字符串为全部
     * @param page 页码
     */
    fun getLibraryMusicList(type: String, page: Int) {
        launchTask {
            val map = buildJsonObject {
                put("type", type)
                put("page", page)
            }
            // Only the success branch writes mLibraryMusicData, and it uses setValue, so that
            // callback must run on the main thread.
            val repose = mApiServer.getSystemMusicData(map)
            repose.checkResult(success = {
                mLibraryMusicData.value = it
            })
        }
    }
}
