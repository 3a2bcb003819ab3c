/*
 * Opens the Unicorn customer-service activity, labelled as a feedback consult, after setting the
 * app-wide mNeedShowKfPsAlert flag to false.
 */
package com.h5.hunlihu.webViewModule

import com.h5.hunlihu.MyApplication
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class FeedbackServiceOpener(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        MyApplication.mNeedShowKfPsAlert = false
        val sp1 = ConsultSource(
            null, "意见反馈",
            "custom information string"
        )
        Unicorn.openServiceActivity(activity.mContext, "联系客服", sp1)
    }
}
