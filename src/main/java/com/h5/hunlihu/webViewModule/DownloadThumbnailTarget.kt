/*
 * Coil image target that, when a load succeeds, keeps the loaded bitmap in the shared reference
 * and writes its compressed bytes into the WeChat message as the thumbnail; start and error
 * callbacks do nothing.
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

private class DownloadThumbnailTarget(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val msg: WXMediaMessage
) :
    Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // The cast assumes Coil delivered a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        bitmapRef.element = (result as BitmapDrawable).bitmap
        Logger.d("当前我下载的图片大小为:" + bitmapRef.element!!.allocationByteCount)
        msg.thumbData = bitmapRef.element!!.bmpToByteArrayAndCompress(false)
    }
}
