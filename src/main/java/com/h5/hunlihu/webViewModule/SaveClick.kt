/*
 * Save click handler: when the page's inquiry() returns "true", it runs SaveElement() in the page
 * and ignores that script's result.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log
import android.view.View

/**
 * 用于监听保存点击
 */

class SaveClick(private val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        Log.e("点击了保存----", "点击了保存")
        activity.mViewBinding.wvLoad.evaluateJavascript("javascript:inquiry()") { value: String ->
            if (value == "true") {
                activity.mViewBinding.wvLoad.evaluateJavascript("javascript:SaveElement()") {}
            }
        }
    }
}
