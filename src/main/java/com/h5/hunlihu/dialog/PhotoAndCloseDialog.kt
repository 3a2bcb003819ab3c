/*
 * Centered popup with two tap targets, each running its own caller callback before dismissing. The
 * get button runs block, and the close button runs dismissBlock.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.PhotoCloseDialogBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PhotoAndCloseDialog(context: Context,var dismissBlock:()->Unit,var block:()->Unit):
    CenterPopupView(context) {

    private val mBinding by lazy {
        PhotoCloseDialogBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivPhotoDialogGet  setClick {
            block()
            dismiss()
        }
        mBinding.ivPhotoDialogClose  setClick {
            // Lets the caller react to an explicit close separately from the get action.
            dismissBlock()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.photo_close_dialog
    }
}
