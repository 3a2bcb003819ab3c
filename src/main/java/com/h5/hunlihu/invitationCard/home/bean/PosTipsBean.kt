/*
 * Decodes a poster template found by share code: its id, title and optional cover. A missing
 * p_fm_info leaves mFmInfo null, so callers must null-check the cover.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 口令(ferry/common/checkKouLing, target为海报)查到的海报模板
 */
@Serializable
class PosTipsBean(
    @SerialName("id")
    val mPid: String = "",
    @SerialName("p_title")
    val mTitle: String = "",
    @SerialName("p_fm_info")
    val mFmInfo: FmInfo? = null,
) {
    @Serializable
    class FmInfo(
        @SerialName("app_url")
        val mAppUrl: String = "",
        @SerialName("app_tb")
        val mAppTb: String = "",
    )
}
