package com.h5.hunlihu.invitationCard.editMusic.bean

import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 音乐库(api/h5/music/getH5Music)，行与系统音乐相同
 */
@Serializable
class getLibraryMusicBean(
    @SerialName("rows")
    val mRows: List<getSystemMusicBean.Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
)
