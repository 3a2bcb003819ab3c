package com.h5.hunlihu.invitationCard.aboutBook.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 访客/点赞统计页顶部：作品标题、总数、今日数和是否记录访客
 */
@Serializable
class getBookVisitorTopMessage(
    @SerialName("title")
    val mTitle: String = "",
    @SerialName("total")
    val mTotal: String = "0",
    @SerialName("today")
    val mToday: String = "0",
    @SerialName("s_footmark")
    val mSFootMark: String = "0",   //"0"为关闭访客记录
)
