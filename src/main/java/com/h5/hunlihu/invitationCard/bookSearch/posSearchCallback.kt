/*
 * Handles a two-part selection from the poster category filter. It clears the search key and joins
 * every selected condition key into host.mPosYfRoute. When exactly two beans arrive, it restyles
 * the category button and builds posCurrentKey from host.currentClassifySelectedName plus the
 * chosen parts that are not "全部". It then requests poster results from page 1.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log

import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

import kotlin.jvm.internal.Lambda

class posSearchCallback(private val host: NewBookSearchActivity) :
    Lambda<Unit>(1), Function1<List<VideoAdvancedSearchBean>, Unit> {

    override fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        host.clearSearchKey()
        // The route is reset before joining. For example, keys [A, B] give "A;B", and an empty
        // list leaves it empty.
        host.mPosYfRoute = ""
        for (bean in it) {
            if (host.mPosYfRoute == "") {
                host.mPosYfRoute += bean.mConditionKey
            } else {
                host.mPosYfRoute += ";" + bean.mConditionKey
            }
        }
        // Only a two-item list triggers the restyle and the request; the joined route is updated
        // for any size.
        if (it.size == 2) {
            host.mViewBinding.posterResultRecyclerView.scrollToPosition(0)
            var name = host.currentClassifySelectedName
            // The #444444 style applies only when both parts are "全部"; otherwise #6768D1 is used.
            if (it[0].mConditionKey == "全部" && it[1].mConditionKey == "全部") {
                host.updateSelectedBtnStyle(
                    it[0].mConditionKey,
                    it[1].mConditionKey,
                    host.mViewBinding.posterYlBtnId,
                    "#444444"
                )
            } else {
                host.updateSelectedBtnStyle(
                    it[0].mConditionKey,
                    it[1].mConditionKey,
                    host.mViewBinding.posterYlBtnId,
                    "#6768D1"
                )
            }
            // Suffix rules: [A, 全部] appends A and [A, B] appends AB. A first part of "全部" appends
            // nothing, even when the second part is set.
            if (it[0].mConditionKey != "全部" && it[1].mConditionKey == "全部") {
                name += it[0].mConditionKey
            } else if (it[0].mConditionKey != "全部" && it[1].mConditionKey != "全部") {
                name += it[0].mConditionKey + it[1].mConditionKey
            }
            host.posCurrentKey = name

            host.posterNowPageNum = 1
            host.mViewModel.getPosterSearchData(host.posCurrentKey, host.posCurrentPhotoNum, host.posCurrentTj, host.mPosYsRoute, host.posCurrentBs, host.posterNowPageNum)
        }
    }
}
