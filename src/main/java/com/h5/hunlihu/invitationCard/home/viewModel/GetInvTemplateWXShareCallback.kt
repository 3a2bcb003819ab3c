/*
 * Stores the JSON share data from the response in mInvTemplateWXShare as is, without parsing it.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement

class GetInvTemplateWXShareCallback(private val viewModel: HomeMyBookViewModel) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        viewModel.mInvTemplateWXShare.value = it
    }
}
