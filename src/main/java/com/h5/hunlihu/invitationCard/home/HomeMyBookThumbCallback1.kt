/*
 * Receives the thumbnail bytes, stores them on the media message, and then attaches that message
 * to the share request. Until this callback runs, the request has no message from this path.
 */
package com.h5.hunlihu.invitationCard.home

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

internal class HomeMyBookThumbCallback1(
    private val wxMediaMessage: WXMediaMessage,
    private val req: SendMessageToWX.Req,
) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        wxMediaMessage.thumbData = it
        req.message = wxMediaMessage
    }
}
