/*
 * Centered popup that shows the see_use_kq_dialog layout; tapping its photo view dismisses it.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.SeeUseKqDialogBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class SeeUseKq(context: Context) : CenterPopupView(context) {
    /**
     * Bound lazily to the inflated popup layout, and first read in onCreate.
     */
    private val mBinding by lazy { SeeUseKqDialogBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.see_use_kq_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivPhotoDialogContent setClick {
            dismiss()
        }
    }
}
