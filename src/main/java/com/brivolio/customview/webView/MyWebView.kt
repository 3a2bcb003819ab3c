/*
 * A WebView that turns on scripting, DOM storage and wide-viewport settings, keeps navigation
 * inside itself, and sends page titles to one WebViewTitleCallback. It also passes each url given
 * to loadUrl(String) through ServerSetting.rewrite, and follows a LifecycleOwner's resume, pause
 * and destroy. The owner has to add it as an observer, as LookUpBigImageActivity does. After
 * onDestroy the instance is destroyed and cannot be reused.
 */
package com.brivolio.customview.webView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.h5.hunlihu.http.ServerSetting
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * X5内核的WebView：默认开启JS和DOM存储，链接在本WebView内打开，收到网页标题时回调 WebViewTitleCallback。
 * 作为 LifecycleObserver 加到页面的生命周期上，随页面暂停、恢复和销毁
 */
class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), DefaultLifecycleObserver {
    private var mTitleCallBack: WebViewTitleCallback? = null

    init {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // A plain WebViewClient is what keeps clicked links inside this view.
        webViewClient = WebViewClient()
        // Replaced when a page sets its own WebChromeClient; that page then handles titles itself.
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title reaches the callback as an empty string, and nothing happens while
                // no callback is set.
                mTitleCallBack?.setTitle(title ?: "")
            }
        }
    }

    // The server setting (hunlihu.server) points the code's page hosts at the backend stand-in; unset, urls stay.
    override fun loadUrl(url: String?) {
        // A null url is passed on as null without calling rewrite.
        super.loadUrl(url?.let(ServerSetting::rewrite))
    }

    /**
     * 设置网页标题回调
     */
    fun setMTitleCallBack(callback: WebViewTitleCallback?) {
        mTitleCallBack = callback
    }

    /**
     * The owner's events are forwarded to the WebView's own no-argument onResume and onPause.
     */
    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    /**
     * The callback is cleared first so no late title arrives, and the view is detached before
     * destroy(), which must come last.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mTitleCallBack = null
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        destroy()
    }
}
