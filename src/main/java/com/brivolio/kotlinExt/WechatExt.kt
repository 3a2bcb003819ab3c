/*
 * Sends share and login requests through an IWXAPI. shareImageToWechat loads the image with Coil
 * on the IO dispatcher and turns it into scaled JPEG bytes. It then returns to the scope's own
 * context, passes the bytes to block so the caller can fill the request's message, and sends the
 * request.
 */
package com.brivolio.kotlinExt

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 缩略图的最长边(px)
 */
private const val THUMB_SIZE = 150

/**
 * 分享到微信：先下载图片 imageUrl 做成缩略图，交给 block(缩略图数据)，block 里把消息放进 req，
 * 然后发送 req
 *
 * If the image cannot be loaded, block gets an empty array and the share still goes out, without
 * a thumbnail.
 */
fun IWXAPI.shareImageToWechat(
    context: Context,
    imageUrl: String,
    req: SendMessageToWX.Req,
    scope: CoroutineScope,
    block: (ByteArray) -> Unit
) {
    scope.launch {
        val thumbData = withContext(Dispatchers.IO) {
            try {
                // Coil is asked for a THUMB_SIZE target and a non-hardware bitmap, and the result
                // is then scaled and encoded by toThumbData.
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .size(THUMB_SIZE)
                    .allowHardware(false)
                    .build()
                val result = context.imageLoader.execute(request)
                (result as? SuccessResult)?.drawable?.toBitmap()?.toThumbData()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (thumbData == null) {
            Logger.e("分享缩略图加载失败：$imageUrl")
        }
        block.invoke(thumbData ?: ByteArray(0))
        sendReq(req)
    }
}

/**
 * 缩放到最长边 THUMB_SIZE 以内再压缩成JPEG，远小于微信缩略图32KB的限制
 */
private fun Bitmap.toThumbData(): ByteArray {
    // For example, a 600×400 image gives a scale of 0.25 and becomes 150×100; an image already
    // within 150 px is encoded unscaled.
    val scale = THUMB_SIZE.toFloat() / maxOf(width, height)
    val thumb = if (scale < 1f) {
        // coerceAtLeast(1) keeps thin images valid: 3000×10 scales to 150×0.5, which truncates to
        // 0 and is raised to 1.
        Bitmap.createScaledBitmap(this, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
    } else {
        this
    }
    val out = ByteArrayOutputStream()
    // JPEG quality 85 is applied whether or not the image was scaled.
    thumb.compress(Bitmap.CompressFormat.JPEG, 85, out)
    return out.toByteArray()
}

/**
 * 微信登录：拉起微信授权，授权结果(code)由微信回调给 WXEntryActivity
 */
fun IWXAPI.loginByWechat() {
    // Only the request is sent here; the authorization result comes back later, outside this
    // function.
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = "wechat_sdk_demo_test"
    sendReq(req)
}
