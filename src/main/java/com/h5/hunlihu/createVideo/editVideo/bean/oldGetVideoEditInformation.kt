package com.h5.hunlihu.createVideo.editVideo.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 旧版编辑器的作品编辑信息(api/v/mv/getEditMvDataNew)：作品、文字和照片，
 * 各项与新版(getVideoEditInformation)相同，没有文字/照片快照
 */
@Serializable
class oldGetVideoEditInformation(
    @SerialName("mv")
    val mMv: getVideoEditInformation.Mv = getVideoEditInformation.Mv(),
    @SerialName("text")
    val mText: List<getVideoEditInformation.Text> = listOf(),
    @SerialName("photo")
    val mPhoto: List<getVideoEditInformation.Photo> = listOf(),
)
