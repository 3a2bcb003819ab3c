/*
 * Centered popup that shows the privilege photo layout and closes when the photo view is tapped.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.SeePrivilegePhotoDialogBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class SeePrivilegedPhotoDialog(context: Context) : CenterPopupView(context) {

    /**
     * Bound lazily to popupImplView, the inflated layout, and first read in onCreate.
     */
    private val mBinding by lazy { SeePrivilegePhotoDialogBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.see_privilege_photo_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivPhotoDialogContent setClick {
            dismiss()
        }
    }
}
