/*
 * Hands the bitmap to saveToLocal with the activity's mContext, "hunlihu" and a callback from
 * savePicUrlCallback(ctx, picUrl).
 */
package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap

import com.brivolio.kotlinExt.saveToLocal

fun saveBitmapToLocal(
    ctx : WebViewActivity,
    bitmap: Bitmap,
    picUrl : String?
) {
    bitmap.saveToLocal(ctx.mContext,"hunlihu",savePicUrlCallback(ctx,picUrl))
}
