/*
 * Maps the guest-list JSON onto plain classes with kotlinx.serialization. An absent rows key
 * decodes as an empty list, and absent row fields decode as empty strings.
 */
package com.h5.hunlihu.invitationCard.aboutBook.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 请柬的送呈名单(api/inv/inv/listSongCheng)
 */
@Serializable
class getBkList(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
) {
    @Serializable
    class Row(
        @SerialName("id")
        val mId: String = "",       //删除送呈用
        @SerialName("name")
        val mName: String = "",     //宾客名
    )
}
