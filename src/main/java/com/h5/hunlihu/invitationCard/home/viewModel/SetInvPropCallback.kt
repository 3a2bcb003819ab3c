/*
 * Ignores the response body and writes an empty string to mSetInvPrivateData each time it is
 * invoked.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement

class SetInvPropCallback(private val viewModel: HomeMyBookViewModel) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        viewModel.mSetInvPrivateData.value = ""
    }
}
