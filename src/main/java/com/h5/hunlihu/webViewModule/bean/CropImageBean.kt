/*
 * Holds crop settings decoded by kotlinx.serialization from the JSON keys height, id, quality,
 * width and cleare_payed.
 */
package com.h5.hunlihu.webViewModule.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to 0, "" or null instead of failing.
 */
@Serializable
data class CropImageBean (
    @SerialName("height")  val mHeight: Int             = 0,
    @SerialName("id")      val mId: String              = "",
    @SerialName("quality") val mQuality: Int             = 0,
    @SerialName("width")   val mWidth: Int              = 0,
    @SerialName("cleare_payed") val cleare_payed: String? = null
)
