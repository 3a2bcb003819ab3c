/*
 * Handler PostHomeFragment uses for a single-choice filter whose key goes to mPosPhotoRoute. With
 * exactly one selected condition it scrolls the template list to the top, restyles pBtnId and maps
 * the key through getParamForText into posCurrentPhotoNum. It then runs getPosterSearchData from
 * page 1 with all the fragment's current filter fields. Any other list size changes nothing.
 */
package com.h5.hunlihu.poster

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomePhotoCallback(private val postHomeFragment: PostHomeFragment) : Lambda<Unit>(1), (List<VideoAdvancedSearchBean>) -> Unit {
    override final fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        if (it.size == 1) {
            postHomeFragment.mViewBinding.posterHomeOtherTemplate.scrollToPosition(0)
            postHomeFragment.mPosPhotoRoute = it[0].mConditionKey
            // Choosing "全部" shows the button in grey #444444 and any other key in #6768D1; the key
            // is passed for both label arguments.
            if (postHomeFragment.mPosPhotoRoute == "全部") {
                postHomeFragment.mViewBinding.pBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosPhotoRoute,postHomeFragment.mPosPhotoRoute , it, "#444444")
                }
            } else {
                postHomeFragment.mViewBinding.pBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosPhotoRoute,postHomeFragment.mPosPhotoRoute , it, "#6768D1")
                }

            }
            postHomeFragment.posterNowPageNum = 1
            postHomeFragment.posCurrentPhotoNum = postHomeFragment.getParamForText(postHomeFragment.mPosPhotoRoute)
            postHomeFragment.mViewModel.getPosterSearchData(postHomeFragment.posCurrentKey, postHomeFragment.posCurrentPhotoNum, postHomeFragment.posCurrentTj, postHomeFragment.mPosYsRoute, postHomeFragment.posCurrentBs, postHomeFragment.posterNowPageNum)
        }
    }
}
