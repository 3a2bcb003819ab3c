/*
 * Runs a paged video search through the API server and publishes each result to observers of
 * VideoOtherListData.
 */
package com.h5.hunlihu.createVideo.searchKey.viewModel

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody
import com.h5.hunlihu.createVideo.searchKey.bean.getVideoSearchResultBean

class VideoSearchResultViewModel:MyBaseViewModel() {

    val VideoOtherListData = MutableLiveData<getVideoSearchResultBean>()
    val mIsCollectionVideoData = MutableLiveData<Int>()
    fun getOtherVideoOtherList(body: VideoSearchConditionBody, pageNum:Int){
        launchTask {
            // Null movie-length and photo-number filters are sent as empty strings through
            // orEmpty, and a fixed 0 is passed between pageNum and mIsSb.
            val videoListData = mApiServer.searchVideoList(body.mSearchKey,body.searchKey,
                body.mMovieLength.orEmpty(),body.mPhotoNumber.orEmpty(),
                body.mIsRecommend,pageNum,0,body.mIsSb)
            videoListData.checkResult{
                VideoOtherListData.value = it
            }
        }
    }
}
