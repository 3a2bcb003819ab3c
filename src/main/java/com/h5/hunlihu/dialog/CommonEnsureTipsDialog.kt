/*
 * Centered confirmation popup whose body text carries two clickable spans that open agreement
 * pages in WebViewActivity, with the confirm action gated on a checkbox. onCreate fills the texts,
 * finds bracket positions in contentStr to place the spans, colors the confirm button from
 * themeColor and wires the clicks. block runs only after a confirm-triggered dismissal with the
 * box checked, and cancelBlock runs after a cancel dismissal.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogCommonEnsureTipsBinding
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.core.CenterPopupView

class CommonEnsureTipsDialog(
        context: Context,
        var title: String,
        var contentStr: CharSequence,
        var cancelString: String = "取消",
        var ensureString: String = "确认",
        var showRightClose: Boolean = false,
        var cancelBlock: (() -> Unit)? = null,
        var block: () -> Unit
) : CenterPopupView(context) {

    private val mBinding: DialogCommonEnsureTipsBinding by lazy {
        DialogCommonEnsureTipsBinding.bind(popupImplView)
    }

    // Positions of the 《 and 》 brackets in contentStr
    private val mStringIndex = arrayListOf<Int>()

    override fun onCreate() {
        super.onCreate()
        mBinding.tvDialogVideoEnsureTipsTitle.text = title
        mBinding.tvDialogVideoEnsureTipsEnsure.text = ensureString
        mBinding.tvDialogVideoEnsureTipsCancel.text = cancelString

        mBinding.cbLoginIsRead.visiable()
        mBinding.tvUserRead.visiable()
        // At least four brackets are required, because indexes 0 to 3 are read next; for example
        // 请阅读《用户协议》和《隐私协议》 records 3, 8, 10 and 15.
        contentStr.forEachIndexed { index, c ->
            if (c == '《' || c == '》') {
                mStringIndex.add(index)
            }
        }
        // With that example the first span gets 3..9 and opens the user agreement page, and the
        // second gets 10..16 and opens the privacy page.
        mBinding.tvDialogVideoEnsureTipsContent.text = contentStr
                .toClickSpan(mStringIndex[0]..mStringIndex[1] + 1, Color.parseColor("#0E4CB3")) {
                    context.startActivity(WebViewActivity.newInstance(context, "https://agreements.example/app/agreement/yhxy.html", "用户协议"))
                }
                .toClickSpan(mStringIndex[2]..mStringIndex[3] + 1, Color.parseColor("#0E4CB3")) {
                    context.startActivity(WebViewActivity.newInstance(context, "https://agreements.example/app/agreement/yssm.html", "隐私协议"))
                }
        // Without LinkMovementMethod the TextView does not deliver taps to the click spans.
        mBinding.tvDialogVideoEnsureTipsContent.movementMethod = LinkMovementMethod.getInstance()
        // INVISIBLE rather than GONE keeps the close icon's space in the layout.
        mBinding.ivDialogClose.visibility = if (showRightClose) View.VISIBLE else View.INVISIBLE
        mBinding.tvDialogVideoEnsureTipsEnsure.shapeDrawableBuilder.apply {
            solidColor = themeColor()
        }.intoBackground()



        mBinding.tvDialogVideoEnsureTipsCancel.setClick {
            dismiss()
            cancelBlock?.invoke()
        }
        mBinding.tvUserRead.setClick {
            mBinding.cbLoginIsRead.isChecked = !mBinding.cbLoginIsRead.isChecked
        }
        mBinding.ivDialogClose.setClick {
            dismiss()
        }
        mBinding.tvDialogVideoEnsureTipsEnsure.setClick {
            // While the box is unchecked, the tip is shown and the popup stays open; nothing here
            // hides the tip again.
            if (mBinding.cbLoginIsRead.isChecked.not()) {
                mBinding.tvUserReadTip.visiable()
            } else {
                dismiss()
                block.invoke()
            }
        }
    }

    /**
     * An ensure text of 购买视频 takes priority over the UI variant; otherwise MyApplication.mIsWhoUI
     * picks the color, and any value other than mv or pos falls back to the last color.
     */
    private fun themeColor() = if (ensureString == "购买视频") {
        Color.parseColor("#03D8CE")
    } else when (MyApplication.mIsWhoUI) {
        "mv" -> Color.parseColor("#03D8CE")
        "pos" -> Color.parseColor("#6768D1")
        else -> Color.parseColor("#FF7585")
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_common_ensure_tips


}
