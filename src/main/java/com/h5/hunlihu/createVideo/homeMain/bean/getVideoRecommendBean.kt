package com.h5.hunlihu.createVideo.homeMain.bean

import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频推荐数据(mv_mdata.json，不走BaseRepose)：与首页数据(HomeDataBean)的视频分区同结构
 */
@Serializable
class getVideoRecommendBean(
    @SerialName("mv")
    val mMv: List<HomeDataBean.YLDDAFSDataMvModel> = emptyList(),
)
