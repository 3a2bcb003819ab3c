/*
 * Describes a decoded record for kotlinx.serialization: the outer object holds optional text
 * fields and a nested page object, whose rows list holds row items. Every property has a default,
 * so absent keys decode without error.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetMvYlListBean(
    val m_title: String? = null,
    val m_preview_url: String? = null,
    val same_type: SameType? = null,
    val m_is_sb: String? = null,
    val m_imgurl: String? = null,
    val m_photo_number: String? = null,
    val m_movie_length: String? = null,
    val m_content: String? = null,
) {

    /**
     * Maps the pageNo, rows and total keys onto m-prefixed properties; absent keys give 0 or an
     * empty list.
     */
    @Serializable
    class SameType(
        @SerialName("pageNo")
        val mPageNo: Int = 0,
        @SerialName("rows")
        val mRows: List<Row> = listOf(),
        @SerialName("total")
        val mTotal: Int = 0,
    ) {

        /**
         * Only m_title is non-null, defaulting to an empty string when absent.
         */
        @Serializable
        class Row(
            val m_title: String = "",
            val m_fm_url : String? = null,
            val m_ids: String? = null,
            val m_pixel: String? = null
        )

    }
}
