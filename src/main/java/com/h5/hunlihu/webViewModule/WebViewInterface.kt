/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Most of them forward one of the
 * companion object's integer codes, with the JS string or null, to the WebViewClick callback, and
 * the host decides what to do. A few answer synchronously instead, reading the token, user info or
 * phone number from the Koin-provided UserInfo LiveData, the app version from PackageManager, or a
 * fixed OS name. cutAndUploadImg switches to the main thread to show a permission explanation
 * before forwarding, and logout clears stored user info through DataManage before notifying the
 * callback.
 */
package com.h5.hunlihu.webViewModule

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannedString
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.DataManage
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class WebViewInterface(
    var context: Context,
    var callback: WebViewClick
) : KoinComponent{

    /**
     * Resolved eagerly from Koin at construction; the getters read its current value on every
     * call, so they return their fallback text whenever it holds null.
     */
    val mUserInfo : MutableLiveData<UserInfo> = get()
    /**
     * Resolved lazily on first access, which in this class happens only in logout.
     */
    val mDataManage: DataManage by inject()

    /**
     * Codes passed to doAction; the receiver tells the requests apart only by these integers.
     */
    companion object {
        const val OPEN_WEB           = 1
        const val UPLOAD_IMAGE       = 2
        const val CLOSE_WEB_VIEW     = 3
        const val SHARE_WECHAT       = 4
        const val TO_VIP             = 5
        const val TO_LOGIN           = 6
        const val LOGIN_OUT          = 7
        const val WECHAT_PAY         = 8
        const val TO_MY_BOOK         = 9

        const val NEW_SHARE_TO_WECHAT         = 16
        const val SHOW_CUSTOMERCENTER         = 17
        const val GET_LOCATION = 18
        const val TO_VIP_VC = 18

        const val SHOW_MAJOR_EDIT = 19
        const val JUMP_UPLOAD_PICTURE = 20
        const val CUT_AND_UPLOAD_IMG = 22
        const val CLOSE_EDIT_PAGE = 21
        const val OPEN_SERVICE = 23
        const val TO_KT_PAY = 24
    }

    /**
     * Forwarding methods pass the JS string through unchanged, so any parsing is up to the
     * WebViewClick implementation.
     */
    @JavascriptInterface
    fun openWebView(str: String) {
        callback.doAction(OPEN_WEB, str)
    }
    @JavascriptInterface
    fun getUserToken(str: String): String {
        Logger.e("JS调用信息：用户信息")
        // Returns an empty string, not null, whenever the chain yields null.
        return mUserInfo.value?.mToken ?: ""
    }
    @JavascriptInterface
    fun getUserInfo(str: String): String {
        // Returns UserInfo.toString(), or the literal not-logged-in text when there is no value.
        return mUserInfo.value?.toString() ?: "未登录"
    }
    @JavascriptInterface
    fun cutAndUploadImg(str: String) {
        // JavascriptInterface methods are called off the main thread, so the dialog and the
        // callback are posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            // Forwarding and clearing the flag both happen inside the dialog's block, so while the
            // flag stays set, every call shows the dialog again.
            if (MyApplication.mNeedShowPhotoPsAlert){
                // context must be an AppCompatActivity here, or the cast below throws.
                XPopup
                    .Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(VideoEnsureTipsDialog(
                        context as AppCompatActivity,
                        "存储权限使用说明",
                        SpannedString("用于编辑、保存、上传照片制作\n请柬或视频、联系客服、意见反馈等场景\n"),
                        "不同意",
                        "同意",
                        false,
                        block = {
                            callback.doAction(CUT_AND_UPLOAD_IMG, str)
                            MyApplication.mNeedShowPhotoPsAlert = false
                        }))
                    .show()
            }else{
                callback.doAction(CUT_AND_UPLOAD_IMG, str)
            }

        }

    }
    @JavascriptInterface
    fun logout(str: String) {
        // Stored user info is cleared before the host is notified with a null message; str is
        // ignored.
        mDataManage.putUserInfo(null)
        callback.doAction(LOGIN_OUT, null)
    }
    @JavascriptInterface
    fun closeEditPage(str: String) {
        callback.doAction(CLOSE_EDIT_PAGE, null)
    }
    @JavascriptInterface
    fun openService(str: String) {
        callback.doAction(OPEN_SERVICE, null)
    }
    @JavascriptInterface
    fun getVersion (str: String): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    @JavascriptInterface
    fun closeWebView(str: String) {
        callback.doAction(CLOSE_WEB_VIEW, null)
    }


    /**
     * Overload for two JS arguments; trigger is passed on as the message instead of null.
     */
    @JavascriptInterface
    fun closeWebView( str: String, trigger: String ) {
        callback.doAction(CLOSE_WEB_VIEW, trigger)
    }

    @JavascriptInterface
    fun shareToWeiXin(msg: String) {
        callback.doAction(SHARE_WECHAT, msg)
    }


    @JavascriptInterface
    fun toVip(data: String) {
        callback.doAction(TO_VIP, data)
    }

    @JavascriptInterface
    fun getTel(str: String): String {
        // Falls back to the not-logged-in text when there is no UserInfo.
        return mUserInfo.value?.mAccount ?: "未登录"
    }

    @JavascriptInterface
    fun toNativeLogin(str: String) {
        callback.doAction(TO_LOGIN, str)
    }

    @JavascriptInterface
    fun nativeWeiXinPay(str: String) {
        callback.doAction(WECHAT_PAY, str)
    }

    @JavascriptInterface
    fun nativeShare(text: String) {
        callback.doAction(NEW_SHARE_TO_WECHAT, text)
    }

    @JavascriptInterface
    fun showCustomerServiceAlertView(str: String) {
        callback.doAction(SHOW_CUSTOMERCENTER, str)
    }

    @JavascriptInterface
    fun nativeH5Music(result: String) {
        callback.doAction(JUMP_UPLOAD_PICTURE, result)
    }

    @JavascriptInterface
    fun saveLocation(result: String){
        callback.doAction(GET_LOCATION, result)
    }

    @JavascriptInterface
    fun toVipVc(result: String) {
        callback.doAction(GET_LOCATION, "")
    }

    @JavascriptInterface
    fun toKtPay(result: String) = callback.doAction(TO_KT_PAY, result)

    @JavascriptInterface
    fun seniorEdit(result: String){
        callback.doAction(SHOW_MAJOR_EDIT, result)
    }

    // 获取设备系统
    @JavascriptInterface
    fun getDeviceOS(result: String) = "android"
}
