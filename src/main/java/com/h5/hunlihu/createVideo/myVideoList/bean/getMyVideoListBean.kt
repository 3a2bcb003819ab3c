/*
 * Holds one page of a video list response decoded with kotlinx.serialization: page number, rows
 * and total count. Each row also serves as a multi-type list entry whose layout type is chosen
 * from its numeric status.
 */
package com.h5.hunlihu.createVideo.myVideoList.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes to zero or an empty list.
 */
@Serializable
data class getMyVideoListBean(
    @SerialName("pageNo")
    var mPageNo: Int = 0,
    @SerialName("rows")
    var mRows: List<Row> = listOf(),
    @SerialName("total")
    var mTotal: Int = 0
) {
    @Serializable
    data class Row(
        @SerialName("id")
        var mId: String = "",
        @SerialName("m_title")
        var mCustomerName: String = "",
        @SerialName("m_fm_url")
        var mFmUrl: String = "",
        @SerialName("m_l_render_times")
        var mMRenderRelease: Int = 0,
        var last_render_time: String? = "",
        @SerialName("m_ids")
        var mMovieIdS: String = "",
        @SerialName("movie_url")
        var mMovieUrl: String = "",
        @SerialName("pixel")
        var mPixel: String = "",
        @SerialName("m_status")
        var mVideoStatus: Int = 0,
        @SerialName("date_create")
        var mDateCreate: String = "",
        @SerialName("m_ispay")
        var mIsPay: Int = 0,
        @SerialName("progress")
        var mProgress: String = "",
        var m_failed_reason: String = "",
        var m_failed: String = "",
        var m_create_from: String = "",
        var m_content: String = "",
        var m_code: String = "",
        var template_title: String = ""
    ) : MultiItemEntity {
        // Maps the video status to the list item layout type
        override val itemType: Int get() {
            // Statuses 0 and 2 give type 1, 1 and 3 give type 2, and 4 gives type 3; for example
            // m_status 3 yields 2.
            return when (mVideoStatus) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    1
                }
                3 -> {
                    2
                }
                4 -> {
                    3
                }
                else -> {
                    // Any other status, negatives included, shares type 1 with statuses 0 and 2.
                    1
                }
            }
        }
    }
}
