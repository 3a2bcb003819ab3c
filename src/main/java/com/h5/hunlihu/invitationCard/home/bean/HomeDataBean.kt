/*
 * Decodes the home feed into a banner list and per-category sections for invitations, posters and
 * videos, each section holding its own list of template cards. Every property has a default, so
 * kotlinx.serialization treats each key as optional and a missing key yields an empty list, an
 * empty string or null. The video section list is the exception that defaults to null, so callers
 * null-check mMv but not mInv or mPos. Each nested class carries its own @Serializable because the
 * generated serializers need one for every nested type.
 */
package com.h5.hunlihu.invitationCard.home.bean

import androidx.annotation.DrawableRes
import com.h5.hunlihu.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 首页数据(ferry/common/getAFS)：轮播图与请柬/海报/视频各分区(route为分区的搜索关键字)
 */
@Serializable
class HomeDataBean(
    @SerialName("rotation_img")
    val mRotationImg: List<YLDDAFSDataRotationImgModel> = listOf(),
    @SerialName("inv")
    val mInv: List<YLDDAFSDataInvModel> = arrayListOf(),
    @SerialName("pos")
    val mPos: List<YLDDAFSDataPosModel> = arrayListOf(),
    @SerialName("mv")
    val mMv: ArrayList<YLDDAFSDataMvModel>? = null,
    @SerialName("view_kf_ewm")
    val mViewKfEwm: String? = null,   //客服二维码(查看)
    @SerialName("download_kf_ewm")
    val mDownloadKfEwm: String? = null,   //客服二维码(下载保存)
) {
    /**
     * Banner entry kept as plain strings; nothing here validates the image or link.
     */
    @Serializable
    class YLDDAFSDataRotationImgModel(
        @SerialName("image")
        val mImage: String = "",
        @SerialName("link")
        val mLink: String = "",   //"vip"打开会员购买，其余为网页
    )

    /**
     * Invitation section; mData defaults to null, so a section without a data key decodes with
     * null rather than an empty list.
     */
    @Serializable
    class YLDDAFSDataInvModel(
        @SerialName("title")
        val mTitle: String = "",
        @SerialName("sub_title")
        val mSubTitle: String = "",
        @SerialName("route")
        val mRoute: String = "",
        @SerialName("data")
        val mData: List<InvData>? = null,
    ) {
        /**
         * Invitation card; counters and flags such as visits, likes and photo number arrive as
         * strings. bigTypeDrawable has no backing field, so it is computed on each read and is not
         * serialized. Example: SSpecification "2" gives home_template_lone_ic, while "4" falls to
         * the placard icon.
         */
        @Serializable
        class InvData(
            @SerialName("ids")
            val mIds: String = "",
            @SerialName("link")
            val mLink: String = "",
            @SerialName("s_title")
            val STitle: String = "",
            @SerialName("s_content")
            val SContent: String = "",
            @SerialName("s_imgurl")
            val SImgUrl: String = "",
            @SerialName("s_is_free")
            val SIsFree: String = "",
            @SerialName("s_purpose")
            val SPurpose: String = "",
            @SerialName("s_style")
            val SStyle: String = "",
            @SerialName("s_photo_num")
            val SPhotoNum: String = "",
            @SerialName("s_specification")
            val SSpecification: String = "",
            @SerialName("s_visit_no")
            val SVisitNo: String = "",
            @SerialName("s_dianzan_no")
            val SDianzanNo: String = "",
            @SerialName("s_fm_info")
            val SFmInfo: InvSFmInfo? = null,
        ) {
            /**
             * 列表角标：按请柬样式(1翻页 2单页 3非常简约)取图标，样式未知时用海报图标
             */
            @get:DrawableRes
            val bigTypeDrawable: Int
                get() = when (SSpecification) {
                    "1" -> R.drawable.home_template_page_turn_ic
                    "2" -> R.drawable.home_template_lone_ic
                    "3" -> R.drawable.home_template_short_ic
                    else -> R.drawable.home_template_placard_ic
                }

            /**
             * Cover paths for app and PC, kept as separate url and tb pairs.
             */
            @Serializable
            class InvSFmInfo(
                @SerialName("app_url")
                val mAppUrl: String = "",
                @SerialName("app_tb")
                val mAppTb: String = "",
                @SerialName("pc_url")
                val mPcUrl: String = "",
                @SerialName("pc_tb")
                val mPcTb: String = "",
            )
        }
    }

    @Serializable
    class YLDDAFSDataPosModel(
        @SerialName("title")
        val mTitle: String = "",
        @SerialName("sub_title")
        val mSubTitle: String = "",
        @SerialName("route")
        val mRoute: String = "",
        val surface: String? = null,   //模板卡片形状：1横版 2竖版 其余方形
        @SerialName("data")
        val mData: List<PosData>? = null,
    ) {
        /**
         * Poster card; like InvData, counts and flags such as p_visit_no and p_is_free stay
         * strings, so numeric use needs a conversion by the caller.
         */
        @Serializable
        class PosData(
            @SerialName("p_ids")
            val pIds: String = "",
            @SerialName("p_title")
            val pTitle: String = "",
            @SerialName("p_type")
            val pType: String = "",
            @SerialName("p_purpose")
            val pPurpose: String = "",
            @SerialName("p_style")
            val pStyle: String = "",
            @SerialName("p_is_free")
            val pIsFree: String = "",
            @SerialName("p_has_photo")
            val pHasPhoto: String = "",
            @SerialName("p_visit_no")
            val pVisitNo: String = "",
            @SerialName("p_dianzan_no")
            val pDianZanNo: String = "",
            @SerialName("p_fm_info")
            val pFmInfo: PFmInfo? = null,
        ) {
            @Serializable
            class PFmInfo(
                val origin_url: String = "",
                val origin_tb: String = "",
                val thumb_url: String = "",
                val thumb_tb: String = "",
            )
        }
    }

    /**
     * Video section; porf, like surface, is matched by its own name and is nullable, so a missing
     * key gives null.
     */
    @Serializable
    class YLDDAFSDataMvModel(
        @SerialName("title")
        val mTitle: String = "",
        @SerialName("sub_title")
        val mSubTitle: String = "",
        @SerialName("route")
        val mRoute: String = "",
        val porf: String? = null,   //"1"时该分区的视频推荐到请柬分享页
        @SerialName("data")
        val mData: List<YLDDAFSDataMvDataModel>? = null,
    ) {
        @Serializable
        class YLDDAFSDataMvDataModel(
            @SerialName("m_ids")
            val mIds: String = "",
            @SerialName("m_title")
            val mTitle: String = "",
            @SerialName("m_pixel")
            val mPixel: String = "",
            @SerialName("m_fm_url")
            val mFmUrl: String = "",
            @SerialName("m_imgurl")
            val mImgUrl: String = "",
            @SerialName("m_preview_url")
            val mPreviewUrl: String = "",
            @SerialName("m_photo_number")
            val mPhotoNumber: String = "",
            @SerialName("m_movie_length")
            val mMovieLength: String = "",
            @SerialName("m_is_sb")
            val mIsSb: String = "",
            @SerialName("m_free_use")
            val mFreeUse: String = "",
            @SerialName("m_for_pag")
            val mForPag: String = "",
            @SerialName("m_edit_bgm")
            val mEditBgm: String = "",
            @SerialName("m_content")
            val mContent: String = "",
            @SerialName("m_bgm_name")
            val mBgmName: String = "",
            var mRemark: String? = null,
        )
    }
}
