/*
 * Centered notice whose title, title color and body are copied from the constructor properties
 * into the views in onCreate, plus one view that only dismisses it.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogCommSingleEnsureBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class CommSingleEnsureDialog(context: Context, var title: String, var titleColor: Int, var content: String) : CenterPopupView(context) {
    private val bind by lazy(LazyThreadSafetyMode.NONE) { DialogCommSingleEnsureBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // titleColor goes to setTextColor, so it must be a color int, not a resource id.
        bind.tvCommSingleEnsureTitle.apply { text = title; setTextColor(titleColor) }
        bind.tvCommSingleEnsureContent.text = content

        bind.tvCommSingleEnsureClose.setClick { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comm_single_ensure
    }
}
