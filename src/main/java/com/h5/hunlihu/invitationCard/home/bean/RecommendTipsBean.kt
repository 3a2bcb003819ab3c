/*
 * Decodes an invitation template found by share code. All four properties are vars, and sFmInfo
 * may be absent, so the cover choice must handle a null sFmInfo as well as null fields inside it.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 口令(ferry/common/checkKouLing, target为请柬)查到的请柬模板；
 * 封面优先s_fm_info(app_tb不为空时)，否则用s_imgurl拼头像路径
 */
@Serializable
class RecommendTipsBean(
    @SerialName("ids")
    var mShowIdS: String = "",
    @SerialName("s_title")
    var mSTitle: String = "",
    @SerialName("s_imgurl")
    var mImgUrl: String = "",
    @SerialName("s_fm_info")
    var sFmInfo: SFmInfo? = null,
) {
    @Serializable
    class SFmInfo(
        @SerialName("app_url")
        val mAppUrl: String? = null,
        @SerialName("app_tb")
        val mAppTb: String? = null,
    )
}
