package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 口令(ferry/common/checkKouLing, target为mv)查到的视频模板
 */
@Serializable
class VideoTipsBean(
    @SerialName("m_ids")
    val mIds: String = "",
    @SerialName("m_title")
    val mTitle: String = "",
    @SerialName("m_pixel")
    val mPixel: String = "",   //"1080*1920"为竖版
    @SerialName("m_preview_url")
    val mPreviewUrl: String = "",
    @SerialName("m_movie_length")
    val mMovieLength: String = "",
    @SerialName("m_photo_number")
    val mPhotoNumber: String = "",
    @SerialName("m_bgm_name")
    val mBgmName: String = "",
)
