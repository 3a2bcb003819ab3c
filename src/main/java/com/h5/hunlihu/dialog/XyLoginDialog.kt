/*
 * Shows a bottom sheet whose text gets two tappable links, found from the positions of its 《 and 》
 * marks, and each link opens an agreement page in WebViewActivity. The agree button dismisses the
 * sheet and then runs block.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogXyLoginBinding
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.lxj.xpopup.core.BottomPopupView

class XyLoginDialog(
    context: Context,
    var contentStr: CharSequence,
    var block: () -> Unit) : BottomPopupView(context) {

    private val mBinding by lazy { DialogXyLoginBinding.bind(popupImplView) }
    override fun getImplLayoutId() = R.layout.dialog_xy_login

    /**
     * Holds the position of every 《 or 》 in contentStr, in order. Entries 0–1 bound the first link
     * and entries 2–3 the second, so fewer than four marks throws IndexOutOfBoundsException.
     */
    private val mStringIndex = ArrayList<Int>()

    override fun onCreate() {
        super.onCreate()
        mBinding.contentTx.text = run {
            // index always equals the loop position, because both branches increment it. For
            // "读《用户协议》和《隐私声明》" the list becomes 1, 6, 8, 13, giving ranges 1..7 and 8..14.
            var index = 0
            for (i in contentStr){
                if (i == '《' || i == '》') {
                    mStringIndex.add(index)
                    index++
                } else{
                    index++
                }
            }
            contentStr.toClickSpan(
                IntRange(mStringIndex[0],mStringIndex[1] + 1),
                Color.parseColor("#0E4CB3"),
                false){
                    // 用户协议
                    context.startActivity(WebViewActivity.newInstance(context,"https://agreements.example/app/agreement/yhxy.html","用户协议"))
                }
                .toClickSpan(
                    IntRange(mStringIndex[2], mStringIndex[3] + 1),
                    Color.parseColor("#0E4CB3"),
                    false
                ) {
                    // 隐私声明
                    context.startActivity(WebViewActivity.newInstance(context,"https://agreements.example/app/agreement/yssm.html","隐私协议"))

                }
        }
        // Required for the spans set above to receive taps.
        mBinding.contentTx.movementMethod = LinkMovementMethod.getInstance()

        iniClick()
    }

    private fun iniClick() {
        mBinding.agXy.setClick {
            this.dismiss()
            block()
        }
    }
}
