/*
 * Reads the upload response as a JSON primitive and stores its text in mUploadResult.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class UploadImageCallback(private val viewModel: MyBookSearchResultViewModel) :
    (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {
        // jsonPrimitive throws if the element is an object or array.
        viewModel.mUploadResult.value = it.jsonPrimitive.content
    }
}
