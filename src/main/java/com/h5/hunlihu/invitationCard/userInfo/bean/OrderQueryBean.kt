/*
 * Decodes a page of the user's order records. Each Row gives the product key, source, price and
 * creation time as strings with defaults.
 */
package com.h5.hunlihu.invitationCard.userInfo.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 订单记录(api/user/user/getUserOrderDetail)
 */
@Serializable
class OrderQueryBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * mPrice defaults to "0" rather than empty; a value of 9800 fen reads as 98 yuan.
     */
    @Serializable
    class Row(
        @SerialName("gk")
        val mGk: String = "",           //商品key，如 vip98、ticket1
        @SerialName("order_from")
        val mOrderFrom: String = "",
        @SerialName("price")
        val mPrice: String = "0",       //单位：分
        @SerialName("date_create")
        val mDateCreate: String = "",
    )
}
