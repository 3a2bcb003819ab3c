package com.h5.hunlihu.webViewModule.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 编辑器(JS action 16)传来的分享数据；hide_edit为"0"时才弹可编辑的分享框，
 * full_windows为"1"时用整页分享，disable_edit为"0"时分享框可改文字
 */
@Serializable
class ShareBean(
    @SerialName("hide_edit")
    val mHideEdit: String = "",
    @SerialName("full_windows")
    val mFullWindows: String = "",
    @SerialName("link")
    val mLink: String = "",
    @SerialName("s_content")
    val mSContant: String = "",
    @SerialName("s_title")
    val mSTitle: String = "",
    @SerialName("s_imgurl")
    val mSUrl: String = "",
    @SerialName("disable_edit")
    val mDisableEdit: String = "",
    @SerialName("ids")
    val mIds: String = "",
)
