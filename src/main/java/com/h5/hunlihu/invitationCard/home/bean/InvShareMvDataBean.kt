/*
 * Holds a share record decoded with kotlinx.serialization, plus an optional nested media model.
 * Every property defaults to null, so a JSON object that lacks any key still decodes and leaves
 * that property null.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InvShareMvDataBean(
    @SerialName("id")
    val mId: String? = null,
    var mvInfo: YLDDAFSDataMvDataModel? = null,
    @SerialName("title")
    var mTitle: String? = null,
    @SerialName("route")
    var mRoute: String? = null,
    @SerialName("sub_title")
    var mSubTitle: String? = null,
    @SerialName("m_pixel")
    var mPixel: String? = null,
) {

    @Serializable
    class YLDDAFSDataMvDataModel(
        @SerialName("id")
        val mId: String? = null,
        @SerialName("m_free_use")
        val mFreeUse: String? = null,
        @SerialName("m_edit_bgm")
        val mEditBgm: String? = null,
        @SerialName("m_fm_url")
        var mFmUrl: String? = null,
        @SerialName("m_imgurl")
        val mImgUrl: String? = null,
        @SerialName("m_preview_url_s")
        val mPreviewUrls: String? = null,
        @SerialName("m_content")
        val mContent: String? = null,
        @SerialName("m_movie_length")
        var mMovieLength: String? = null,
        @SerialName("m_pixel")
        var mPixel: String? = null,
        @SerialName("m_preview_url")
        var mPreviewUrl: String? = null,
        @SerialName("m_ids")
        var mIds: String? = null,
        @SerialName("m_title")
        var mTitle: String? = null,
        @SerialName("m_bgm_name")
        val mBgmName: String? = null,
        @SerialName("m_for_pag")
        val mForPag: String? = null,
        @SerialName("m_photo_number")
        val mPhotoNumber: String? = null,
        @SerialName("m_is_sb")
        val mIsSb: String? = null,
        var mRemark: String? = null,
    )
}
