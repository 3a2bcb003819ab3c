/*
 * Shared stateless handler that throws away the response of a poster title save.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import kotlinx.serialization.json.JsonElement

object SavePosTitleCallback : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        //保存海报标题后不处理返回结果
    }
}
