package com.h5.hunlihu.dialog

/**
 * 首页推荐与旧的视频搜索结果页里的模板预览弹窗，与 [VideoPreviewDialog1] 是同一个弹窗
 */
typealias VideoPreviewDialog = VideoPreviewDialog1
