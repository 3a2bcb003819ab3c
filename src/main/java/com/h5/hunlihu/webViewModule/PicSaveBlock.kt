package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import com.brivolio.kotlinExt.saveToLocal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 在IO线程把加载好的海报存进相册(Pictures/hunlihu)，存完交给PicSaveDoneAction
 */
class PicSaveBlock(
    private val bitmapRef: Ref.ObjectRef<Bitmap>,
    private val activity: WebViewActivity,
    private val picUrlRef: Ref.ObjectRef<String>
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        bitmapRef.element.saveToLocal(activity.mContext, "hunlihu", PicSaveDoneAction(activity, picUrlRef))
    }
}
