/*
 * Decodes the invitation home's topic list; an absent rows key yields an empty list.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 请柬首页专题(pass/getH5Set)；专题的id用来取专题页(pass/getH5SetDetail)
 */
@Serializable
class getInvitationSubBannerDataBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
) {
    /**
     * mId, mTitle and mImage default to empty strings when the keys are missing.
     */
    @Serializable
    class Row(
        @SerialName("id")
        val mId: String = "",
        @SerialName("title")
        val mTitle: String = "",
        @SerialName("image")
        val mImage: String = "",
    )
}
