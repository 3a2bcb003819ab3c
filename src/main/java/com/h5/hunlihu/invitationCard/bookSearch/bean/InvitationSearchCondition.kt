package com.h5.hunlihu.invitationCard.bookSearch.bean

/**
 * 请柬筛选框里的一个条件；各组的"全部"选中后改成"全部01".."全部06"以区分组
 */
class InvitationSearchCondition(
    var mConditionKey: String = "",
    var isSelect: Boolean = false
)
