/*
 * Maps one selected filter label onto the matching query field of a VideoSearchConditionBody. A
 * search condition is built by calling initSearchKey once per selected label against the same
 * body. Each label writes only its own field and leaves the others as they were, so values set by
 * earlier calls persist.
 */
package com.h5.hunlihu.createVideo.searchKey.bean

import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody

/**
 * mConditionKey is the label text, matched exactly against the cases below. A label that matches
 * no case and does not start with '#' leaves the body untouched.
 */
class VideoAdvancedSearchBean(
    var mConditionKey: String = "",
    var isSelect: Boolean = false
) {
    fun initSearchKey(bean: VideoSearchConditionBody) {
        // Labels fall into groups that each share one target field. The "全部" variants with numeric
        // suffixes tell the groups apart, and each one clears its own group's field to an empty
        // string.
        when (mConditionKey) {
            "全部" -> {
                bean.mSearchType = ""
            }

            "全部01" -> {
                bean.mSearchType = ""
            }

            "升学庆功" -> {
                bean.mSearchType = "sxqg"
            }

            "婚礼预告" -> {
                bean.mSearchType = "hlyg"
            }

            "婚礼开场" -> {
                // Both "婚礼开场" and "开场视频" produce the same type code, "kcsp".
                bean.mSearchType = "kcsp"
            }

            "恋爱成长" -> {
                bean.mSearchType = "lacz"
            }

            "恋爱相册" -> {
                bean.mSearchType = "laxc"
            }

            "唯美相册" -> {
                bean.mSearchType = "lbxc"
            }

            "感恩父母" -> {
                bean.mSearchType = "gefm"
            }

            "毕业回忆" -> {
                bean.mSearchType = "byhy"
            }

            "浪漫求婚" -> {
                bean.mSearchType = "lmqh"
            }

            "巨幕壁纸" -> {
                bean.mSearchType = "jmbz"
            }

            "宝宝视频" -> {
                bean.mSearchType = "bbsp"
            }

            "开场视频" -> {
                bean.mSearchType = "kcsp"
            }

            "全部02" -> {
                bean.mMovieLength = ""
            }

            "1分钟" -> {
                // Length ranges are sent as bucket numbers, for example "2-3分钟" becomes "3".
                bean.mMovieLength = "1"
            }

            "1-2分钟" -> {
                bean.mMovieLength = "2"
            }

            "2-3分钟" -> {
                bean.mMovieLength = "3"
            }

            "3-4分钟" -> {
                bean.mMovieLength = "4"
            }

            "4分钟以上" -> {
                bean.mMovieLength = "5"
            }

            "全部03" -> {
                bean.mPhotoNumber = ""
            }

            "10张以内" -> {
                // Photo counts are sent as the upper bound of their range, for example "30-50张"
                // becomes "50". The open-ended top range uses "100".
                bean.mPhotoNumber = "10"
            }

            "10-30张" -> {
                bean.mPhotoNumber = "30"
            }

            "30-50张" -> {
                bean.mPhotoNumber = "50"
            }

            "50-80张" -> {
                bean.mPhotoNumber = "80"
            }

            "80张以外" -> {
                bean.mPhotoNumber = "100"
            }

            "全部04" -> {
                bean.mIsSb = ""
            }

            "横板" -> {
                bean.mIsSb = "0"
            }

            "竖版" -> {
                bean.mIsSb = "1"
            }

            "全部05" -> {
                bean.mIsRecommend = ""
            }

            "最热" -> {
                bean.mIsRecommend = "1"
            }

            "最新" -> {
                bean.mIsRecommend = "1"
            }

            "精选" -> {
                bean.mIsRecommend = "1"
            }

            "排序" -> {
                bean.mPhotoNumber = ""
            }
        }
        // Keys starting with '#' are color filters
        if (mConditionKey.startsWith("#")) {
            bean.mColor = mConditionKey
        }
    }
}
