/*
 * Decodes one page of MV template rows together with the total count and the page number; missing
 * keys fall back to an empty list and zeros. The flag fields in Row are string-coded, so callers
 * compare them against strings such as "1", not numbers.
 */
package com.h5.hunlihu.createVideo.myVideoList.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频(MV)模板列表(搜索、收藏)；浏览足迹也以Row存在本地(PersistenceUtil)
 */
@Serializable
class GetMvTemplateListBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * mRemark has no SerialName and is a var, so it is decoded from a "mRemark" key when one is
     * present and otherwise stays null until set locally; mMovieLength defaults to "0" rather than
     * "", so an absent length reads as 0 seconds.
     */
    @Serializable
    class Row(
        @SerialName("m_ids")
        val mIds: String = "",
        @SerialName("m_title")
        val mTitle: String = "",
        @SerialName("m_content")
        val mContent: String = "",
        @SerialName("m_edit_bgm")
        val mEditBgm: String = "",
        @SerialName("m_fm_url")
        val mFmUrl: String = "",
        @SerialName("m_for_pag")
        val mForPag: String = "",       //"1"为PAG编辑器
        @SerialName("m_free_use")
        val mFreeUse: String = "",
        @SerialName("m_imgurl")
        val mImgUrl: String = "",
        @SerialName("m_is_sb")
        val mIsSb: String = "",         //"1"竖版
        @SerialName("m_movie_length")
        val mMovieLength: String = "0", //时长(秒)
        @SerialName("m_photo_number")
        val mPhotoNumber: String = "",
        @SerialName("m_pixel")
        val mPixel: String = "",        //"1080*1920"为竖版
        @SerialName("m_preview_url")
        val mPreviewUrl: String = "",
        @SerialName("m_bgm_name")
        val mBgmName: String = "",
        var mRemark: String? = null,    //本地：预览里显示的模板文字
    )
}
