/*
 * Decodes one page of the user's posters: the rows plus total count and page number. mRows is a
 * MutableList and mTotal and mPageNo are vars, so a screen can drop or append rows and update the
 * counters in place after decoding.
 */
package com.h5.hunlihu.invitationCard.home.bean

import androidx.annotation.DrawableRes
import com.h5.hunlihu.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 我的海报列表(api/poster/poster/listByUser)，回收站的海报列表也用它
 */
@Serializable
class PosterMyBookListBean(
    @SerialName("rows")
    val mRows: MutableList<Row> = mutableListOf(),
    @SerialName("total")
    var mTotal: Int = 0,
    @SerialName("pageNo")
    var mPageNo: Int = 0,
) {

    @Serializable
    class Row(
        @SerialName("p_ids")
        var mPIds: String = "",
        @SerialName("p_title")
        var mPTitle: String = "",
        @SerialName("p_ispay")
        var mPIsPay: Int = 0,   //0未激活(有水印)，1已付费
        @SerialName("p_close")
        var mPClose: String = "",   //序列号
        @SerialName("date_create")
        var mDateCreate: String = "",
        @SerialName("delete_time")
        var mDeleteTime: String = "",
        @SerialName("p_fm_info")
        var pFmInfo: PFmInfo? = null,
        @SerialName("p_size_info")
        var pSizeInfo: PSizeInfo? = null,
        var template_name: String = "",   //模板名称
    ) {
        /**
         * 作品列表里的类型角标：海报都用海报图标
         */
        @get:DrawableRes
        @get:JvmName("typeDrawable")
        val typeDrawable: Int
            get() = R.drawable.home_template_placard_ic

        /**
         * 封面：优先用户保存的self_url，其次app_url，再次缩略图
         */
        @Serializable
        class PFmInfo(
            @SerialName("self_url")
            val mSelfUrl: String? = null,
            @SerialName("app_url")
            val mAppUrl: String? = null,
            val thumb_tb: String? = null,
            val thumb_url: String? = null,
        )

        /**
         * Size values stay nullable strings; a missing width or height decodes to null.
         */
        @Serializable
        class PSizeInfo(
            @SerialName("width")
            val mWidth: String? = null,
            @SerialName("height")
            val mHeight: String? = null,
        )
    }
}
