/*
 * Runs a search for one page of results from the conditions in a VideoSearchConditionBody and
 * publishes the returned bean through videoOtherListData for an observing screen.
 */
package com.h5.hunlihu.poster

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody
import com.h5.hunlihu.createVideo.searchKey.bean.getVideoSearchResultBean

class PosterSearchResultViewModel : MyBaseViewModel() {


    //搜索结果列表
    val videoOtherListData = MutableLiveData<getVideoSearchResultBean>()

    //点击的收藏
    val mIsCollectionVideoData = MutableLiveData<Int>()


    /**
     * Each call replaces the LiveData value rather than appending, so an observer showing several
     * pages must merge them itself.
     */
    fun getPosterList(body: VideoSearchConditionBody, pageNum: Int) {
        launchTask {
            val result = mApiServer.searchVideoList(body.mSearchKey, body.searchKey,
                body.mMovieLength, body.mPhotoNumber, body.mIsRecommend, pageNum,
            mIsSb = body.mIsSb)
            result.checkResult {
                videoOtherListData.value = it
            }
        }
    }
}
