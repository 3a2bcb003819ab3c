package com.h5.hunlihu.invitationCard.subBannerContent.bean

import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 单个专题页(pass/getH5SetDetail)：顶图、点赞数和分页的请柬模板
 */
@Serializable
class getSubBannerContentDataBean(
    @SerialName("image")
    val mImage: String = "",
    @SerialName("dianzan_no")
    val mDianzanNo: String = "",
    @SerialName("rows")
    val mRows: List<getAllTemplateListBean.Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
)
