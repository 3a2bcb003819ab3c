/*
 * Checks account rules end to end under Robolectric, driving the app's real screens against the
 * backend that BackendStandIn runs for the whole class. Each test reaches the home screen and logs
 * in with a number of its own, so the shared backend's user records do not clash. It then walks
 * the screens through the StartWalk, TemplateWalk and AccountWalk helpers and asserts on toasts,
 * visible texts and the backend's record of that user. The settings helper serves both the WeChat
 * test and the cancellation test.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.setting.SettingMainActivity
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
/** The rules the account jobs rest on: membership by kind, the WeChat bind state, account cancellation. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    /**
     * The backend starts before the first test and stops after the last, so every test in the
     * class shares its state.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Opens 我的, taps the 设置 text and builds the screen from the intent the home then starts, so
     * the home must be the activity that started it.
     */
    private fun settings(home: HomeMainActivity): SettingMainActivity {
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        TemplateWalk.text(home, "设置").performClick()
        return StartWalk.open(SettingMainActivity::class.java, StartWalk.nextScreen(home)).also { StartWalk.settle(1000) }
    }

    @Test
    fun recoveryFromTheBinGoesByEachKindsOwnMembership() {
        val home = StartWalk.toHome().also { StartWalk.logIn("13800000127") }
        // Creates two works of each kind through the backend's API as the logged-in user and
        // deletes them, so the bin holds invitations, posters and videos.
        AccountWalk.worksInTheBin()
        // Only poster membership is granted in the backend record, so the same account may recover
        // a poster but not an invitation.
        AccountWalk.user("13800000127").vipPoster = "2099-12-31"
        val bin = AccountWalk.fromUserCentre(home, R.id.hsz, UserInfoRecycleBinActivity::class.java)
        // The third tab lists the poster 简约迎宾牌; recovering it must succeed and drop its row.
        AccountWalk.tapChild(bin, R.id.ClickChange_my_foot_print, 2)
        AccountWalk.tapInRow(bin, "简约迎宾牌", R.id.iv_item_recycle_recycle_book)
        assertEquals("恢复成功", StartWalk.lastToast())
        assertFalse(StartWalk.visibleTexts(bin).contains("简约迎宾牌"))
        // On the first tab, recovering an invitation is refused, and the refusal shows as
        // on-screen text, not as a toast.
        AccountWalk.tapChild(bin, R.id.ClickChange_my_foot_print, 0)
        AccountWalk.tapInRow(bin, "白纱简约请柬", R.id.iv_item_recycle_recycle_book)
        assertTrue(StartWalk.visibleTexts(bin).contains("该功能为会员功能，请升级后操作"))
    }

    /** WeChat's answer to a log-in request as WeChat hands it to the app's entry activity. */
    private fun wechatAnswer(code: String): Intent {
        // The response carries the given code and errCode 0, the SDK's success value, written into
        // the bundle by the SDK's own toBundle.
        val extras = Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(it) }
        // This one string feeds both the content extra and the call behind _mmessage_checksum, so
        // the two always match, as do the version 0 and the package.
        val content = "weixin://sendresp"
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 1)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
    }

    @Test
    fun aWechatLogInShowsAsBoundAndUnbindingClearsIt() {
        val home = StartWalk.toHome()
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        val login = StartWalk.open(LoginActivity::class.java, StartWalk.nextScreen(home))
        // The code ends in 0130, the same digits as the nickname 微信用户0130 that settings must show
        // later.
        StartWalk.open(WXEntryActivity::class.java, wechatAnswer("wx-auth-0130"))
        StartWalk.settle(1000)
        // A WeChat log-in still needs a phone, bound here with the SMS code the backend recorded.
        StartWalk.type(login, R.id.et_phone_login_number, "13800000130")
        StartWalk.click(login, R.id.tv_login_get_code)
        StartWalk.type(login, R.id.et_phone_login_code, BackendStandIn.lastSmsCode("13800000130")!!)
        StartWalk.click(login, R.id.tv_login_ensure)
        val settings = settings(home)
        assertTrue(StartWalk.visibleTexts(settings).contains("微信用户0130"))
        (TemplateWalk.text(settings, "微信").parent as View).performClick()
        // After the tap on the row holding the 微信 label, the unbind confirmation appears and is
        // accepted.
        StartWalk.settle()
        TemplateWalk.text(settings, "确定解绑").performClick()
        StartWalk.settle(1000)
        assertTrue(StartWalk.visibleTexts(settings).contains("未绑定"))
        // Unbinding must also clear the nickname in the backend record, not only the label on
        // screen.
        assertEquals("", AccountWalk.user("13800000130").nickname)
    }

    @Test
    fun cancellingTheAccountRefusesAWrongCodeThenErasesIt() {
        val home = StartWalk.toHome().also { StartWalk.logIn("13800000132") }
        val settings = settings(home)
        (TemplateWalk.text(settings, "修改密码").parent as View).performClick()
        StartWalk.settle()
        StartWalk.click(settings, R.id.tv_modify_password_cancellation)
        StartWalk.click(settings, R.id.tv_setting_cancellation_ensure)
        StartWalk.click(settings, R.id.tv_dialog_cancellation_send_code)
        val sent = BackendStandIn.lastSmsCode("13800000132")!!
        // Picks a code that differs from the one sent: 222222 if the backend sent 111111, else
        // 111111, so this step never passes by chance.
        StartWalk.type(settings, R.id.et_dialog_cancellation_input_code, if (sent == "111111") "222222" else "111111")
        StartWalk.click(settings, R.id.tv_dialog_cancellation_tip_ensure)
        assertEquals("验证码错误", StartWalk.lastToast())
        StartWalk.type(settings, R.id.et_dialog_cancellation_input_code, sent)
        StartWalk.click(settings, R.id.tv_dialog_cancellation_tip_ensure)
        StartWalk.settle(2000)
        assertEquals("注销成功", StartWalk.lastToast())
        assertEquals(HomeMainActivity::class.java.name, StartWalk.nextScreen(settings)!!.component!!.className)
        // AccountWalk.user uses getValue, which throws for a missing key, so a failure means the
        // backend erased the account.
        assertTrue(runCatching { AccountWalk.user("13800000132") }.isFailure)
    }
}
