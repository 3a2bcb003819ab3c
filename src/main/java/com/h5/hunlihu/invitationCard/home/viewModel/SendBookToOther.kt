/*
 * Transfers the selected books to another account and reports the result through mSendResult as
 * success, showUpdate or the server message.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.lxj.xpopup.core.BasePopupView
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun HomeMyBookViewModel.sendBookToOther(
    showIds:String,
    account:String,
    popUp:BasePopupView
) {
    val params = buildJsonObject {
        put("ids" , showIds)
        put("account" , account)
    }
    val repose = mApiServer.sendBookToOther(params)
    // Only a 200 code closes the popup; for every other result it stays open.
    if (repose.code == 200){
        popUp.dismiss()
        mSendResult.value = "success"
    }else if (repose.message == "NEEDPAY-转赠需要将请柬激活为纯享版"){
        mSendResult.value = "showUpdate"
    }else mSendResult.value = repose.message ?: ""
}
