/*
 * Runs once a picture is saved: shows a toast, then either reloads the web view or opens a success
 * screen, and closes the wait dialog.
 */
package com.h5.hunlihu.webViewModule

import android.content.Intent
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.jvm.internal.Ref

class PicSaveDoneAction(private val activity: WebViewActivity, private val picUrl: Ref.ObjectRef<String>): () -> Unit{
    override fun invoke() {
        ToastUtils.show("保存成功")

        // On one particular page the saved picture's URL is loaded in place; every other link
        // leads to the success activity instead.
        if(activity.mLinkUrl.contains("https://sa.invite.example/app/puv.html")) activity.mViewBinding.wvLoad.loadUrl(picUrl.element)
        else {
            activity.mContext.startActivity(Intent(activity.mContext, PosDownSuccessWebActivity::class.java).putExtra(
                "EXTRA_POS_IDS", activity.mShowIds).putExtra("EXTRA_POS_PAY", activity.mPay).putExtra("EXTRA_POS_IMG_URL", picUrl.element))
        }

        // Runs after either branch, so the dialog closes in both cases.
        WaitDialog.dismiss()
    }
}
