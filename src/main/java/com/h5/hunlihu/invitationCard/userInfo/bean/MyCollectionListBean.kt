package com.h5.hunlihu.invitationCard.userInfo.bean

import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 我的收藏列表
@Serializable
class MyCollectionListBean (
    @SerialName("rows")
    val mRows: List<getAllTemplateListBean.Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0
)
