package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Publishes the poster's download link once the server reports "finish". Any other status posts
 * an empty string, so the page keeps polling.
 */
class DownPosCallback(private val viewModel: HomeMyBookViewModel) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        if (it.jsonObject["status"]?.jsonPrimitive?.content == "finish") {
            viewModel.downPosData.value = it.jsonObject["link"]?.jsonPrimitive?.content ?: ""
        } else {
            viewModel.downPosData.value = ""
        }
    }
}
