package com.h5.hunlihu.star

import android.app.Activity
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/**
 * Starts the app here (README: "Start the app"): the backend stand-in, the setting pointing at it, then the
 * launcher under Robolectric, walked as a user would; prints each screen and its visible texts.
 * Not a test (Surefire's default names skip it): run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    private fun show(screen: Activity) =
        println("== ${screen.javaClass.simpleName}\n" + StartWalk.visibleTexts(screen).joinToString(" | "))

    @Test
    fun start() {
        StartWalk.startServer()
        val splash = StartWalk.open(StartPagerActivity::class.java).also(::show)
        val agreement = StartWalk.open(ReadAgreementActivity::class.java, StartWalk.nextScreen(splash)).also(::show)
        StartWalk.click(agreement, R.id.tv_show_privacy_agree)
        show(agreement)
        StartWalk.click(agreement, R.id.tv_start)
        val home = StartWalk.open(HomeMainActivity::class.java, StartWalk.nextScreen(agreement))
        StartWalk.settle(3000)
        show(home)
        for (tab in listOf(R.id.tv_home_activity_work, R.id.tv_home_activity_user_info)) {
            StartWalk.click(home, tab)
            show(home)
        }
        StartWalk.click(home, R.id.tv_home_activity_home)
        StartWalk.click(home, R.id.to_pos)
        StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home)).also { StartWalk.settle(2000); show(it) }
        StartWalk.click(home, R.id.to_mv)
        StartWalk.open(VideoHomeMainActivity::class.java, StartWalk.nextScreen(home)).also { StartWalk.settle(2000); show(it) }
        BackendStandIn.stop()
    }
}
