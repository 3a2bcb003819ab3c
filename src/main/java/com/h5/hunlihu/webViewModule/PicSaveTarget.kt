/*
 * Acts as the Coil target for saving a picture: a successful load puts its bitmap into a shared
 * ref and starts the save work on a background coroutine.
 */
package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import coil.target.Target
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PicSaveTarget(private val bitmapRef: Ref.ObjectRef<Bitmap>, private val activity: WebViewActivity, private val picUrlRef: Ref.ObjectRef<String>): Target {
    override fun onStart(placeholder: Drawable?) {
    }

    /**
     * Start is ignored; a failed load saves nothing, closes the wait dialog and shows a message.
     */
    override fun onError(error: Drawable?) {
        WaitDialog.dismiss()
        ToastUtils.show("保存失败")
    }

    override fun onSuccess(result: Drawable) {
        // Assumes the loaded drawable is a BitmapDrawable; the bitmap goes into the ref that
        // PicSaveBlock receives.
        bitmapRef.element = (result as BitmapDrawable).bitmap

        // The activity's lifecycle scope cancels this work when the activity is destroyed, and the
        // IO dispatcher keeps it off the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            PicSaveBlock(bitmapRef, activity, picUrlRef).invoke(this)
        }
    }
}
