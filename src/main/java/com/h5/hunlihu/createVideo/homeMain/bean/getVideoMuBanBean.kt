/*
 * One row of an MV template search result, decoded with kotlinx.serialization; every field is a
 * String defaulting to "", so an absent key decodes as an empty string.
 */
package com.h5.hunlihu.createVideo.homeMain.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频(MV)模板，视频搜索结果(getVideoSearchResultBean)的行
 */
class getVideoMuBanBean {
    /**
     * Referenced as getVideoMuBanBean.Row; the outer class has no members of its own.
     */
    @Serializable
    class Row(
        @SerialName("m_ids")
        val mIds: String = "",
        @SerialName("muban_name_ch")
        val mMubanNameCh: String = "",  //模板名称
        @SerialName("m_fm_url")
        val mFmUrl: String = "",
        @SerialName("m_pixel")
        val mPixel: String = "",        //"1080*1920"为竖版
        @SerialName("m_photo_number")
        val mPhotoNumber: String = "",
        @SerialName("m_movie_length")
        val mMovieLength: String = "",
    )
}
