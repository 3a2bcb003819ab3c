package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 微信预支付订单(paygate wxprepay)，字段原样填入PayReq
 */
@Serializable
class WeChatPayBean(
    @SerialName("appid")
    val mAppid: String = "",
    @SerialName("partnerid")
    val mPartnerid: String = "",   //商户号
    @SerialName("prepayid")
    val mPrepayid: String = "",   //预支付交易会话id
    @SerialName("noncestr")
    val mNoncestr: String = "",
    @SerialName("timestamp")
    val mTimestamp: String = "",
    @SerialName("sign")
    val mSign: String = "",
    @SerialName("package")
    val mPackage: String = "",
)
