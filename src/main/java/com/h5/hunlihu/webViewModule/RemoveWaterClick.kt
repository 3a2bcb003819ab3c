/*
 * Watermark-removal click handler that logs the click and asks the activity's view model to
 * refresh user info.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log
import android.view.View

/**
 * 用于监听去水印点击
 */

class RemoveWaterClick(private val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        Log.e("点击了 去水印图标----", "点击了 去水印图标--")
        activity.mViewModel.refreshUserInfo()
    }
}
