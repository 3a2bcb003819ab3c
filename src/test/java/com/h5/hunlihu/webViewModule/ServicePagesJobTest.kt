package com.h5.hunlihu.webViewModule

import android.content.Intent
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.star.StartWalk
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** Feedback and help: the pages the app opens in its web view, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ServicePagesJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before @After fun process() = MvWalk.newProcess()

    /** The web screen [intent] opens: the address its web view loads, and what that address answers. */
    private fun page(intent: Intent): Pair<String, String> {
        val web = StartWalk.open(WebViewActivity::class.java, intent)
        val url = web.findViewById<com.brivolio.customview.webView.MyWebView>(R.id.wv_load).url
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            it.body!!.string()
        }
        web.finish()
        return url to body
    }

    @Test
    fun feedbackFromTheMvHomeAndHelpAndFeedbackFromMineOpenTheirPages() {
        val home = StartWalk.toHome()
        StartWalk.click(home, R.id.to_mv)
        val mv = StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(home))
        MvWalk.tap(mv, "反馈")
        assertEquals(LoginActivity::class.java.name, MvWalk.next(mv).component!!.className)
        StartWalk.logIn("13800000311")
        MvWalk.tap(mv, "反馈")
        val (opinion, feedback) = page(MvWalk.next(mv))
        assertTrue(opinion, opinion.startsWith(BackendStandIn.baseUrl() + "/spage/src/Opinion?token=") && feedback.contains("意见反馈"))

        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, R.id.fl_user_info_help)
        val (helpUrl, help) = page(MvWalk.next(home))
        assertTrue(helpUrl, helpUrl.endsWith("/minicode/question_2?inApp=1") && help.contains("帮助中心"))
        StartWalk.click(home, R.id.fl_home_user_info_feedback)
        assertTrue(page(MvWalk.next(home)).second.contains("意见反馈"))
    }
}
