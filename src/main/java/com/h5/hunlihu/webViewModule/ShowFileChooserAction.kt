package com.h5.hunlihu.webViewModule

import android.content.ActivityNotFoundException
import android.net.Uri
import com.h5.hunlihu.MyApplication
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

class ShowFileChooserAction(private val activity: WebViewActivity, private val callback: ValueCallback<Array<Uri>>, private val params: WebChromeClient.FileChooserParams?): () -> Unit {
    override fun invoke() {
        // 不显示图片加工提示
        MyApplication.mNeedShowPhotoPsAlert = false
        // Double check that we don't have any existing callbacks
        if (activity.uploadMessage != null) {
            // Any earlier callback is answered with null first, so only one stays pending.
            activity.uploadMessage!!.onReceiveValue(null)
            activity.uploadMessage = null
        }
        activity.uploadMessage = callback as android.webkit.ValueCallback<Array<Uri>>?

        val intent = params!!.createIntent()
        try {
            activity.startActivityForResult(intent, activity.REQUEST_SELECT_FILE)
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the intent, the stored callback is answered with null and cleared.
            callback.onReceiveValue(null)
            activity.uploadMessage = null
        }
    }
}
