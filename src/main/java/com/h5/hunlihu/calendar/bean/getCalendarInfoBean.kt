/*
 * Serializable model for one month of auspicious-day data, with one row per day holding solar and
 * lunar dates and four activity ratings. Unlike the list beans that default to an empty list,
 * mRows stays null when the response has no rows.
 */
package com.h5.hunlihu.calendar.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 吉日(ferry/common/getJiRi)：一个月的每一天一行。嫁娶、订婚、彩礼、纳婿的值 "1" 宜、"2" 平、"3" 不宜
 */
@Serializable
class getCalendarInfoBean(
    @SerialName("rows")
    val mRows: List<Row>? = null,
) {
    /**
     * Every field defaults to an empty string, so a missing key decodes as "" instead of failing.
     */
    @Serializable
    class Row(
        @SerialName("riqi")
        val mRiqi: String = "",     //公历日期(显示用)
        @SerialName("riqi1")
        val mRiqi1: String = "",    //公历日期 yyyy-MM-dd
        @SerialName("riqim")
        val mRiqim: String = "",    //农历日期 yyyy-MM-dd
        @SerialName("nongli")
        val mNongli: String = "",   //农历月日
        @SerialName("jiaqu")
        val mJiaqu: String = "",
        @SerialName("dinghun")
        val mDinghun: String = "",
        @SerialName("caili")
        val mCaili: String = "",
        @SerialName("naxu")
        val mNaxu: String = "",
    )
}
