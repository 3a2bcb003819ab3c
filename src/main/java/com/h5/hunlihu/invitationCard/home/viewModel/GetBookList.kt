/*
 * Requests one page of the user's virtual book list, twenty rows at a time, and passes
 * GetBookListCallback to checkResult as the success handler.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 每页大小为20
 */
suspend fun HomeMyBookViewModel.getBookList(
    page: Int,
){
    val params = buildJsonObject {
        put("page" , page)
        put("rows" , 20)
    }
    val repose = mApiServer.getMyVirtualBookList(params)
    repose.checkResult(success = GetBookListCallback(this))
}
