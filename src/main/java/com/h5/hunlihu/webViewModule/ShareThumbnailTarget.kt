/*
 * Coil target for a share thumbnail: on success it stores the loaded bitmap in the shared
 * reference, logs its allocated byte count and sets the compressed bytes as the WeChat message's
 * thumbData; start and error events are ignored.
 */
package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlin.jvm.internal.Ref

private class ShareThumbnailTarget(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val msg: WXMediaMessage
) :
    Target {
    override fun onStart(placeholder: Drawable?) {}
    override fun onError(error: Drawable?) {}
    override fun onSuccess(result: Drawable) {
        // A drawable that is not a BitmapDrawable makes this cast throw ClassCastException.
        bitmapRef.element = (result as BitmapDrawable).bitmap
        Logger.d("当前我下载的图片大小为:" + bitmapRef.element!!.allocationByteCount)
        msg.thumbData = bitmapRef.element!!.bmpToByteArrayAndCompress(false)
    }
}
