/*
 * Generic response wrapper decoded by kotlinx.serialization. data casts the nullable mData to T
 * without a check, so when the server sent no data, reading it yields null typed as T.
 */
package com.h5.hunlihu.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 接口统一返回的外层结构：code为200时data有效，否则message说明原因
 * (MyBaseViewModel.checkResult按message区分登录失效、作品上限等情况)
 */
@Serializable
class BaseRepose<T>(
    @SerialName("code")
    @JvmField
    val code: Int = 0,
    @SerialName("message")
    @JvmField
    val message: String? = null,
    // 出错时服务器可能不给data或给null，所以按可空解析；只在code为200时读取
    @SerialName("data")
    private val mData: T? = null
) {
    @Suppress("UNCHECKED_CAST")
    val data: T
        @JvmName("data") get() = mData as T

    fun getCode(): Int = code

    fun getMsg(): String? = message

    fun getData(): T = data
}
