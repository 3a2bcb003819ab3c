package com.h5.hunlihu.login

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest

import com.alibaba.fastjson.JSON
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.LoginActivityBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.login.viewModel.LoginActivityViewModel
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.saveToLocal
import com.lxj.xpopup.XPopup
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import kotlinx.coroutines.launch

/**
 * 登录界面的宿主  (nav graph R.xml.nav_login: LoginFragment, AccountLoginFragment, BindPhoneFragment,
 * ForgetPasswordFragment). Its LoginActivityViewModel is the activity-scoped model the fragments
 * read (mWhereComFrom from the extra WhereComeFrom). It runs the one-key login offered on the login
 * pages, and the customer-service card for "can't log in".
 */
class LoginActivity : MyBaseActivity<LoginActivityViewModel, LoginActivityBinding>(), WebViewClick {

    private var mPhoneHelp: PhoneNumberAuthHelper? = null

    // Set when the environment check answered 600024: only then is a token asked for.
    private var mCanOneKey = false

    // Set while a token is asked for: a failure then is told to the user, a failed check is not.
    private var mTokenAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the fragments start, so the "logged in elsewhere" handling opens no second
        // login screen while this one is shown.
        MyApplication.loginViewIsStarted = true
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        mViewModel.mWhereComFrom = intent.getStringExtra("WhereComeFrom") ?: ""
    }

    override fun startObserver() {
        // One-key login: the user is stored, then the old-system check runs; its result closes the
        // login screen, as after the other ways of logging in.
        mViewModel.mUserInfoData.observe(this) {
            Logger.e("LoginActivity一键登录成功--token--${it.mToken}")
            mDataManage.putUserInfo(it)
            mViewModel.checkIsOldSysAccount()
        }
        mViewModel.mIsCheckOldSystem.observe(this) {
            finish()
        }
        //客服图片
        mViewModel.mUrl.observe(this) {
            XPopup.Builder(mContext).asCustom(CallCustomerServiceDialog(mContext, this, it)).show()
        }
    }

    /**
     * Checks whether this phone and network allow one-key login (code 600024); the answer is kept
     * for commonOneKey. A failed check shows nothing: the other ways of logging in stay.
     */
    fun checkCanOneKey() {
        mPhoneHelp = PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(result: String) {
                Logger.e("阿里云一键登录在LoginActivity返回的结果为:$result")
                val ret: TokenRet = JSON.parseObject(result, TokenRet::class.java)
                mPhoneHelp?.hideLoginLoading()
                if (ret.code == "600024") mCanOneKey = true
                if (ret.code == "600000") {
                    mTokenAsked = false
                    mViewModel.oneKeyLogin(ret.token)
                    mPhoneHelp?.quitLoginPage()
                }
            }

            override fun onTokenFailed(result: String?) {
                Logger.e("阿里云一键登录在LoginActivity失败的结果为:$result")
                val ret: TokenRet = JSON.parseObject(result, TokenRet::class.java)
                mCanOneKey = false
                // 700000/700001: the user left the auth page.
                if (mTokenAsked && ret.code != "700000" && ret.code != "700001") {
                    ToastUtils.show("一键登录失败，请尝试其他方式登录:${ret.msg},${ret.code}")
                }
                mTokenAsked = false
                mPhoneHelp?.quitLoginPage()
            }
        })
        mPhoneHelp?.checkEnvAvailable(2)
    }

    /**
     * 一键登录: asks for the token (5000 ms) when the check allowed it; the token is logged in
     * through LoginActivityViewModel.oneKeyLogin.
     */
    fun commonOneKey() {
        if (mCanOneKey) {
            mTokenAsked = true
            mPhoneHelp?.getLoginToken(this, 5000)
        } else ToastUtils.show("当前环境不支持一键登录，请尝试其他方式登录")
    }

    /**
     * 无法登录  呼出客服: loads the customer-service card, shown by the mUrl observer.
     */
    fun saveCallCustomerService() {
        mViewModel.getImageUrl()
    }

    /**
     * CallCustomerServiceDialog's buttons: 1 sends the card image to a WeChat chat, 2 saves it to
     * the gallery.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false)
                    .data(msg)
                    .target(
                        onSuccess = { result ->
                            val bitmap = (result as BitmapDrawable).bitmap
                            val weChatMsg = WXMediaMessage()
                            weChatMsg.mediaObject = WXImageObject(bitmap.bmpToByteArray())
                            mWechatApi.sendReq(SendMessageToWX.Req().apply {
                                this.message = weChatMsg
                                this.scene = SendMessageToWX.Req.WXSceneSession
                            })
                        }
                    )
                    .build()
                lifecycleScope.launch { Coil.imageLoader(mContext).enqueue(request) }
            }

            CallCustomerServiceDialog.SAVE_LOCAL -> {
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false)
                    .data(msg)
                    .target(
                        onSuccess = { result ->
                            (result as BitmapDrawable).bitmap.saveToLocal(mContext, "hunlihu") {
                                ToastUtils.show("保存成功")
                            }
                        }
                    )
                    .build()
                lifecycleScope.launch { Coil.imageLoader(mContext).enqueue(request) }
            }
        }
    }

    override fun onDestroy() {
        mPhoneHelp?.setAuthListener(null)
        MyApplication.loginViewIsStarted = false
        super.onDestroy()
    }
}
