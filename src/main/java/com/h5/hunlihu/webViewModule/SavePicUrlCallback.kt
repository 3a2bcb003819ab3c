package com.h5.hunlihu.webViewModule

import kotlin.jvm.internal.Ref

/**
 * What follows a saved poster: PicSaveDoneAction with the poster's url. saveToLocal calls it on
 * the saving thread, so it is posted to the main thread, where the toast, the web view and the
 * success screen belong.
 */
fun savePicUrlCallback(ctx: WebViewActivity, picUrl: String?): () -> Unit {
    val picUrlRef = Ref.ObjectRef<String>()
    picUrlRef.element = picUrl ?: ""
    val doneAction = PicSaveDoneAction(ctx, picUrlRef)
    return { ctx.runOnUiThread { doneAction() } }
}
