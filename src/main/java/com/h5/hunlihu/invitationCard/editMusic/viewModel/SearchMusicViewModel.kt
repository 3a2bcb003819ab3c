/*
 * Searches library music by title one page per call, publishing each decoded page through
 * mLibraryMusicData.
 */
package com.h5.hunlihu.invitationCard.editMusic.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.editMusic.bean.getLibraryMusicBean

/**
 * 搜索音乐：按歌名在音乐库中搜索
 */
class SearchMusicViewModel : MyBaseViewModel() {
    val mLibraryMusicData = MutableLiveData<getLibraryMusicBean>()

    /**
     * @param key 搜索的歌名
     * @param page 页码，从 1 开始
     */
    fun searchMusic(key: String, page: Int) {
        launchTask {
            // The page goes in a string map, so page 3 becomes "3"; the key is a separate
            // argument.
            val repose = mApiServer.getLibraryMusic(mapOf("page" to page.toString()), key)
            repose.checkResult(success = {
                mLibraryMusicData.value = it
            })
        }
    }
}
