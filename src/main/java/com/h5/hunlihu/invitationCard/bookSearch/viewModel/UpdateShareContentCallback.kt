/*
 * Shared callback for share-content updates that accepts the JSON response and discards it.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonElement

/**
 * describe: 更新分享内容回调
 */
internal object UpdateShareContentCallback : (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {

    }
}
