/*
 * Handles a two-part selection for the poster ys filter. The first bean becomes host.mPosBsRoute
 * and the second becomes host.mPosYsRoute. It restyles the ys button, maps the bs choice through
 * getParamForText into posCurrentBs, and requests poster results from page 1.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log

import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

import kotlin.jvm.internal.Lambda

class posYsCallback(private val host: NewBookSearchActivity) :
    Lambda<Unit>(1), Function1<List<VideoAdvancedSearchBean>, Unit> {

    override fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        host.clearSearchKey()
        // Only a two-item list is acted on; other sizes only clear the search key.
        if (it.size == 2) {
            host.mPosBsRoute = it[0].mConditionKey
            host.mPosYsRoute = it[1].mConditionKey
            if (host.mPosBsRoute == "全部" && host.mPosYsRoute == "全部") {
                host.updateSelectedBtnStyle(
                    host.mPosBsRoute,
                    host.mPosYsRoute,
                    host.mViewBinding.posterYsBtnId,
                    "#444444"
                )
            } else {
                host.updateSelectedBtnStyle(
                    host.mPosBsRoute,
                    host.mPosYsRoute,
                    host.mViewBinding.posterYsBtnId,
                    "#6768D1"
                )
            }
            // A "全部" ys value is blanked only after styling, so the style check still sees it.
            // Blanking first would turn a 全部/全部 pick into the #6768D1 style. The request then
            // sends an empty ys value.
            if (host.mPosYsRoute == "全部") {
                host.mPosYsRoute = ""
            }
            host.posterNowPageNum = 1
            host.posCurrentBs = host.getParamForText(host.mPosBsRoute)
            host.mViewModel.getPosterSearchData(host.posCurrentKey, host.posCurrentPhotoNum, host.posCurrentTj, host.mPosYsRoute, host.posCurrentBs, host.posterNowPageNum)
        }
    }
}
