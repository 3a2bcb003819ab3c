/*
 * Handles a single-choice selection from the poster photo filter. It clears the host's search key
 * and stores the chosen condition in host.mPosPhotoRoute. It then restyles the photo button,
 * converts the choice through getParamForText into posCurrentPhotoNum, and requests poster results
 * from page 1. The key, tj, ys and bs values are sent as the host already holds them.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log

import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

import kotlin.jvm.internal.Lambda

class posPhotoCallback(private val host: NewBookSearchActivity) :
    Lambda<Unit>(1), Function1<List<VideoAdvancedSearchBean>, Unit> {

    override fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        host.clearSearchKey()
        // Only a single-item list is acted on; an empty or multi-item list just clears the search
        // key.
        if (it.size == 1) {
            host.mViewBinding.posterResultRecyclerView.scrollToPosition(0)
            host.mPosPhotoRoute = it[0].mConditionKey
            // "全部" gets the #444444 style and any other value gets #6768D1. The same text is
            // passed as both labels.
            if (host.mPosPhotoRoute == "全部") {
                host.updateSelectedBtnStyle(
                    host.mPosPhotoRoute,
                    host.mPosPhotoRoute,
                    host.mViewBinding.posterPBtnId,
                    "#444444"
                )
            } else {
                host.updateSelectedBtnStyle(
                    host.mPosPhotoRoute,
                    host.mPosPhotoRoute,
                    host.mViewBinding.posterPBtnId,
                    "#6768D1"
                )
            }
            // Paging is reset so that the new filter loads from the first page.
            host.posterNowPageNum = 1
            host.posCurrentPhotoNum = host.getParamForText(host.mPosPhotoRoute)

            host.mViewModel.getPosterSearchData(host.posCurrentKey, host.posCurrentPhotoNum, host.posCurrentTj, host.mPosYsRoute, host.posCurrentBs, host.posterNowPageNum)
        }
    }
}
