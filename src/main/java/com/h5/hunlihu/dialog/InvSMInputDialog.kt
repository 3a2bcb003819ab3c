/*
 * Centered popup that takes a text entry, optionally prefilled from pass, and on confirm hands the
 * typed text and the popup itself to success; cancel only dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogInvSMInputBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class InvSMInputDialog(context: Context, var pass: String, var success: (String, BasePopupView) -> Unit) : CenterPopupView(context) {

    private val mBinding by lazy {
        DialogInvSMInputBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_inv_s_m_input
    }

    override fun onCreate() {
        super.onCreate()
        // With an empty pass the field keeps what the layout gives it.
        if (pass.isNotEmpty()) {
            mBinding.etInvatationPass.setText(pass)

        }
        // Adds 6 dp of extra spacing between lines of the content text, with the line-height
        // multiplier left at 1.
        mBinding.content.setLineSpacing(6f.dpToPx(context), 1f)
        mBinding.tvInvatationCancel.setClick {
            dismiss()
        }
        mBinding.tvInvatationEnsure.setClick {
            // The popup is dismissed before success runs, and the text is still read from the
            // field afterward.
            dismiss()
            success((mBinding.etInvatationPass.editableText.toString()), this)
        }
    }
}
