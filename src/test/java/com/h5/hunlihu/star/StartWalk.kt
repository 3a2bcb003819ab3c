package com.h5.hunlihu.star

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import java.time.Duration

/** The start path as a user walks it: the host's part (starting screens, letting time pass, reading what shows). */
object StartWalk {
    private var port = 0

    /** A fresh stand-in for each test class, on one port: the app reads the server setting once a process.
     *  Each test's app adds a log adapter to the logger, which outlives it; the class starts with none, else each line is logged once per earlier test. */
    fun startServer() {
        com.orhanobut.logger.Logger.clearLogAdapters()
        val url = BackendStandIn.start(port)
        port = java.net.URI(url).port
        System.setProperty("hunlihu.server", url)
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        screens.removeAll { it.get().application !== RuntimeEnvironment.getApplication() }
        return Robolectric.buildActivity(type, intent).also { screens += it }.setup().get().also { settle() }
    }

    /** Lets the main thread run what is due, [millis] of emulated time, while background work answers. */
    fun settle(millis: Long = 500) {
        repeat((millis / 100).toInt().coerceAtLeast(1)) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            closeFinished()
        }
    }

    /** The system's part: a screen that called finish() is taken down. */
    private fun closeFinished() {
        screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            screens -= it
            it.pause().stop().destroy()
        }
    }

    /**
     * The user comes back to [screen] after other screens covered it: it stops, then restarts; a single-task screen
     * that [intent] starts again gets it as its new intent.
     */
    fun backTo(screen: Activity, intent: Intent? = null) {
        val c = screens.first { it.get() === screen }.pause().stop().restart()
        intent?.let { c.newIntent(it) }
        c.resume()
        settle()
    }

    /** The next screen [from] starts, waiting up to [millis] of emulated time for it. */
    fun nextScreen(from: Activity, millis: Long = 5000): Intent? {
        val shadow = shadowOf(from)
        repeat((millis / 100).toInt()) {
            shadow.nextStartedActivity?.let { return it }
            settle(100)
        }
        return shadow.nextStartedActivity
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        settle(100)
    }

    /** The text of the last toast, or null. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** WeChat on the phone, as far as its SDK checks it: installed under its name, signed with the certificate the SDK expects. */
    fun installWechat() {
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
            signatures = arrayOf(Signature(certificate))
        })
    }

    /** The message the SDK next starts WeChat with, waiting up to [millis] of emulated time for it. */
    fun sentToWechat(millis: Long = 5000): SendMessageToWX.Req? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat((millis / 100).toInt()) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }
                ?.let { return SendMessageToWX.Req().apply { fromBundle(it.extras) } }
            settle(100)
        }
        return null
    }

    /** The first launch through the agreement and consent to the invitation home, as StartJobTest walks it. */
    fun toHome(): HomeMainActivity {
        val splash = open(StartPagerActivity::class.java)
        val agreement = open(ReadAgreementActivity::class.java, nextScreen(splash))
        click(agreement, R.id.tv_show_privacy_agree)
        click(agreement, R.id.tv_start)
        return open(HomeMainActivity::class.java, nextScreen(agreement))
    }

    /** SMS log-in on the log-in screen as a user does it: number, 获取验证码, the code "sent", agreement ticked, 登录. */
    fun smsLogIn(login: Activity, phone: String) {
        type(login, R.id.et_phone_login_number, phone)
        click(login, R.id.tv_login_get_code)
        repeat(50) { if (BackendStandIn.lastSmsCode(phone) == null) settle(100) }   // the code's answer may come late
        type(login, R.id.et_phone_login_code, BackendStandIn.lastSmsCode(phone)!!)
        click(login, R.id.cb_login_isRead)
        click(login, R.id.tv_login_ensure)
        settle(1000)
    }

    /** Opens the log-in screen as ChoiceJump does when one-key log-in is unavailable, and logs [phone] in by SMS. */
    fun logIn(phone: String = "13800000001") {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("WhereComeFrom", "Card")
        smsLogIn(open(LoginActivity::class.java, intent), phone)
    }

    /** WeChat's answer to a log-in request as WeChat hands it to the app's entry activity. */
    fun wechatAnswer(code: String): Intent {
        val extras = android.os.Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(it) }
        val content = "weixin://sendresp"
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_wxapi_command_type", 1)
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
    }

    /** The texts a user sees on [activity], dialogs over it included. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
