/*
 * Centered popup that only displays the no_code_dialog layout. It adds no behaviour beyond the
 * base popup setup, and its lazy binding is never read here.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.MzSmDialogBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class NoCode(context: Context):
    CenterPopupView(context) {

    private val mBinding by lazy {
        MzSmDialogBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.no_code_dialog
    }
}
