/*
 * Describes the home page response as a kotlinx.serialization model that maps snake_case JSON keys
 * to properties. Every field has a default, so a missing key decodes to null rather than failing.
 * A single banner and a banner carousel share AdverImg, and the five template sections share
 * TheTemplateBean.
 */
package com.h5.hunlihu.invitationCard.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//首页数据数据模型
@Serializable
class HomeDataBean(
    @SerialName("adver_img")
    val mAdverImg: AdverImg? = null,
    @SerialName("rotation_img")
    val mRotationImg: List<AdverImg>? = null,
    @SerialName("the_hot")
    val mTheHot: List<TheTemplateBean>? = null,
    @SerialName("the_longpage")
    val mTheLongpage: List<TheTemplateBean>? = null,
    @SerialName("the_new")
    val mTheNew: List<TheTemplateBean>? = null,
    @SerialName("the_singlepage")
    val mTheSinglepage: List<TheTemplateBean>? = null,
    @SerialName("the_turnpage")
    val mTheTurnpage: List<TheTemplateBean>? = null
) {
    /**
     * Both fields are nullable, so an entry with no image or link still decodes.
     */
    @Serializable
    class AdverImg(
        @SerialName("image")
        val mImage: String? = null,
        @SerialName("link")
        val mLink: String? = null
    )

    /**
     * The link field alone is non-null and defaults to an empty string when absent, while is_free
     * arrives as a string, not a boolean.
     */
    @Serializable
    class TheTemplateBean(
        //大模板标识
        @SerialName("big_type")
        val mBigType: String? = null,

        @SerialName("is_free")
        val mIsFree: String? = null,
        @SerialName("link")
        val mLink: String = "",
        @SerialName("s_contant")
        val mSContant: String? = null,
        @SerialName("s_title")
        val mSTitle: String? = null,
        //缩略图
        @SerialName("s_url")
        val mSUrl: String? = null,
        //模板标识
        @SerialName("show_id")
        val mShowId: String? = null,
        //小模板标识
        @SerialName("show_id_s")
        val mShowIdS: String? = null
    )

}
