/*
 * Tests log-in from the home's 我的 tab under Robolectric, against the backend that BackendStandIn
 * runs for the class. loginFromHome opens the log-in screen from a logged-out home. Each test then
 * logs in another way, by SMS, password, an overseas number or a WeChat answer, and reads the
 * result from the user that DataManage holds, got through Koin. Wrong inputs are checked by the
 * toast each one shows, and an expired token and a local log-out show how the stored user is
 * cleared.
 */
package com.h5.hunlihu.login

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.wxapi.WXEntryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Read from Koin on each access; a null value means nobody is logged in.
     */
    private val user get() = GlobalContext.get().get<DataManage>().userInfoData

    /** 我的 on the home leads to log-in (one-key unavailable); an SMS log-in of a new number shows the user there. */
    private fun loginFromHome(): Pair<com.h5.hunlihu.invitationCard.home.HomeMainActivity, LoginActivity> {
        val home = StartWalk.toHome()
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        val toLogin = StartWalk.nextScreen(home)!!
        // With nobody logged in, 我的 must start LoginActivity.
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        return home to StartWalk.open(LoginActivity::class.java, toLogin)
    }

    @Test
    fun smsLogInFromMyTabShowsTheUser() {
        val (home, login) = loginFromHome()
        StartWalk.click(login, R.id.tv_login_one_key)
        // One-key log-in is unavailable in this environment, so the app refuses it with a toast.
        assertEquals("当前环境不支持一键登录，请尝试其他方式登录", StartWalk.lastToast())

        StartWalk.smsLogIn(login, "13900001234")
        assertTrue(login.isFinishing)
        assertEquals("13900001234", user.value!!.mAccount)
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        assertTrue(StartWalk.visibleTexts(home).contains("13900001234"))
    }

    @Test
    fun wrongInputsShowTheCodesMessagesAndPasswordLogInWorks() {
        val (_, login) = loginFromHome()
        StartWalk.click(login, R.id.tv_login_ensure)   // the agreement unticked: its popup asks first
        assertTrue(StartWalk.visibleTexts(login).containsAll(listOf("请阅读并同意以下协议", "我已认真阅读并同意《用户协议》、《隐私协议》", "同意")))
        // Agreeing in the popup ticks the agreement box and closes the popup.
        TemplateWalk.tap(login, login.window.decorView.findViewById(R.id.ag_xy))
        assertTrue(login.findViewById<CheckBox>(R.id.cb_login_isRead).isChecked)
        assertFalse(StartWalk.visibleTexts(login).contains("请阅读并同意以下协议"))
        StartWalk.click(login, R.id.tv_login_ensure)
        // With nothing typed, the code check answers first.
        assertEquals("请输入6位验证码", StartWalk.lastToast())
        StartWalk.type(login, R.id.et_phone_login_number, "1390000")
        StartWalk.click(login, R.id.tv_login_get_code)
        // A 7-digit number is refused before any code is sent.
        assertEquals("请输入正确的手机号码", StartWalk.lastToast())

        StartWalk.type(login, R.id.et_phone_login_number, "13900005678")
        StartWalk.click(login, R.id.tv_login_get_code)
        // A 5-digit code is refused even after a code was sent.
        StartWalk.type(login, R.id.et_phone_login_code, "12345")
        StartWalk.click(login, R.id.tv_login_ensure)
        assertEquals("请输入6位验证码", StartWalk.lastToast())
        val sent = BackendStandIn.lastSmsCode("13900005678")!!
        // The code differs from the sent one, so the backend must refuse it and nobody is logged
        // in.
        StartWalk.type(login, R.id.et_phone_login_code, if (sent == "111111") "222222" else "111111")
        StartWalk.click(login, R.id.tv_login_ensure)
        assertEquals("验证码错误", StartWalk.lastToast())
        assertNull(user.value)

        // Switches to password log-in; the code field now takes the password.
        StartWalk.click(login, R.id.account_login_linearLayout)
        StartWalk.type(login, R.id.et_phone_login_number, "13800000000")
        StartWalk.type(login, R.id.et_phone_login_code, "654321")
        StartWalk.click(login, R.id.tv_login_ensure)
        assertEquals("账号或密码错误", StartWalk.lastToast())
        StartWalk.type(login, R.id.et_phone_login_code, "123456")
        StartWalk.click(login, R.id.tv_login_ensure)
        EditorWalk.waitFor { user.value != null }   // the answer may come late
        assertEquals("13800000000", user.value!!.mAccount)
    }

    @Test
    fun anOverseasNumberGetsItsCodeWithItsCountryCode() {
        val (_, login) = loginFromHome()
        assertEquals("+86", login.findViewById<TextView>(R.id.tv_choice_country).text.toString())
        StartWalk.click(login, R.id.tv_choice_country)
        val rows = login.window.decorView.findViewById<RecyclerView>(R.id.rv_dialog_choice_country)
        rows.getChildAt(1).performClick()   // 中国香港 +852
        StartWalk.settle()
        assertEquals("+852", login.findViewById<TextView>(R.id.tv_choice_country).text.toString())
        StartWalk.smsLogIn(login, "51234567")
        // The stored country code has no plus sign.
        assertEquals("852", user.value!!.mCountryCode)
    }

    @Test
    fun anExpiredTokenLogsTheUserOut() {
        val (home, _) = loginFromHome().also { StartWalk.smsLogIn(it.second, "13900004321") }
        // copy keeps every other field, so only the token becomes invalid.
        user.value = (user.value as UserInfo).copy(mToken = "expired")
        // Opening 我的 sends the expired token, and the backend's refusal logs the user out.
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.settle(1000)
        assertEquals("登录失效，已在其他设备登录", StartWalk.lastToast())
        assertNull(user.value)
    }

    @Test
    fun aWechatAnswerLeadsThroughBindPhoneToALoggedInUser() {
        val (home, login) = loginFromHome()
        // An unknown WeChat code asks for a phone and shows the bind-phone panel.
        StartWalk.open(WXEntryActivity::class.java, StartWalk.wechatAnswer("wx-auth-1"))
        StartWalk.settle(1000)
        assertEquals("请绑定手机号", StartWalk.lastToast())
        assertTrue(login.findViewById<View>(R.id.bdsj).isShown)
        StartWalk.type(login, R.id.et_phone_login_number, "13900008888")
        StartWalk.click(login, R.id.tv_login_get_code)
        StartWalk.type(login, R.id.et_phone_login_code, BackendStandIn.lastSmsCode("13900008888")!!)
        StartWalk.click(login, R.id.tv_login_ensure)
        assertTrue(login.isFinishing)
        assertEquals("13900008888", user.value!!.mAccount)

        // Logs out only in the app; the binding stays in the backend.
        GlobalContext.get().get<DataManage>().putUserInfo(null)
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        val again = StartWalk.open(LoginActivity::class.java, StartWalk.nextScreen(home))
        StartWalk.open(WXEntryActivity::class.java, StartWalk.wechatAnswer("wx-auth-1"))
        StartWalk.settle(1000)
        // The same WeChat code now leads to the bound phone, so log-in finishes with no bind step.
        assertTrue(again.isFinishing)
        assertEquals("13900008888", user.value!!.mAccount)
    }
}
