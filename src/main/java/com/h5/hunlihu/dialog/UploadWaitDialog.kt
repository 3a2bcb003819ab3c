/*
 * Centred popup that shows an animated waiting image while an upload runs.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogUploadWaitBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Waiting dialog shown during an upload, with an animated gif.
 */
class UploadWaitDialog(context: Context) : CenterPopupView(context) {
    private val viewBind by lazy(LazyThreadSafetyMode.NONE) { DialogUploadWaitBinding.bind(popupImplView) }
    override fun onCreate() {
        super.onCreate()
        // The binding attaches to popupImplView on first use here, then Coil loads the gif
        // drawable into the image view.
        viewBind.ivDialogUploadWaitGif.load(R.drawable.upload_wait_gif)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_upload_wait
    }
}
