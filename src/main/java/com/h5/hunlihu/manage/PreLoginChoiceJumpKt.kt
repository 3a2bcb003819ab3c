/*
 * Runs one-key phone login through PhoneNumberAuthHelper. ChoiceJump builds a result listener,
 * configures the authorization page through initJVerUI and starts an environment check. After
 * that, the listener drives the flow by result code. Code 600000 adds OneKeyLoginFragment with the
 * token, 600024 requests the login token, and most failures fall back to LoginActivity with the
 * same from tag.
 */
@file:JvmName("PreLoginChoiceJumpKt")

package com.h5.hunlihu.manage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.h5.hunlihu.MyInterface.showLoadingView
import com.h5.hunlihu.R
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.login.OneKeyLoginFragment
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getResDrawable
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.orhanobut.logger.Logger

fun Context.ChoiceJump(
    from: String = "Card"
) {
    // Declared before the listener so its callbacks can reach the helper. It is assigned below
    // before checkEnvAvailable starts the flow, which the non-null assertions rely on.
    var phoneHelp: PhoneNumberAuthHelper? = null
    val tokenResultListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(result: String) {
            Logger.e("阿里云一键登录在ChoiceJump返回的结果为:$result")
            val ret: TokenRet = JSON.parseObject(result, TokenRet::class.java)
            // The login loading is hidden for every success callback, before the code is checked.
            phoneHelp!!.hideLoginLoading()
            // For 600001 and 600002 the host's own loading view is also hidden, but only if it
            // implements showLoadingView.
            if (ret.code == "600001" || ret.code == "600002") {
                if (this@ChoiceJump is showLoadingView) {
                    this@ChoiceJump.hideLoading()
                }
            }
            // The receiver must be an AppCompatActivity for this cast. The fragment is added with
            // no container under an empty tag, and commitAllowingStateLoss lets the commit go
            // through even after state is saved.
            if (ret.code == "600000") {
                (this@ChoiceJump as AppCompatActivity).supportFragmentManager.beginTransaction().apply {
                    add(
                        OneKeyLoginFragment.newInstance(
                            code = ret.token,
                            from = from
                        ),
                        ""
                    )
                    commitAllowingStateLoss()
                }
                phoneHelp!!.quitLoginPage()
            }
            // Requests the login token with a 5000 timeout; its result comes back through this
            // same listener.
            if (ret.code == "600024") {
                phoneHelp!!.getLoginToken(this@ChoiceJump, 5000)
            }
        }

        override fun onTokenFailed(result: String?) {
            Logger.e("阿里云一键登录失败后返回的结果为:$result")
            if (this@ChoiceJump is showLoadingView) {
                this@ChoiceJump.hideLoading()
            }

            val ret: TokenRet = JSON.parseObject(result, TokenRet::class.java)
            // The toast is skipped for 700000, 700001 and 600008. For example, code 600011 shows
            // the toast and then opens LoginActivity.
            if (ret.code != "700000" &&
                ret.code != "700001" &&
                ret.code != "600008"
            ) {
                ToastUtils.show("一键登录失败，请尝试其他方式登录:${ret.msg},${ret.code}")
            }
            // Every code except 700000 falls back to LoginActivity with from passed as
            // WhereComeFrom. The auth page is closed in all cases.
            if (ret.code != "700000") {
                this@ChoiceJump.startActivity(Intent(this@ChoiceJump,LoginActivity::class.java).apply {
                    putExtra("WhereComeFrom", from)
                })
            }
            phoneHelp!!.quitLoginPage()
        }
    }

    phoneHelp = PhoneNumberAuthHelper.getInstance(this, tokenResultListener)
    initJVerUI(phoneHelp, this)
    phoneHelp?.keepAuthPageLandscapeFullSreen(true)

    phoneHelp.setUIClickListener { code, context, jsonString ->
        Logger.e("点击的结果为:$jsonString 以及$code")
    }

    // Starts the environment check; its result arrives in the listener above and begins the chain.
    phoneHelp.checkEnvAvailable(2)

}

/**
 * 配置一键登录授权页的界面
 */
private fun initJVerUI(instance: PhoneNumberAuthHelper, mContext: Context) {
    // The second setLogBtnText replaces the empty one. The button background is given as a
    // resource name, while the page and logo drawables are resolved from mContext.
    val authUIConfig = AuthUIConfig.Builder()
        .setNavColor(Color.TRANSPARENT)
        .setNavReturnHidden(true)
        .setStatusBarColor(Color.TRANSPARENT)
        .setNavText("")
        .setAppPrivacyOne("《用户协议》", "https://app.example/agreement/yhxy.html")
        .setAppPrivacyTwo("《隐私协议》", "https://app.example/agreement/yssm.html")
        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#448DC8"))
        .setLogBtnText("")
        .setLogBtnText("本机号码一键登录")
        .setLightColor(true)
        .setPageBackgroundDrawable(mContext.getResDrawable(R.drawable.one_login_bg))
        .setLogBtnBackgroundPath("one_login_btn_bg")
        .setLogBtnTextColor(Color.parseColor("#FD4365"))
        .setLogBtnTextSizeDp(1)
        .setLogBtnHeight(42)
        .setLogBtnWidth(270)
        .setLogoImgDrawable(mContext.getResDrawable(R.drawable.one_logo_ic))
        .setLogoWidth(79)
        .setLogoHeight(79)
        .create()
    // ChoiceJump applies this config before the environment check, so it is in place before any
    // callback opens or uses the page.
    instance.setAuthUIConfig(authUIConfig)
}
