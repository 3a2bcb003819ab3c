/*
 * Serializable work information with the paid flag, ids and two MusicInfo entries, all mutable and
 * defaulted. edit is @Transient, so it is neither read from nor written to JSON and starts false
 * after every decode.
 */
package com.h5.hunlihu.webViewModule.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 编辑器打开音乐页时传来的作品信息：当前背景音乐与模板自带音乐
 */
@Serializable
class jumpInformationBean(
    @SerialName("is_pay")
    var mIsPay: String = "",   //"1"为已付费
    @SerialName("ids")
    var mShowIdS: String = "",
    @SerialName("bgm_info")
    var mBgmInfo: MusicInfo = MusicInfo(),
    @SerialName("template_music")
    var mTemplateMusic: MusicInfo = MusicInfo(),
) {
    /** 音乐页已提交过保存或恢复音乐（只在本地记录） */
    @Transient
    var edit: Boolean = false

    @Serializable
    class MusicInfo(
        @SerialName("music_name")
        var mMusicName: String = "",
        @SerialName("music_url")
        var mMusicUrl: String = "",
    )
}
