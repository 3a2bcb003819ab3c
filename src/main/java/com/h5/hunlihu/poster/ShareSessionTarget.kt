/*
 * Coil image target for sharing to a WeChat chat. When the share image downloads, it turns the
 * image into the thumbnail of the web-page message that PosYlActivity prepared. It then sends that
 * message to a chat session through the activity's mWechatApi. Start and error do nothing, so a
 * failed download sends no share.
 */
package com.h5.hunlihu.poster

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlin.jvm.internal.Ref

class ShareSessionTarget(private val ref:Ref.ObjectRef< Bitmap>, private val message: WXMediaMessage, private val activity: PosYlActivity) : Target {
    override fun onStart(placeholder: Drawable?) {
        // 下载开始
    }


    /**
     * The drawable is cast to BitmapDrawable, and its bitmap is compressed into thumbData before
     * the request is built.
     */
    override fun onSuccess(result: Drawable) {
        // 下载成功
        val bitmap = (result as BitmapDrawable).bitmap
        ref.element = bitmap
        // 压缩图片
        message.thumbData = ref.element.bmpToByteArrayAndCompress(false)
        val req = SendMessageToWX.Req()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession
        activity.mWechatApi.sendReq(req)
    }

    override fun onError(error: Drawable?) {
        // 下载失败
    }

}
