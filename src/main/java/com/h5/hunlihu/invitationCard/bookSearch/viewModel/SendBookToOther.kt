/*
 * Posts card ids and a target account to the server, then hands the response to checkResult, whose
 * callback sets mSendResult.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * describe: 分享书的卡片id给另外一个人
 */
internal suspend fun sendBookToOther(
    viewModel: MyBookSearchResultViewModel,
    showIds: String,
    account: String
) {
    // Both arguments are sent unchanged as JSON strings under the keys ids and account.
    val list = JsonObject(
        mapOf(
            "ids" to JsonPrimitive(showIds),
            "account" to JsonPrimitive(account)
        )
    )
    val result = viewModel.mApiServer.sendBookToOther(list)
    // with(viewModel) puts the view model's members in scope for the checkResult call.
    with(viewModel) {
        result.checkResult { SendBookToOtherCallback(viewModel).invoke(it) }
    }
}
