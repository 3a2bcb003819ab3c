/*
 * Carries the filter values for a video search and derives the search keyword from the chosen
 * category label. Some labels share one keyword, so "升学" and "升学庆功" both yield "sxqg", and "全部"
 * yields an empty keyword.
 */
package com.h5.hunlihu.createVideo.homeMain.bean

import kotlinx.serialization.Serializable

/**
 * Every field is a mutable var with a default, so an empty instance can be built and filled in
 * step by step. searchKey has only a getter and no backing field, so kotlinx.serialization leaves
 * it out of the encoded form.
 */
@Serializable
data class VideoSearchConditionBody(
    var mKey: String = "",
    var mOrder: String = "",
    var mHasPhoto: String = "",
    var mSearchKey: String = "",
    var mSearchType: String = "",
    var mMovieLength: String? = "",
    var mPhotoNumber: String? = "",
    var mIsSb: String = "",
    var mColor: String = "",
    var mIsRecommend: String = "",
    var mNowSearchKey: String = "",//当前搜索
) {
    //把分类名称转换成搜索用的关键字，未列出的名称原样返回
    val searchKey: String
        get() = when (mSearchType) {
            "全部" -> ""
            "升学" -> "sxqg"
            "婚礼" -> "hlyg"
            "生日" -> "bbsp"
            "毕业" -> "byhy"
            "宝宝视频" -> "bbsp"
            "升学庆功" -> "sxqg"
            "婚礼全部" -> "hunli"
            "开场视频" -> "kcsp"
            "恋爱成长" -> "lacz"
            "恋爱相册" -> "laxc"
            "毕业回忆" -> "byhy"
            "浪漫求婚" -> "lmqh"
            "唯美相册" -> "lbxc"
            "节日祝福" -> "jrzf"
            "感恩父母" -> "gefm"
            "婚礼预告" -> "hlyg"
            "巨幕壁纸" -> "jmbz"
            "视频片头" -> "sppt"
            "轮播相册" -> "lbxc"
            else -> mSearchType
        }

}
