/*
 * Serializable model of one MV's edit data: the work itself, its editable texts and photos, and
 * preview snapshots. It is Parcelable by way of JSON: writeToParcel stores the whole object as one
 * JSON string, and CREATOR decodes it back. Any field added to the serializable classes therefore
 * travels through Intents automatically.
 */
package com.h5.hunlihu.createVideo.editVideo.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 视频作品的编辑信息(api/mv/mv/getMVInfo)：mv为作品本身，text/photo为可编辑的文字与图片
 * 以Intent extra(VIDEO_INFO)传给编辑页，Parcel里存的是它的JSON
 */
@Serializable
class getVideoEditInformation(
    @SerialName("mv")
    var mMv: Mv = Mv(),
    @SerialName("text")
    var mText: List<Text> = listOf(),
    @SerialName("photo")
    var mPhoto: List<Photo> = listOf(),
    @SerialName("textsnap")
    var mTextsnap: Textsnap = Textsnap(),
    @SerialName("imgsnap")
    var mImgsnap: Imgsnap = Imgsnap(),
) : Parcelable {

    @Serializable
    class Mv(
        @SerialName("id")
        var mId: String = "",
        @SerialName("m_ids")
        var mIds: String = "",
        @SerialName("m_title")
        var mTitle: String = "",
        @SerialName("m_for_pag")
        var mForPag: String = "",   //"1"为PAG编辑器，其余为旧编辑器
        @SerialName("m_ispay")
        var mIsPay: String = "",   //"1"为已付费
        @SerialName("m_render_times")
        var mRenderTimes: Int = 0,   //已导出次数(免费可导出5次标清)
        var last_render_time: String = "",
        @SerialName("m_pag_zip")
        var mPagZip: String = "",
        var m_pixel: String? = null,   //"1080*1920"为竖版
        @SerialName("m_preview_url_s")
        var mPreviewUrls: String? = null,
        @SerialName("m_bgm")
        var mBgMusic: String = "",
        @SerialName("m_bgm_name")
        var mBgName: String = "",
        @SerialName("music_id")
        var mMusicId: String = "",
        @SerialName("template_bgm_src")
        var mTemplateBgmSrc: String = "",
        @SerialName("template_bgm_name")
        var mTemplateBgmName: String = "",
    )

    @Serializable
    class Text(
        @SerialName("id")
        var mId: String = "",
        @SerialName("text")
        var mText: String = "",
        @SerialName("def_text")
        var mDefText: String = "",
        @SerialName("max_length")
        var mMaxLength: String = "0",
        @SerialName("time")
        var mTime: String = "0",
        @SerialName("t_time")
        var mTTime: String = "0",
        var isLinkSelect: Boolean = false,   //本地：与预览联动选中
    )

    /**
     * isupload and isLinkSelect are local flags but are serialized, so they are kept across the
     * parcel round trip.
     */
    @Serializable
    class Photo(
        @SerialName("id")
        var mId: String = "",
        @SerialName("crop_src")
        var mCropSrc: String = "",   //已上传的裁剪图，空为未上传
        @SerialName("n_width")
        var mNWidth: String = "0",
        @SerialName("n_height")
        var mNHeight: String = "0",
        @SerialName("p_tag")
        var mPTag: String = "",
        var m_p_png: String = "",   //"1"为可抠图
        @SerialName("time")
        var mTime: String = "0",
        var isupload: Boolean = false,   //本地：正在上传
        var isLinkSelect: Boolean = false,
    )

    @Serializable
    class Textsnap(
        @SerialName("rows")
        val mRows: List<Row> = listOf(),
        @SerialName("total")
        val mTotal: Int = 0,
    ) {
        @Serializable
        class Row(
            @SerialName("id")
            val mId: String = "",
            @SerialName("img")
            val mImg: String = "",
        )
    }

    /**
     * Reuses Textsnap.Row, since an image snapshot row has the same id and img pair.
     */
    @Serializable
    class Imgsnap(
        @SerialName("rows")
        val mRows: List<Textsnap.Row> = listOf(),
        @SerialName("total")
        val mTotal: Int = 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Default-valued fields are left out when encoding and restored from their defaults when
        // decoding, so the round trip gives equal values.
        dest.writeString(parcelJson.encodeToString(serializer(), this))
    }

    companion object {
        /**
         * ignoreUnknownKeys lets a parcel written with extra keys still decode.
         */
        private val parcelJson = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR: Parcelable.Creator<getVideoEditInformation> =
            object : Parcelable.Creator<getVideoEditInformation> {
                // The !! throws if the parcel holds no string at this position.
                override fun createFromParcel(parcel: Parcel): getVideoEditInformation =
                    parcelJson.decodeFromString(serializer(), parcel.readString()!!)

                override fun newArray(size: Int): Array<getVideoEditInformation?> = arrayOfNulls(size)
            }
    }
}
