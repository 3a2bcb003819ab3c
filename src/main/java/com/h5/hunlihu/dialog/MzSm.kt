/*
 * Centered popup that only displays the mz_sm_dialog layout. It adds no click handling, and its
 * lazy binding is never read in this class.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.MzSmDialogBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MzSm(context: Context):
    CenterPopupView(context) {

    private val mBinding by lazy {
        MzSmDialogBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.mz_sm_dialog
    }
}
