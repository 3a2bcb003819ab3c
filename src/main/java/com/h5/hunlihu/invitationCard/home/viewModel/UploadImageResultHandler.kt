/*
 * Callback that forwards an upload result's JSON value into HomeMyBookViewModel.mUploadResult.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * 上传图片结果处理器
 */
internal class UploadImageResultHandler(private val viewModel: HomeMyBookViewModel) :
    (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {
        // jsonPrimitive throws IllegalArgumentException for objects or arrays. For a JSON string,
        // content gives the text without quotes.
        viewModel.mUploadResult.value = it.jsonPrimitive.content
    }
}
