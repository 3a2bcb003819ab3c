/*
 * Bottom popup that reports one of two export choices to block as a code: ivDialogExportBiaoqing
 * passes 1 and ivDialogExportChaoqing passes 3, and when showBiaoQing is false the first view gets
 * invisiable.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogExportVideoBinding
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class ChooseExportVideoDialog(context: Context, var showBiaoQing: Boolean = true, var block: (Int) -> Unit) : BottomPopupView(context) {
    private val bind by lazy(LazyThreadSafetyMode.NONE) { DialogExportVideoBinding.bind(popupImplView) }
    override fun onCreate() {
        super.onCreate()
        if (!showBiaoQing)
            bind.ivDialogExportBiaoqing.invisiable()

        bind.ivDialogExportClose.setClick { dismiss() }
        // These option clicks do not dismiss the popup; in this code only the close view does.
        bind.ivDialogExportBiaoqing.setClick { block.invoke(1) }
        bind.ivDialogExportChaoqing.setClick { block.invoke(3) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_export_video
    }
}
