/*
 * Singleton function object that takes a JsonElement and returns Unit. It fits any (JsonElement)
 * -> Unit callback.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement

/**
 * 分享内容结果处理程序
 */
object ShareContentResultHandler : (JsonElement) -> Unit {
    override fun invoke(it: JsonElement) {

    }
}
