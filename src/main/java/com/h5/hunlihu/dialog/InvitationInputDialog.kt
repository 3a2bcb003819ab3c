/*
 * Centered popup for typing a phone number. Cancel dismisses it, and confirm passes the typed text
 * and this popup to success.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogInvitationInputPhoneBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class InvitationInputDialog(context: Context, var success: (String, BasePopupView) -> Unit) : CenterPopupView(context) {

    private val mBinding by lazy {
        DialogInvitationInputPhoneBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_invitation_input_phone
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvInvatationCancel.setClick {
            dismiss()
        }
        mBinding.tvInvatationEnsure.setClick {
            // Unlike cancel, confirm leaves the popup open, and success receives the popup so it
            // can dismiss it when ready.
            success((mBinding.etInvatationEnsure.editableText.toString()), this)
        }
    }
}
