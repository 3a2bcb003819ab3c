package com.h5.hunlihu.webViewModule.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 编辑器(JS action 4)要求分享到微信的网页；scene为"WXSceneSession"时发给好友，否则朋友圈
 */
@Serializable
class ShareToWechat(
    @SerialName("href")
    val mHref: String = "",
    @SerialName("title")
    val mTitle: String = "",
    @SerialName("content")
    val mContent: String = "",
    @SerialName("thumbs")
    val mThumbs: String = "",
    @SerialName("scene")
    val mScene: String = "",
)
