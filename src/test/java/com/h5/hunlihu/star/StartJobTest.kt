/*
 * Walks a first launch against the class's server: splash to agreement, consent, home, then a
 * second splash. Each screen is opened from the Intent that the one before it started, taken from
 * StartWalk.nextScreen. Every step first asserts that Intent's target class. The second splash
 * runs after consent in the same test and must go straight to home.
 */
package com.h5.hunlihu.star

import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.HomeMainFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun firstLaunchPassesAgreementAndConsentToHomeSecondGoesStraightHome() {
        val splash = StartWalk.open(StartPagerActivity::class.java)
        val toAgreement = StartWalk.nextScreen(splash)!!
        assertEquals(ReadAgreementActivity::class.java.name, toAgreement.component!!.className)

        val agreement = StartWalk.open(ReadAgreementActivity::class.java, toAgreement)
        StartWalk.click(agreement, R.id.tv_show_privacy_agree)
        // Once tv_show_privacy_agree is tapped, no visible text may still mention 隐私政策.
        assertTrue(StartWalk.visibleTexts(agreement).none { it.contains("隐私政策") })
        StartWalk.click(agreement, R.id.tv_start)
        val toHome = StartWalk.nextScreen(agreement)!!
        assertEquals(HomeMainActivity::class.java.name, toHome.component!!.className)

        val home = StartWalk.open(HomeMainActivity::class.java, toHome)
        // Home must host HomeMainFragment and start with the home tab selected.
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeMainFragment })
        assertTrue(home.findViewById<android.view.View>(R.id.tv_home_activity_home).isSelected)

        val secondSplash = StartWalk.open(StartPagerActivity::class.java)
        assertEquals(HomeMainActivity::class.java.name, StartWalk.nextScreen(secondSplash)!!.component!!.className)
    }
}
