/*
 * A single-method listener that MyWebView calls with each received page title.
 */
package com.brivolio.customview.webView

/**
 * 网页标题回调，MyWebView 收到网页标题时调用
 */
interface WebViewTitleCallback {
    fun setTitle(title: String)
}
