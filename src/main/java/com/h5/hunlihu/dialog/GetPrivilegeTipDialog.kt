/*
 * Shows a centered popup whose only action, the ensure image, closes it.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogGetPrivilegeTipBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class GetPrivilegeTipDialog(context: Context) : CenterPopupView(context) {
    /**
     * Bound lazily to popupImplView, which exists only after the layout is inflated.
     */
    private val mBinding by lazy {
        DialogGetPrivilegeTipBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_privilege_tip
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivGetPrivilegeEnsure.setClick {
            dismiss()
        }
    }
}
