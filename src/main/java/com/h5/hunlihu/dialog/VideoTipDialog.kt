/*
 * Shows a centered confirm dialog with caller-supplied title, content and confirm text. Confirming
 * runs block and then dismisses, while the optional cancel button only dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.View
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoTipsBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class VideoTipDialog(context: Context,private val mTitleString: String,private val mContentString: CharSequence,private val mEnsureString: String,private val mShowCancel: Boolean = false, var block: () -> Unit) :CenterPopupView(context){

    private val mBinding by lazy { DialogVideoTipsBinding.bind(popupImplView) }
    override fun getImplLayoutId()  = R.layout.dialog_video_tips

    override fun onCreate() {
        super.onCreate()
        mBinding.tvDialogVideoTipsContent.text = mContentString
        mBinding.tvDialogVideoTipsTitle.text = mTitleString
        mBinding.tvDialogVideoTipsEnsure.text = mEnsureString
        // block runs before dismiss, so it executes while the dialog is still showing.
        mBinding.tvDialogVideoTipsEnsure.setClick {
            block()
            this.dismiss()
        }

        // GONE removes the cancel button from the layout instead of leaving a blank gap; its click
        // handler is attached either way.
        mBinding.tvDialogVideoTipsCancel.visibility = if (mShowCancel) View.VISIBLE else View.GONE
        mBinding.tvDialogVideoTipsCancel.setClick {
            this.dismiss()
        }

    }
}
