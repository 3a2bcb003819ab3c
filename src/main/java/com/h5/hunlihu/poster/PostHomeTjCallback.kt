/*
 * Handler PostHomeFragment uses for the single-choice filter kept in mPosTjRoute and shown on
 * tjBtnId. When exactly one condition is selected, it resets the list to its first item and to
 * page 1, stores the key and restyles the button. It then searches again with posCurrentTj set
 * from getParamForText. Lists of any other size are ignored.
 */
package com.h5.hunlihu.poster

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeTjCallback(private val postHomeFragment: PostHomeFragment) : Lambda<Unit>(1), (List<VideoAdvancedSearchBean>) -> Unit {
    override final fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        if (it.size == 1) {
            postHomeFragment.mViewBinding.posterHomeOtherTemplate.scrollToPosition(0)
            postHomeFragment.mPosTjRoute = it[0].mConditionKey
            if (postHomeFragment.mPosTjRoute == "全部") {
                postHomeFragment.mViewBinding.tjBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosTjRoute,postHomeFragment.mPosTjRoute , it, "#444444")
                }
            } else {
                postHomeFragment.mViewBinding.tjBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosTjRoute,postHomeFragment.mPosTjRoute , it, "#6768D1")
                }
            }
            // posCurrentTj has to be updated before the search call, which reads it together with
            // the other filters the fragment holds.
            postHomeFragment.posterNowPageNum = 1
            postHomeFragment.posCurrentTj = postHomeFragment.getParamForText(postHomeFragment.mPosTjRoute)
            postHomeFragment.mViewModel.getPosterSearchData(postHomeFragment.posCurrentKey, postHomeFragment.posCurrentPhotoNum, postHomeFragment.posCurrentTj, postHomeFragment.mPosYsRoute, postHomeFragment.posCurrentBs, postHomeFragment.posterNowPageNum)
        }
    }
}
