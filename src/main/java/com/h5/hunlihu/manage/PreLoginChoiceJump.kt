/*
 * Opens the customer service chat from any context that is not a WebViewActivity. While
 * MyApplication.mNeedShowKfPsAlert is set, a permission notice is shown first, and its block
 * clears the flag and opens the chat, so later calls skip the notice. Otherwise the chat opens at
 * once. goChat is the only path into the chat screen in this object.
 */
package com.h5.hunlihu.manage

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.text.toSpanned
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.lxj.xpopup.XPopup
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PreLoginChoiceJump : KoinComponent {

    val mMyAndroidViewModel: MyAndroidViewModel by inject()

    fun ChoiceShowCustomer(context: Context, click: WebViewClick) {
        // A WebViewActivity gets no action at all; the call simply returns.
        if (context !is WebViewActivity) {
            if (MyApplication.mNeedShowKfPsAlert) {
                // The block passed to the dialog clears the flag before opening the chat, so the
                // notice is not shown again while the flag stays false.
                XPopup.Builder(context)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            context,
                            "权限使用说明",
                            SpannableStringBuilder("将使用相机、存储、麦克风等权限\n用联系客服反馈意见等场景").toSpanned(),
                            "不同意", "同意", false, block = {
                                MyApplication.mNeedShowKfPsAlert = false
                                goChat(context)
                            }
                        )
                    )
                    .show()
            } else {
                goChat(context)
            }
        }
    }

    private fun goChat(context: Context) {
        // Opens the service screen titled 联系客服, with a consult source whose first argument is null
        // and whose title names the home page.
        Unicorn.openServiceActivity(
            context,
            "联系客服",
            ConsultSource(
                null,
                "首页",
                "custom information string"
            )
        )
    }
}
