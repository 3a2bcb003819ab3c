/*
 * Deserializes one page of invitation templates: mRows holds the templates, while mTotal and
 * mPageNo carry the paging counters. Every field has a default, so a missing key decodes as an
 * empty string, zero or an empty list. Each Row maps its mSpecification code to a corner icon
 * through bigTypeDrawable. Its optional sFmInfo nests the cover addresses for app and PC.
 */
package com.h5.hunlihu.invitationCard.home.bean

import androidx.annotation.DrawableRes
import com.h5.hunlihu.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 请柬模板列表(搜索、分类、收藏)；浏览足迹也以Row存在本地(PersistenceUtil)
 */
@Serializable
class getAllTemplateListBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * One template. Counts such as mPhotoNum, mVisitNo and mDianzanNo, and the flag mIsFree, all
     * arrive as strings, so readers must parse them. sFmInfo stays null when s_fm_info is absent.
     */
    @Serializable
    class Row(
        @SerialName("ids")
        val mShowIdS: String = "",
        @SerialName("s_title")
        val mSTitle: String = "",
        @SerialName("s_imgurl")
        val mSImgUrl: String = "",
        @SerialName("s_photo_num")
        val mPhotoNum: String = "",
        @SerialName("link")
        val mLink: String = "",
        @SerialName("s_purpose")
        val mPurpose: String = "",
        @SerialName("s_specification")  //请柬样式  1翻页 2单页 3非常简约
        val mSpecification: String = "",
        @SerialName("s_visit_no")
        val mVisitNo: String = "",
        @SerialName("s_is_free")
        val mIsFree: String = "",       //"1"为免费
        @SerialName("s_style")
        val mStyle: String = "",
        @SerialName("s_dianzan_no")
        val mDianzanNo: String = "",
        @SerialName("s_content")
        val content: String = "",
        @SerialName("s_fm_info")
        val sFmInfo: YLDDInvDataSFmInfoModel? = null,
    ) {
        /**
         * 列表角标：按请柬样式取图标，样式未知时用海报图标
         */
        @get:DrawableRes
        val bigTypeDrawable: Int
            get() = when (mSpecification) {
                "1" -> {
                    // mSpecification "1", the page-turning style, picks this icon.
                    R.drawable.home_template_page_turn_ic
                }

                "2" -> {
                    // "2", the single-page style.
                    R.drawable.home_template_lone_ic
                }

                "3" -> {
                    // "3", the very simple style.
                    R.drawable.home_template_short_ic
                }

                else -> {
                    // A missing s_specification also lands here, because its default matches none
                    // of "1" to "3"; so does a code such as "4".
                    R.drawable.home_template_placard_ic
                }
            }

        /**
         * 封面
         */
        @Serializable
        class YLDDInvDataSFmInfoModel(
            @SerialName("app_url")
            val mAppUrl: String = "",
            @SerialName("pc_url")
            val mPcUrl: String = "",
            @SerialName("pc_tb")
            val mPcTb: String = "",
            @SerialName("app_tb")
            val mAppTb: String = "",
        )
    }
}
