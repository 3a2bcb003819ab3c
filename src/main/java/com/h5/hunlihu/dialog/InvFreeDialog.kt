/*
 * Centered popup in which tapping the content area dismisses it, and tapping lq opens
 * WebViewActivity on a fixed evaluation page with an empty second argument.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.InvFreeDialogBinding
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class InvFreeDialog(context: Context) : CenterPopupView(context) {

    /**
     * Bound lazily because popupImplView exists only after the layout from getImplLayoutId has
     * been inflated.
     */
    private val mBinding by lazy {
        InvFreeDialogBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.inv_free_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.invFreeDialogContent.setClick {
            dismiss()
        }
        mBinding.lq.setClick {
            // Opening the page does not dismiss the popup.
            context.startActivity(WebViewActivity.newInstance(context, "https://sa.invite.example/spage/src/Evaluate?from=app", ""))
        }
    }
}
