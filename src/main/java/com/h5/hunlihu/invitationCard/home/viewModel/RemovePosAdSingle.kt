/*
 * Poster version of removeAdSingle: the same ids go under the key p_ids to a separate endpoint,
 * with RemovePosAdSingleCallback as the success handler.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun HomeMyBookViewModel.removePosAdSingle(
    ids:String
) {
    val params = buildJsonObject {
        put("p_ids" , ids)
    }
    val repose = mApiServer.removePosAdToBook(params)
    repose.checkResult(success = RemovePosAdSingleCallback(this))
}
