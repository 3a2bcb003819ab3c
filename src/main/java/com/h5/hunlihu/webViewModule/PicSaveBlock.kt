package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 海报下载后保存到相册: PicSaveTarget runs this on the IO dispatcher with the loaded poster.
 */
class PicSaveBlock(private val bitmapRef: Ref.ObjectRef<Bitmap>, private val activity: WebViewActivity, private val picUrlRef: Ref.ObjectRef<String>): (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        saveBitmapToLocal(activity, bitmapRef.element, picUrlRef.element)
    }
}
