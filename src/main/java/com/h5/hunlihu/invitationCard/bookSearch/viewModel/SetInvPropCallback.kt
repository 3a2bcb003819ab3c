/*
 * Writes an empty string to mSetInvPrivateData whenever invoked; the JSON response passed in is
 * never read.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonElement

/**
 * describe:  设置书单为私密回调
 */
internal class SetInvPropCallback(private val viewModel: MyBookSearchResultViewModel) :
    (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {

        viewModel.mSetInvPrivateData.value = ""

    }
}
