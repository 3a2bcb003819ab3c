/*
 * Sends the given ids to the book ad-removal endpoint under the key ids and passes
 * RemoveAdSingleCallback to checkResult as the success handler.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun HomeMyBookViewModel.removeAdSingle(
    ids:String
) {
    val params = buildJsonObject {
        put("ids" , ids)
    }
    val repose = mApiServer.removeAdToBook(params)
    repose.checkResult(success = RemoveAdSingleCallback(this))
}
