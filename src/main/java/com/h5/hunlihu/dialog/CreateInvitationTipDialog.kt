/*
 * Centred confirmation popup that shows a title, content and confirm label supplied by the caller.
 * Confirm runs block and then dismisses. Cancel runs mCancel and then dismisses. The close icon
 * only dismisses and calls neither callback. When MyApplication.mIsWhoUI equals "pos", the confirm
 * button's background colour is changed before the popup is shown.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogEditVideoTipsBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class CreateInvitationTipDialog(
    context: Context,
    private val mTitleString: String,
    private val mContentString: CharSequence,
    private val mEnsureString: String,
    private val mCancel: () -> Unit,
    var block: () -> Unit
) : CenterPopupView(context) {

    private val mBinding by lazy { DialogEditVideoTipsBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()

        mBinding.tvDialogEditVideoTipsContent.text = mContentString
        mBinding.tvDialogEditVideoTipsTitle.text = mTitleString
        mBinding.tvDialogEditVideoTipsEnsure.text = mEnsureString
        if (MyApplication.mIsWhoUI == "pos") {
            // setSolidColor only updates the builder, and intoBackground then applies it to the
            // button's background.
            mBinding.tvDialogEditVideoTipsEnsure.shapeDrawableBuilder.run {
                setSolidColor(Color.parseColor("#6768D1"))
                intoBackground()
            }
        }
        mBinding.tvDialogEditVideoTipsEnsure.setClick {
            block()
            dismiss()
        }

        mBinding.ivDialogEditVideoClose.setClick {
            dismiss()
        }

        mBinding.tvDialogEditVideoTipsCancel.setClick {
            mCancel()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_video_tips
}
