package com.h5.hunlihu.invitationCard.userInfo.bean

import com.h5.hunlihu.poster.GetPosterTemplateListBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 我的收藏的海报列表
@Serializable
class MyPosCollectionListBean (
    @SerialName("rows")
    val mRows: List<GetPosterTemplateListBean.Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0
)
