/*
 * Serializable page of ticket-usage records, where each row pairs a change in count with the
 * balance after it.
 */
package com.h5.hunlihu.createVideo.VIPCenter.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 作品页面的纯享券使用记录(api/user/user/getUserTicketDetail)
 */
@Serializable
class getVideoRemoveAdBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * Example: mChanges -1 with mReleaseTimes 4 describes one ticket used, leaving four.
     */
    @Serializable
    class Row(
        @SerialName("change_info")
        val mChangeInfo: ChangeInfo? = null,
        @SerialName("changes")
        val mChanges: Int = 0,          //张数变化，正数为增加
        @SerialName("release_times")
        val mReleaseTimes: Int = 0,     //剩余张数
        @SerialName("date_create")
        val mDateCreate: String = "",
    )

    /**
     * Both texts are nullable, so readers must handle a missing title or description.
     */
    @Serializable
    class ChangeInfo(
        @SerialName("title")
        val mTitle: String? = null,
        @SerialName("des")
        val mDes: String? = null,
    )
}
