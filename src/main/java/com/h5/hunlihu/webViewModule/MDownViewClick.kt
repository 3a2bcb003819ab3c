/*
 * Download click handler that first asks the page through inquiry() whether to proceed, then has
 * it run SaveElement() before acting. On editor pages it opens a new WebViewActivity on INV_YL_URL
 * plus mShowIds from the main thread; elsewhere it shows a wait dialog and, on an IO coroutine,
 * calls downPos with mode 0 or 1 depending on membership and mPay.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log
import android.view.View
import com.h5.hunlihu.INV_YL_URL
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.login.bean.UserInfo
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用于监听下载点击
 */
class MDownViewClick(private val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Editor pages open another WebViewActivity, carrying mPay and mShowIds, instead of
        // calling downPos.
        if (activity.mLinkUrl.contains("/spage/src/H5editor?ids=")) {
            // evaluateJavascript hands back the script result as a JSON string, so only a script
            // that returns the boolean true matches "true".
            activity.mViewBinding.wvLoad.evaluateJavascript("javascript:inquiry()") { value: String ->
                if (value == "true") {
                    activity.mViewBinding.wvLoad.evaluateJavascript("javascript:SaveElement()") {
                        val mainScope = CoroutineScope(Dispatchers.Main)
                        mainScope.launch {
                            // Waits 400 ms after SaveElement() reports back before navigating;
                            // each click creates a new CoroutineScope.
                            delay(400)
                            activity.mContext.startActivity(
                                WebViewActivity.newInstance(
                                    activity.mContext,
                                    INV_YL_URL + activity.mShowIds,
                                    "",
                                    activity.mPay,
                                    activity.mShowIds
                                )
                            )
                        }
                    }
                }
            }
        } else {
            activity.mViewBinding.wvLoad.evaluateJavascript("javascript:inquiry()") { value: String ->
                if (value == "true") {
                    //显示等待框
                    WaitDialog.show("请稍候...")
                    activity.mViewBinding.wvLoad.evaluateJavascript("javascript:SaveElement()") {
                        Log.e("点击了下载----", "点击了下载")
                        val ioScope = CoroutineScope(Dispatchers.IO)
                        ioScope.launch {
                            delay(400)
                            // The cast throws if userInfoData holds null or something other than
                            // UserInfo.
                            val personInfo = activity.mDataManage.userInfoData.value as UserInfo
                            // 会员已过期且 mPay 为 0 时为 false
                            val isVip = !(isMembershipExpired(personInfo.mVipPoster.toString())
                                    && activity.mPay == 0)
                            // This condition works out the same as isVip: expired with mPay 1
                            // gives downPos(0), expired with mPay 0 gives downPos(1), not expired
                            // always gives downPos(0).
                            if (!isMembershipExpired(personInfo.mVipPoster.toString()) || isVip) {
                                activity.downPos(0, "jpg")
                            } else {

                                activity.downPos(1, "jpg")
                            }
                        }
                    }
                }
            }
        }
    }
}
