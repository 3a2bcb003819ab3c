/*
 * Every list and every Classify property is nullable with a null default, so a missing level or a
 * missing code, name or y_code decodes as null and readers must allow for it.
 */
package com.h5.hunlihu.poster

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 分类(ferry/common/getClassify)：线路(lx)下挂用途(yt)，用途下挂风格(fg)，
 * 上一级的y_code列出下一级的code
 */
@Serializable
class PosterHomeClassifyDataBean(
    @SerialName("lx")
    val mLx: List<Classify>? = null,
    @SerialName("yt")
    val mYt: List<Classify>? = null,
    @SerialName("fg")
    val mFg: List<Classify>? = null,
) {
    @Serializable
    class Classify(
        @SerialName("code")
        val mCode: String? = null,
        @SerialName("name")
        val mName: String? = null,
        @SerialName("y_code")
        val mYCode: List<String>? = null,
    )
}
