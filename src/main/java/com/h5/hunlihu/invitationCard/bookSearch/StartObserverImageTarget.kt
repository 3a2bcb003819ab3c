/*
 * Acts as a Coil target that works only on success. It puts the bitmap into a shared Ref holder
 * and writes it to local storage on an IO coroutine tied to the fragment's lifecycle. Once saving
 * completes, it closes the wait dialog, shows a toast and starts a web activity with the clicked
 * row's ids, pay flag and the image URL. The error and start callbacks do nothing.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.lifecycle.lifecycleScope

import coil.target.Target

import com.h5.hunlihu.webViewModule.PosDownSuccessWebActivity
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.saveToLocal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Saves the loaded poster image locally, then opens the download success page.
internal class StartObserverImageTarget(
    private val bitmap: Ref.ObjectRef<Bitmap>,
    private val fragment: MyBookSearchResultFragment,
    private val picUrl: Ref.ObjectRef<String>,
) : Target {
    override fun onError(error: Drawable?) {
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onSuccess(result: Drawable) {
        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException
        // here. Writing into the Ref also makes the bitmap visible to whoever shares that holder.
        bitmap.element = (result as BitmapDrawable).bitmap

        // The save runs on Dispatchers.IO inside lifecycleScope, so the save is cancelled if the
        // fragment's lifecycle is destroyed before it finishes.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            bitmap.element.saveToLocal(fragment.mContext,
                "hunlihu") {

                WaitDialog.dismiss()
                ToastUtils.show("保存成功")

                Intent(
                    fragment.mContext,
                    PosDownSuccessWebActivity::class.java
                ).apply {
                    // clickRow and picUrl are read when saving completes, not when loading began,
                    // so the extras reflect their values at that moment.
                    putExtra(
                        "EXTRA_POS_IDS",
                        fragment.clickRow.mPIds
                    )
                    putExtra(
                        "EXTRA_POS_PAY",
                        fragment.clickRow.mPIsPay
                    )
                    putExtra(
                        "EXTRA_POS_IMG_URL",
                        picUrl.element
                    )
                }.let(fragment.mContext::startActivity)
            }
        }
    }
}
