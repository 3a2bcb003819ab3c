/*
 * Decodes the static config's list of share-screen videos. id, title and route come from JSON,
 * while mvInfo is a nullable var that can be filled after decoding.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 静态配置(pass/config)：分享页展示的视频
 */
@Serializable
class getAppConfigBean(
    @SerialName("share_screen_mv")
    val mShareScreenMv: List<ShareScreenMv> = listOf(),
) {
    /**
     * Every field is nullable, so a missing or null id, title or route decodes as null.
     */
    @Serializable
    class ShareScreenMv(
        @SerialName("id")
        val mId: String? = null,
        @SerialName("title")
        val mTitle: String? = null,
        @SerialName("route")
        val mRoute: String? = null,
        var mvInfo: InvShareMvDataBean.YLDDAFSDataMvDataModel? = null,
    )
}
