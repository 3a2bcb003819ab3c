/*
 * Shows a centered popup with a get button and a close button. Get runs the caller's block and
 * then dismisses, while close only dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogGoAppletBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class GoAppletDialog(
    context: Context,
    var block: () -> Unit,
) : CenterPopupView(context) {
    private val mBinding by lazy {
        DialogGoAppletBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_go_applet
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivAppletDialogGet.setClick {
            // The callback runs before dismiss, so it fires while the popup is still showing.
            block.invoke()
            dismiss()
        }
        mBinding.ivAppletDialogClose.setClick {
            dismiss()
        }
    }
}
