/*
 * Once thumbnail bytes arrive, stores them on the media message and attaches that message to the
 * WeChat request.
 */
package com.h5.hunlihu.webViewModule

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

class ThumbLoadedSetterTwo(private val wxMediaMessage: WXMediaMessage, private val req: SendMessageToWX.Req): (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        wxMediaMessage.thumbData = it
        req.message = wxMediaMessage
    }
}
