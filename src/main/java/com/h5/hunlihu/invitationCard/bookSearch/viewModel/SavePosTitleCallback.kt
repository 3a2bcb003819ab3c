/*
 * Shared callback for saving a title that accepts and discards the JSON response.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonElement

/**
 * describe: 保存标题回调
 */
internal object SavePosTitleCallback : (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {

    }
}
