/*
 * Shows the first-run agreement text with two tappable titles and records the user's choice.
 * onCreate builds the text and turns each title into a click span that opens WebViewActivity on
 * its page. The agree view stores SAVA_READ_PRIVACY as true in the default MMKV and then
 * dismisses. The disagree view dismisses and finishes the hosting Activity, and stores nothing.
 */
package com.h5.hunlihu.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.h5.hunlihu.R
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV

/**
 * 首次启动的隐私政策弹窗。同意时把SAVA_READ_PRIVACY存为true再关闭(ReadAgreementActivity在关闭时
 * 读这个值去初始化各SDK)；不同意时不存，关闭后退出页面。
 * 返回键和点外部都不能关闭，由调用方的XPopup.Builder设置。
 */
class ShowPrivacyDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_show_privacy

    override fun onCreate() {
        super.onCreate()
        val content = "欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读" +
                "《用户协议》和《隐私政策》，了解我们如何收集、使用、存储您的信息。" +
                "点击“同意”即表示您已阅读并同意以上协议。"
        // indexOf finds the first occurrence of each title in content, and each range starts there
        // and covers the title's length, so any edit to the text must keep both titles in it or
        // indexOf returns -1.
        val userStart = content.indexOf("《用户协议》")
        val privacyStart = content.indexOf("《隐私政策》")
        findViewById<TextView>(R.id.tv_show_privacy_content).apply {
            // The toClickSpan calls are chained, so the second span is applied to the already
            // spanned result of the first, not to the plain string.
            text = content.toClickSpan(
                IntRange(userStart, userStart + "《用户协议》".length),
                Color.parseColor("#0E4CB3"),
                false
            ) {
                // 用户协议
                context.startActivity(WebViewActivity.newInstance(context, "https://agreements.example/app/agreement/yhxy.html", "用户协议"))
            }.toClickSpan(
                IntRange(privacyStart, privacyStart + "《隐私政策》".length),
                Color.parseColor("#0E4CB3"),
                false
            ) {
                // 隐私声明
                context.startActivity(WebViewActivity.newInstance(context, "https://agreements.example/app/agreement/yssm.html", "隐私协议"))
            }
            // Required for the two spans to react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_show_privacy_agree).setClick {
            // Stored before dismissing, because the caller reads it in onDismiss.
            MMKV.defaultMMKV().encode("SAVA_READ_PRIVACY", true)
            dismiss()
        }
        // The Activity is finished only when the popup was built with an Activity context; with
        // any other context the dismiss is all that happens.
        findViewById<TextView>(R.id.tv_show_privacy_disagree).setClick {
            // Nothing is stored, so no SDK is set up; the app is left.
            dismiss()
            (context as? Activity)?.finish()
        }
    }
}
