/*
 * Hands an already-downloaded poster bitmap to StartObserverImageTarget. It wraps the bitmap in a
 * BitmapDrawable and calls onSuccess directly.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 海报下载完成后：存入相册并打开下载成功页，具体做法在 StartObserverImageTarget 里
 */
object PosterDownloaded {

    /**
     * [bitmap] 是下载好的海报图；下载链接取结果页 downPosData 里当前的值
     */
    fun setShare(
        context: Context,
        view: View,
        bitmap: Bitmap,
        fragment: MyBookSearchResultFragment
    ) {
        val picUrl = Ref.ObjectRef<String>()
        // If downPosData holds no value yet, an empty string is passed as the link.
        picUrl.element = fragment.mViewModel.downPosData.value ?: ""
        StartObserverImageTarget(Ref.ObjectRef<Bitmap>(), fragment, picUrl)
            .onSuccess(BitmapDrawable(context.resources, bitmap))
    }
}
