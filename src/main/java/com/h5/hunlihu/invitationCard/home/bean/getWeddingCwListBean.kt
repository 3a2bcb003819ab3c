/*
 * Models a paged list response that is decoded with kotlinx.serialization. The outer bean holds a
 * page number, a total and a list of rows, and each row can carry a nested product-info object
 * with its own small size and cover objects. Every property has a default, so a key missing from
 * the JSON falls back to 0, an empty string, an empty list or null. The only hand-written logic is
 * the serializer for target_product_info. It reads the raw JSON element first, turns an empty
 * string or null into null, and otherwise hands the element to the generated TargetProductInfo
 * serializer.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Page wrapper: pageNo and total default to 0 and rows defaults to an empty list, so a response
 * that omits any of them still decodes.
 */
@Serializable
class getWeddingCwListBean(
    @SerialName("pageNo") val mPageNo: Int = 0,
    @SerialName("rows") val mRows: List<Row> = listOf(),
    @SerialName("total") val mTotal: Int = 0
) {
    /**
     * Each row's string fields default to an empty string. The exceptions are targetProduct and
     * targetProductInfo, which default to null, and targetProductInfo is decoded by the custom
     * serializer below instead of the generated one.
     */
    @Serializable
    class Row(
        @SerialName("leixing") val leixing: String = "",
        @SerialName("target_product_id") val targetProductId: String = "",
        @SerialName("copywriting") val copywriting: String = "",
        @SerialName("yongtu") val yongtu: String = "",
        @SerialName("id") val id: String = "",
        @SerialName("target_product") val targetProduct: String? = null,
        @SerialName("target_product_info")
        @Serializable(TargetProductInfoNullableSerializer::class)
        val targetProductInfo: TargetProductInfo? = null
    ) {

        // Treats an empty JSON string or JSON null as a missing product info
        object TargetProductInfoNullableSerializer : KSerializer<TargetProductInfo?> {
            /**
             * Decoding of real objects goes to the generated serializer, and its descriptor is
             * reused so the format sees the same structure as TargetProductInfo.
             */
            private val nonNullSerializer: KSerializer<TargetProductInfo> = TargetProductInfo.serializer()
            override val descriptor: SerialDescriptor = nonNullSerializer.descriptor

            override fun serialize(encoder: Encoder, value: TargetProductInfo?) {
                // A null value is written as JSON null, never as an empty string, so a row decoded
                // from "" is re-encoded as null.
                value?.let {
                    nonNullSerializer.serialize(encoder, it)
                } ?: encoder.encodeNull()
            }

            override fun deserialize(decoder: Decoder): TargetProductInfo? {
                // Only a JSON decoder can return the raw element, so decoding in any other format
                // throws SerializationException.
                if (decoder !is JsonDecoder) {
                    throw SerializationException("必须使用JsonDecoder")
                }

                // The value is read as a whole tree once, so it can be inspected first and then
                // decoded from the tree without reading the stream again.
                val jsonElement = decoder.decodeJsonElement()

                // For example, "target_product_info": "" gives null here. A non-empty string such
                // as " " goes on to the object decoder, which expects a JSON object.
                if (jsonElement is JsonPrimitive &&
                    jsonElement.isString &&
                    jsonElement.content.isEmpty()
                ) {
                    return null
                }
                // JsonNull is a primitive whose isString is false, so it is not caught by the
                // empty-string test above and needs its own check.
                if (jsonElement is JsonNull) return null

                // decoder.json is the caller's Json instance, so its settings also apply to the
                // nested decode.
                return decoder.json.decodeFromJsonElement(nonNullSerializer, jsonElement)
            }
        }

        /**
         * Every field is nullable and defaults to null, so any subset of keys decodes. The numeric
         * types differ between similar fields, for example pDianzanNo is a String while sDianzanNo
         * is an Int.
         */
        @Serializable
        class TargetProductInfo(
            @SerialName("p_title") val pTitle: String? = null,
            @SerialName("p_purpose") val pPurpose: String? = null,
            @SerialName("p_style") val pStyle: String? = null,
            @SerialName("p_is_free") val pIsFree: String? = null,
            @SerialName("p_type") val pType: String? = null,
            @SerialName("id") val id: String? = null,
            @SerialName("p_dianzan_no") val pDianzanNo: String? = null,
            @SerialName("p_size_info") val pSizeInfo: PSizeInfo? = null,
            @SerialName("p_has_photo") val pHasPhoto: String? = null,
            @SerialName("p_ids") val pIds: String? = null,
            @SerialName("p_visit_no") val pVisitNo: String? = null,
            @SerialName("p_fm_info") val pFmInfo: PFmInfo? = null,
            @SerialName("link") val link: String? = null,
            @SerialName("s_content") val sContent: String? = null,
            @SerialName("s_imgurl") val sImgurl: String? = null,
            @SerialName("s_fm_info") val sFmInfo: SFmInfo? = null,
            @SerialName("s_title") val sTitle: String? = null,
            @SerialName("s_style") val sStyle: Int? = null,
            @SerialName("s_dianzan_no") val sDianzanNo: Int? = null,
            @SerialName("s_size_info") val sSizeInfo: SSizeInfo? = null,
            @SerialName("s_is_free") val sIsFree: String? = null,
            @SerialName("ids") val ids: String? = null,

            @SerialName("s_purpose") val sPurpose: Int? = null,
            @SerialName("s_photo_num") val sPhotoNum: String? = null,
            @SerialName("s_hot_no") val sHotNo: Int? = null,
            @SerialName("s_specification") val sSpecification: Int? = null,
            @SerialName("imgs") val imgs: List<String>? = null,
            @SerialName("m_fm_url") val mFmUrl: String? = null,
            @SerialName("m_preview_url") val mPreviewUrl: String? = null,
            @SerialName("m_for_pag") val mForPag: Int? = null,
            @SerialName("m_edit_bgm") val mEditBgm: Int? = null,
            @SerialName("m_ids") val mIds: String? = null,
            @SerialName("m_pixel") val mPixel: String? = null,
            @SerialName("m_template_status") val mTemplateStatus: Int? = null,
            @SerialName("m_content") val mContent: String? = null,
            @SerialName("m_title") val mTitle: String? = null,
            @SerialName("m_is_sb") val mIsSb: Int? = null,
            @SerialName("m_for_pag_h5") val mForPagH5: Int? = null,
            @SerialName("m_imgurl") val mImgurl: String? = null,
            @SerialName("m_preview_url_s") val mPreviewUrlS: String? = null,
            @SerialName("m_free_use") val mFreeUse: Int? = null,
            @SerialName("m_bgm_name") val mBgmName: String? = null,
            @SerialName("m_photo_number") val mPhotoNumber: Int? = null,
            @SerialName("m_movie_length") val mMovieLength: Int? = null
        ) {
            // Width and height are kept as strings here, unlike SSizeInfo, which holds them as
            // Ints.
            @Serializable
            class PSizeInfo(
                @SerialName("width") val width: String? = null,
                @SerialName("height") val height: String? = null
            )

            // Cover image fields are all optional strings, and this class is decoded with its
            // generated serializer.
            @Serializable
            class PFmInfo(
                @SerialName("origin_url") val originUrl: String? = null,
                @SerialName("thumb_url") val thumbUrl: String? = null,
                @SerialName("thumb_tb") val thumbTb: String? = null,
                @SerialName("origin_tb") val originTb: String? = null
            )

            // Like PFmInfo, all four fields are optional strings that default to null.
            @Serializable
            class SFmInfo(
                @SerialName("pc_tb") val pcTb: String? = null,
                @SerialName("app_url") val appUrl: String? = null,
                @SerialName("app_tb") val appTb: String? = null,
                @SerialName("pc_url") val pcUrl: String? = null
            )

            // Integer dimensions, where a missing key leaves the value null rather than 0.
            @Serializable
            class SSizeInfo(
                @SerialName("width") val width: Int? = null,
                @SerialName("height") val height: Int? = null
            )
        }
    }
}
