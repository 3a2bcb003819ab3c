/*
 * Handler for the two-key filter shown on ysBtnId. With exactly two keys it stores them in
 * mPosBsRoute and mPosYsRoute and restyles the button. It then converts mPosBsRoute through
 * getParamForText into posCurrentBs and runs a page-1 search; any other size is ignored. Unlike
 * the other filter handlers, it leaves the list's scroll position alone.
 */
package com.h5.hunlihu.poster

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeYsCallback(private val postHomeFragment: PostHomeFragment) : Lambda<Unit>(1), (List<VideoAdvancedSearchBean>) -> Unit {
    override final fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        if (it.size == 2 ) {
            postHomeFragment.mPosBsRoute = it[0].mConditionKey
            postHomeFragment.mPosYsRoute= it[1].mConditionKey
            if (postHomeFragment.mPosBsRoute == "全部" && postHomeFragment.mPosYsRoute == "全部") {
                postHomeFragment.mViewBinding.ysBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosBsRoute,postHomeFragment.mPosYsRoute , it, "#444444")
                }
            } else {
                postHomeFragment.mViewBinding.ysBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosBsRoute,postHomeFragment.mPosYsRoute , it, "#6768D1")
                }

            }
            // The styling above still sees the original value. Afterwards, a second key of "全部" is
            // sent to the search as an empty string, while the first key goes through
            // getParamForText instead.
            if (postHomeFragment.mPosYsRoute == "全部") {
                postHomeFragment.mPosYsRoute = ""
            }
            postHomeFragment.posterNowPageNum = 1
            postHomeFragment.posCurrentBs = postHomeFragment.getParamForText(postHomeFragment.mPosBsRoute)
            postHomeFragment.mViewModel.getPosterSearchData(postHomeFragment.posCurrentKey, postHomeFragment.posCurrentPhotoNum, postHomeFragment.posCurrentTj, postHomeFragment.mPosYsRoute, postHomeFragment.posCurrentBs, postHomeFragment.posterNowPageNum)
        }
    }
}
