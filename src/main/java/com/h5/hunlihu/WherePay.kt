/*
 * Lists where a payment was started from, each entry with a Chinese label in value.
 */
package com.h5.hunlihu

/**
 * 哪里支付的
 */
enum class WherePay(var value: String) {

    FROM_VIP_CENTER_INVITATION("请柬会员"),
    FROM_VIP_CENTER_VIDEO("视频会员"),

    FROM_BOOK_LIST("作品列表"),

    //海报下载页面
    FROM_POS_DOWN_PAGE("海报下载页面"),//海报下载页面，

    //作品列表
    FROM_BOOK_LIST_DOWN("下载"),
    FROM_BOOK_LIST_GIFT("转赠"),
    FROM_BOOK_LIST_LIKE_AND_VISITOR("访客点赞"),
    FROM_SUBMIT("送呈"),//送呈

    FROM_MUSIC_UPLOAD_AND_EDIT("音乐"),// 音乐 发布页面

    FROM_VIDEO_DOWN_AND_EXPORT("激活视频"),//视频下载导出界面

    FROM_RECYCLE_BIN("请柬回收站"),//请柬回收站

    FROM_POS_RECYCLE_BIN("海报回收站"),//海报回收站

    FROM_USER_COUPON_COUNT("券明细购买")
    /**
     * value is a var on a single shared constant, so assigning it changes the label for every
     * caller.
     */
    ;

}
