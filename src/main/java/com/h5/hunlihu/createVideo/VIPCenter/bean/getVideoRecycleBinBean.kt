/*
 * Serializable page of deleted MVs, holding the rows plus the total count and the page number.
 */
package com.h5.hunlihu.createVideo.VIPCenter.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频回收站(api/mv/mv/getDeleteMV)
 */
@Serializable
class getVideoRecycleBinBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * Here m_ispay and m_status are Ints, while getVideoEditInformation.Mv keeps m_ispay as a
     * String.
     */
    @Serializable
    class Row(
        @SerialName("m_ids")
        val mIdS: String = "",
        @SerialName("m_title")
        val mTitle: String = "",
        @SerialName("m_fm_url")
        val mFmUrl: String = "",
        @SerialName("m_status")
        val mStatus: Int = 0,       //0未导出，2标清，其他超清
        @SerialName("m_ispay")
        val mIsPay: Int = 0,
        @SerialName("delete_time")
        val mDeleteTime: String = "",
    )
}
