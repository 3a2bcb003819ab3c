/*
 * A bottom popup that offers two export choices. Each choice button passes its own fixed label
 * string to block and leaves the popup open, and the close button dismisses it.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoExportChooseBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class VideoExportChooseDialog(
    context: Context,
    var link: String,
    var title: String,
    var block: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * The binding is created lazily from popupImplView, so it is first built when iniClick runs
     * from onCreate.
     */
    private val mBinding by lazy {
        DialogVideoExportChooseBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        iniClick()
    }

    private fun iniClick() {
        mBinding.apply {
            // Callers tell the two choices apart by the exact string passed, so a change to these
            // literals must be matched wherever block compares them.
            tvDialogCqBtnIc.setClick {
                block("超清")
            }
            tvDialogBqBtnIc.setClick {
                block("标清")
            }
            tvDialogClose.setClick {
                dismiss()
            }
        }
    }


    override fun getImplLayoutId() = R.layout.dialog_video_export_choose

}
