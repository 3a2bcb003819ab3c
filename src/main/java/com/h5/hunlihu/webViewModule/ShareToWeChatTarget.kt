/*
 * Coil image target that, once the image loads, makes the bitmap the compressed thumbnail of a
 * WeChat message and sends that message to a friend chat through the activity's WeChat API. Start
 * and error callbacks are empty, so nothing is sent when the load fails.
 */
package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlin.jvm.internal.Ref

private class ShareToWeChatTarget (
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val msg: WXMediaMessage,
    private val activity: WebViewActivity
) :
    Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        bitmapRef.element = (result as BitmapDrawable).bitmap
        msg.thumbData = bitmapRef.element!!.bmpToByteArrayAndCompress(false)
        // The request is built only after thumbData is set, so the message it sends already
        // carries the thumbnail.
        val req = SendMessageToWX.Req()
        req.message = msg
        // 分享给微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession
        activity.mWechatApi.sendReq(req)
    }
}
