/*
 * Holds a kotlinx.serialization model of a decoded record: cover image info, title, content, image
 * size and a paged list of rows of the same type. Every property has a default, so a key missing
 * from the input gets null, an empty string, zero or an empty list.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetPosYlListBean(
    val p_fm_info: PFmInfo? = null,
    val p_title: String? = null,
    val p_content: String? = null,
    val p_size_info: PSizeInfo? = null,
    val same_type: SameType? = null,
    val p_imgurl: String? = null
) {
    @Serializable
    class PFmInfo(
        val origin_tb: String = "",
        val origin_url: String = "",
        val thumb_url: String = "",
        val thumb_tb: String = ""
    )

    @Serializable
    class PSizeInfo(
        val width: String = "",
        val height: String = ""
    )

    /**
     * The JSON keys pageNo, rows and total map onto the m-prefixed properties through SerialName,
     * so renaming a property leaves the wire format unchanged.
     */
    @Serializable
    class SameType(
        @SerialName("pageNo")
        val mPageNo: Int = 0,
        @SerialName("rows")
        val mRows: List<Row> = listOf(),
        @SerialName("total")
        val mTotal: Int = 0
    ) {
        @Serializable
        class Row(
            val p_ids: String = "",
            val p_fm_info: PFmInfo? = null,
        ) {
            /**
             * Has the same four fields as the outer PFmInfo but is a separate type, so values of
             * one cannot be passed where the other is expected.
             */
            @Serializable
            class PFmInfo(
                val origin_tb: String = "",
                val origin_url: String = "",
                val thumb_url: String = "",
                val thumb_tb: String = ""
            )
        }
    }
}
