package com.h5.hunlihu.createVideo.editVideo.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频作品的分享数据(api/v/share/getShareInfo)，改好后以同样的字段存回(saveShareInfo)
 */
@Serializable
class getVideoSharebean(
    @SerialName("movie_id_s")
    val mMovieIdS: String = "",
    @SerialName("share_title")
    val mShareTitle: String = "",
    @SerialName("share_des")
    val mShareDes: String = "",
    @SerialName("share_img")
    val mShareImg: String = "",
)
