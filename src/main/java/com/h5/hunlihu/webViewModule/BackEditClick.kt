/*
 * Click handler that closes the hosting web view activity when invoked.
 */
package com.h5.hunlihu.webViewModule

import android.view.View

/**
 * 用于监听退出页面
 */
private class BackEditClick(private val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finish()
    }
}
