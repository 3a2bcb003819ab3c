/*
 * Handles a single-choice selection from the poster tj filter. It scrolls the poster results to
 * the top, clears the search key and stores the choice in host.mPosTjRoute. It then restyles the
 * tj button, maps the choice through getParamForText into posCurrentTj, and requests poster data
 * from page 1 along with the other filters the host holds.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log

import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

import kotlin.jvm.internal.Lambda

class posTjCallback(private val host: NewBookSearchActivity) :
    Lambda<Unit>(1), Function1<List<VideoAdvancedSearchBean>, Unit> {

    override fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        // The scroll comes before the size check, so it runs for a list of any size.
        host.mViewBinding.posterResultRecyclerView.scrollToPosition(0)
        host.clearSearchKey()
        if (it.size == 1) {
            host.mPosTjRoute = it[0].mConditionKey
            // "全部" is styled #444444 and any other choice #6768D1.
            if (host.mPosTjRoute == "全部") {
                host.updateSelectedBtnStyle(
                    host.mPosTjRoute,
                    host.mPosTjRoute,
                    host.mViewBinding.posterTjBtnId,
                    "#444444"
                )
            } else {
                host.updateSelectedBtnStyle(
                    host.mPosTjRoute,
                    host.mPosTjRoute,
                    host.mViewBinding.posterTjBtnId,
                    "#6768D1"
                )
            }
            host.posterNowPageNum = 1
            host.posCurrentTj = host.getParamForText(host.mPosTjRoute)
            host.mViewModel.getPosterSearchData(host.posCurrentKey, host.posCurrentPhotoNum, host.posCurrentTj, host.mPosYsRoute, host.posCurrentBs, host.posterNowPageNum)
        }
    }
}
