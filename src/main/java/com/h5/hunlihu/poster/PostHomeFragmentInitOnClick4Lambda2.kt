/*
 * Callback that asks the fragment's host PostHomeMainActivity to start scanning, then sets
 * MyApplication.mNeedShowCanmerPsAlert to false.
 */
package com.h5.hunlihu.poster

import com.h5.hunlihu.MyApplication
import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeFragmentInitOnClick4Lambda2(private val postHomeFragment: PostHomeFragment) : Lambda<Unit>(0), () -> Unit {
    override final fun invoke() = startScanAndHideAlert()
    fun startScanAndHideAlert() {
        (postHomeFragment.mContext as PostHomeMainActivity).startScan()
        MyApplication.mNeedShowCanmerPsAlert = false
    }
}
