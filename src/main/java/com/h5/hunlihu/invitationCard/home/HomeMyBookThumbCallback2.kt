/*
 * Sets the received thumbnail bytes on the media message and then attaches the message to the
 * WeChat share request. The request gets its message only once the thumbnail arrives.
 */
package com.h5.hunlihu.invitationCard.home

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

internal class HomeMyBookThumbCallback2(
    private val wxMediaMessage: WXMediaMessage,
    private val req: SendMessageToWX.Req,
) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        wxMediaMessage.thumbData = it
        req.message = wxMediaMessage
    }
}
