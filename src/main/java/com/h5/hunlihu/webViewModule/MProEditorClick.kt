/*
 * Professional-edit click handler that asks the page through inquiry() and, only when the
 * JavaScript result is the string "true", opens a new WebViewActivity on a fixed external URL.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log
import android.view.View

/**
 * 用于监听专业编辑点击
 */

class MProEditorClick(private val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        Log.e("点击了专业编辑----", "点击了专业编辑")
        activity.mViewBinding.wvLoad.evaluateJavascript("javascript:inquiry()") { value: String ->
            if (value == "true") {
                activity.startActivity(
                    WebViewActivity.newInstance(
                        activity,
                        "https://s.company.example/wenjuan/23A6AC19C434ABF5C4_1",
                        ""
                    )
                )
            }
        }
    }
}
