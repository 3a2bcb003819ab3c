/*
 * Holds one page of search results, deserialized by kotlinx.serialization from the JSON keys page,
 * pageNo, rows and total; missing keys fall back to zero or an empty list.
 */
package com.h5.hunlihu.createVideo.searchKey.bean

import com.h5.hunlihu.createVideo.homeMain.bean.getVideoMuBanBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class getVideoSearchResultBean(
    @SerialName("page")
    val mPage: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
    @SerialName("rows")
    val mRows: List<getVideoMuBanBean.Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0
)
