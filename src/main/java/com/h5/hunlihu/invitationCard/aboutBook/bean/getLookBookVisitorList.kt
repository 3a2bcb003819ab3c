/*
 * Decodes one page of visitor or like records, with the total and page number beside the list and
 * mMask kept as a raw string flag. Each Row counts one person's visits and likes. Only
 * mVisitorDetailDataRowsVisitDetail is nullable, so readers must handle null as well as an empty
 * list.
 */
package com.h5.hunlihu.invitationCard.aboutBook.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 访客/点赞列表；mask为"true"时未开通，列表被遮住
 */
@Serializable
class getLookBookVisitorList(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
    @SerialName("mask")
    val mMask: String = "",
) {
    @Serializable
    class Row(
        @SerialName("nickname")
        val mNickname: String = "",
        @SerialName("headimgurl")
        val mHeadImgUrl: String = "",
        @SerialName("date_update")
        val mDateUpdate: String = "",
        @SerialName("visit_times")
        val mVisitTimes: Int = 0,
        @SerialName("dianzan_times")
        val mDianZanTimes: Int = 0,
        @SerialName("visit_detail")
        val mVisitorDetailDataRowsVisitDetail: List<VisitDetail>? = null,   //每次查看的记录
    ) {
        /**
         * Both values stay strings, so the stay time in seconds must be parsed before any
         * arithmetic.
         */
        @Serializable
        class VisitDetail(
            @SerialName("visit_time")
            val mVisitTime: String = "",
            @SerialName("stay_time")
            val mStayTime: String = "",     //停留时长(秒)
        )
    }
}
