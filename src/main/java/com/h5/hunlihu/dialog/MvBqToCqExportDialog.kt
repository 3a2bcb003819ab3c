/*
 * Shows a bottom popup with caller-supplied text and an optional tips area. Confirming runs block
 * and then closes the popup, while the close button only closes it. The binding is created lazily
 * from popupImplView, the view the popup builds from getImplLayoutId.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogMvBqToCqExportBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class MvBqToCqExportDialog(context: Context, var isShowBottomTips: Boolean, var content: CharSequence,var block:()->Unit):
    BottomPopupView(context) {

    private val mBinding by lazy {
        DialogMvBqToCqExportBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.content.text = content
        // Adds 8dp of extra line spacing, converted by dpToPx, so at density 3 it is 24px, with
        // the multiplier left at 1.
        mBinding.content.setLineSpacing(8f.dpToPx(context),1f)//设置行间距

        //判断是否显示底部提示
        if (!isShowBottomTips){
            mBinding.tips.visibility = GONE
        }

        iniClick()
    }

    /**
     * 点击事件
     */
    private fun iniClick() {
        //确认导出
        mBinding.mvSureExportId  setClick {
            block()
            dismiss()
        }
        mBinding.close  setClick {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mv_bq_to_cq_export
    }
}

/**
 * Multiplies by the screen density, so 8f at density 2.75 gives 22f pixels.
 */
fun Float.dpToPx(context: Context): Float {
    return this * context.resources.displayMetrics.density
}
