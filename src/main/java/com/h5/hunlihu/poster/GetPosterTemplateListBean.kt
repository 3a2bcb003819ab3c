/*
 * Serializable page of poster templates: rows, total and pageNo decode into mRows, mTotal and
 * mPageNo. Every property has a default, so a key the response leaves out becomes an empty list, 0
 * or an empty string instead of a decoding error. Each Row keeps the template's values as strings,
 * and its cover object p_fm_info stays null when the response has none.
 */
package com.h5.hunlihu.poster

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 海报模板列表(海报首页、搜索、收藏)；浏览足迹也以Row存在本地(PersistenceUtil)
 */
@Serializable
class GetPosterTemplateListBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    @Serializable
    class Row(
        @SerialName("p_ids")
        val mShowIdS: String = "",
        @SerialName("p_title")
        val mSTitle: String = "",
        @SerialName("p_type")
        val mType: String = "",
        @SerialName("p_visit_no")
        val mVisitNo: String = "",
        @SerialName("p_has_photo")
        val mPhotoNum: String = "",
        @SerialName("p_purpose")
        val mPurpose: String = "",
        @SerialName("p_is_free")
        val mIsFree: String = "",       //"1"为免费
        @SerialName("p_style")
        val mStyle: String = "",
        @SerialName("p_dianzan_no")
        val mDianZanNo: String = "",
        @SerialName("p_fm_info")
        val pFmInfo: YLDDPosterTemplateDataRowsPFmInfoModel? = null,
    ) {
        /**
         * 封面：列表用缩略图thumb_tb，为空时用thumb_url拼地址
         */
        @Serializable
        class YLDDPosterTemplateDataRowsPFmInfoModel(
            val origin_tb: String = "",
            val origin_url: String = "",
            val thumb_url: String = "",
            val thumb_tb: String = "",
        )
    }
}
