/*
 * Click handler holding an index and the owning fragment: index 0 opens HomeMainActivity, index 1
 * opens VideoHomeMainActivity, each started from the fragment's mContext.
 */
package com.h5.hunlihu.poster

import android.content.Intent
import android.view.View
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeFragmentInitOnClick3Lambda1(
    private val index: Int,
    private val postHomeFragment: PostHomeFragment
) : Lambda<Unit>(1), (View) -> Unit {
    override final fun invoke(it: View) {
        // Any other index matches no branch, so the click does nothing.
        when (index) {
            0 -> postHomeFragment.mContext.startActivity(Intent(postHomeFragment.mContext, HomeMainActivity::class.java))
            1 -> postHomeFragment.mContext.startActivity(Intent(postHomeFragment.mContext, VideoHomeMainActivity::class.java))
        }
    }
}
