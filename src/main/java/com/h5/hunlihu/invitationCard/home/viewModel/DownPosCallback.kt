/*
 * Receives the raw JSON of one poster-download poll and publishes the link only once generation
 * has finished.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 海报下载：服务器生成完(status为"finish")才把下载地址交给downPosData，
 * 其余状态不发，页面每5秒再请求一次直到拿到地址
 */
class DownPosCallback(private val viewModel: HomeMyBookViewModel) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        // A missing status gives null through ?., which fails the comparison, so nothing is
        // published and the page polls again.
        if (it.jsonObject["status"]?.jsonPrimitive?.content == "finish") {
            // A finished response must carry link; !! throws if it is absent.
            viewModel.downPosData.value = it.jsonObject["link"]!!.jsonPrimitive.content
        }
    }
}
