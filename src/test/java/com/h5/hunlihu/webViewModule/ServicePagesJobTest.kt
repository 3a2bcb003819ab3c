package com.h5.hunlihu.webViewModule

import android.content.Intent
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.star.StartWalk
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** Feedback and help: the addresses the app opens in its web view, feedback with the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ServicePagesJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before @After fun process() = MvWalk.newProcess()

    /** The address the web screen [intent] opens loads in its web view. */
    private fun page(intent: Intent): String {
        val web = StartWalk.open(WebViewActivity::class.java, intent)
        val url = web.findViewById<com.brivolio.customview.webView.MyWebView>(R.id.wv_load).url
        // Only the loaded address is checked, so the web screen is finished as soon as it has been
        // read.
        web.finish()
        return url
    }

    @Test
    fun feedbackFromTheMvHomeAndHelpAndFeedbackFromMineOpenTheirPages() {
        val home = StartWalk.toHome()
        StartWalk.click(home, R.id.to_mv)
        val mv = StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(home))
        EditorWalk.tap(mv, "反馈")
        assertEquals(LoginActivity::class.java.name, MvWalk.next(mv).component!!.className)
        StartWalk.logIn("13800000311")
        // The token is read only after logIn, because the expected feedback address embeds the
        // current user's token.
        val token = GlobalContext.get().get<DataManage>().userInfoData.value!!.mToken
        val opinion = BackendStandIn.baseUrl() + "/spage/src/Opinion?token=$token&from=app"
        EditorWalk.tap(mv, "反馈")
        // The same tap, now logged in, must open the web screen rather than the login screen.
        assertEquals(opinion, page(MvWalk.next(mv)))

        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, R.id.fl_user_info_help)
        assertEquals(BackendStandIn.baseUrl() + "/minicode/question_2?inApp=1", page(MvWalk.next(home)))
        StartWalk.click(home, R.id.fl_home_user_info_feedback)
        // Feedback from the user panel must give exactly the same address as feedback from the MV
        // home.
        assertEquals(opinion, page(MvWalk.next(home)))
    }
}
