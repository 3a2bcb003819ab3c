/*
 * Coil image target for sharing to the WeChat timeline, working like ShareSessionTarget. It
 * compresses the downloaded share image into the prepared message's thumbnail and sends the
 * message to the timeline scene through the activity's mWechatApi. Start and error do nothing, so
 * a failed download sends no share.
 */
package com.h5.hunlihu.poster

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlin.jvm.internal.Ref

class ShareTimelineTarget(private val ref: Ref.ObjectRef<Bitmap>, private val message: WXMediaMessage, private val activity: PosYlActivity) : Target {
    override fun onStart(placeholder: Drawable?) {
        // 下载开始
    }


    override fun onSuccess(result: Drawable) {
        // 下载成功
        val bitmap = (result as BitmapDrawable).bitmap
        ref.element = bitmap
        // Logs the decoded bitmap's allocated bytes before compression.
        Logger.d("当前我下载的图片大小为:${ref.element.allocationByteCount}")

        // 压缩图片
        message.thumbData = ref.element.bmpToByteArrayAndCompress(false)
        val req = SendMessageToWX.Req()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        activity.mWechatApi.sendReq(req)
    }

    override fun onError(error: Drawable?) {
        // 下载失败
    }
}
