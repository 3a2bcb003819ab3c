/*
 * Handler for a two-key filter shown on ylBtnId. Every call rebuilds mPosYfRoute by joining all
 * selected keys with ";". When exactly two keys arrive, it also scrolls to the top, restyles the
 * button, builds posCurrentKey from currentClassifySelectedName plus the keys that aren't "全部" and
 * starts a search from page 1.
 */
package com.h5.hunlihu.poster

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeYfCallback(private val postHomeFragment: PostHomeFragment) : Lambda<Unit>(1), (List<VideoAdvancedSearchBean>) -> Unit {
    override final fun invoke(it: List<VideoAdvancedSearchBean>) {
        Log.e("", "fsdf")
        postHomeFragment.mPosYfRoute = ""
        it.forEach {
            // The first key is appended without a separator: keys A and B give "A;B", a single key
            // gives "A" and an empty list leaves an empty string.
            if (postHomeFragment.mPosYfRoute == "")
            {
                postHomeFragment.mPosYfRoute+= it.mConditionKey
            } else
            {
                postHomeFragment.mPosYfRoute += ";" + it.mConditionKey
            }
        }
        if (it.size == 2) {
            postHomeFragment.mViewBinding.posterHomeOtherTemplate.scrollToPosition(0)
            var str = postHomeFragment.currentClassifySelectedName
            if (it[0].mConditionKey == "全部" && it[1].mConditionKey == "全部") {
                postHomeFragment.mViewBinding.ylBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosBsRoute,postHomeFragment.mPosYsRoute , it, "#444444")
                }
            } else {
                postHomeFragment.mViewBinding.ylBtnId.let {
                    postHomeFragment.updateSelectedBtnStyle(postHomeFragment.mPosBsRoute,postHomeFragment.mPosYsRoute , it, "#6768D1")
                }
            }
            // With name N, (A, 全部) gives NA and (A, B) gives NAB, while (全部, B) and (全部, 全部) leave
            // N as it is.
            if (it[0].mConditionKey != "全部" && it[1].mConditionKey == "全部") {
                str += it[0].mConditionKey
            } else if (it[0].mConditionKey != "全部" && it[1].mConditionKey != "全部") {
                str += it[0].mConditionKey + it[1].mConditionKey
            }

            postHomeFragment.posCurrentKey = str
            postHomeFragment.posterNowPageNum = 1
            postHomeFragment.mViewModel.getPosterSearchData(postHomeFragment.posCurrentKey, postHomeFragment.posCurrentPhotoNum, postHomeFragment.posCurrentTj, postHomeFragment.mPosYsRoute, postHomeFragment.posCurrentBs, postHomeFragment.posterNowPageNum)
        }
    }
}
