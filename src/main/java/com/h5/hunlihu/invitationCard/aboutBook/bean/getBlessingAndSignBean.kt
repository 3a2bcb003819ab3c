/*
 * Decodes one page of the entries an invitation has received. Each Row carries an id and a
 * creation time, plus a DataInfo with the visitor and the form's key/value pairs. Every field has
 * a default, so a response missing any key still decodes, giving empty strings, zero counts or
 * empty nested objects.
 */
package com.h5.hunlihu.invitationCard.aboutBook.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 请柬收到的留言、祝福和表单(api/inv/data/listData)
 */
@Serializable
class getBlessingAndSignBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    @Serializable
    class Row(
        @SerialName("data_id")
        val mDataId: String = "",       //删除用
        @SerialName("data_create")
        val mDataCreate: String = "",   //"yyyy-MM-dd HH:mm:ss"
        @SerialName("data_info")
        val mDataInfo: DataInfo = DataInfo(),
    )

    /**
     * With these defaults, a row whose data_info lacks visitor or message still decodes, as a
     * blank Visitor and an empty message list.
     */
    @Serializable
    class DataInfo(
        @SerialName("visitor")
        val mVisitor: Visitor = Visitor(),
        @SerialName("message")
        val mDataInfoMessage: List<Message> = emptyList(),  //表单各项
    )

    @Serializable
    class Visitor(
        @SerialName("headimgurl")
        val mHeadimgurl: String = "",
        @SerialName("nickname")
        val mNickname: String = "",
    )

    @Serializable
    class Message(
        @SerialName("key")
        val mKey: String = "",
        @SerialName("value")
        val mValue: String = "",
    )
}
