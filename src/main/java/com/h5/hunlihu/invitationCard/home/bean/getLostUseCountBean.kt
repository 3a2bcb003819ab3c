/*
 * Holds one decoded account record (ad count, three optional vip values, profile fields, country
 * code), mapping snake_case JSON keys to m-prefixed properties.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class getLostUseCountBean(
    @SerialName("account")
    var mAccount: String = "",
    @SerialName("ad_times")
    var mAdTimes: Int = 0,
    @SerialName("vip_inv")
    var mVipInv: String? = null,
    @SerialName("vip_mv")
    var mVipMv: String? = null,
    @SerialName("vip_poster")
    var mVipPoster: String? = null,
    @SerialName("headimg")
    var mHeadimg: String = "",
    @SerialName("unionid")
    var mUnionId: String = "",
    @SerialName("nickname")
    var mNickname: String = "",
    @SerialName("country_code")
    var mCountryCode: String? = null,
    var t_p: String? = null,
)
