/*
 * Takes compressed bitmap bytes, sets them as the WeChat media message's thumbnail and then
 * attaches that message to the send request.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

private class ThumbDataSetter2(
    private val wxMediaMessage: WXMediaMessage,
    private val req: SendMessageToWX.Req,
) : (ByteArray) -> Unit {
    override operator fun invoke(compressedBitmap: ByteArray) {
        // The message and request are changed in place, so the caller sees the result through the
        // same objects it passed in.
        wxMediaMessage.thumbData = compressedBitmap
        req.message = wxMediaMessage
    }
}
