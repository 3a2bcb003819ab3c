/*
 * Sets mSendResult to true whenever invoked, ignoring the JSON payload it receives.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonElement

internal class SendBookToOtherCallback(private val viewModel: MyBookSearchResultViewModel) :
    (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {
        viewModel.mSendResult.value = true
    }
}
