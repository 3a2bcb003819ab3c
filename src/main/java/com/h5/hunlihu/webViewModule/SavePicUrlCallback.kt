package com.h5.hunlihu.webViewModule

import kotlin.jvm.internal.Ref

/**
 * 海报存进相册后要做的事(PicSaveDoneAction)，picUrl为海报图片地址
 */
fun savePicUrlCallback(ctx: WebViewActivity, picUrl: String?): () -> Unit {
    val picUrlRef = Ref.ObjectRef<String>()
    picUrlRef.element = picUrl
    return PicSaveDoneAction(ctx, picUrlRef)
}
