/*
 * Checks two free-use limits of the MV jobs by driving the real screens against BackendStandIn: a
 * free user's sixth work is refused, and a work's sixth SD export asks for payment. The server
 * starts once for the class, and each test runs between two MvWalk.newProcess resets, which clear
 * MyApplication.sNeedToVideoList and give PreLoginChoiceJump a fresh lazy view model. Control
 * passes from the home screen to the VideoYlActivity preview, then to the editor, then to the
 * video list. Each screen is opened from the intent that the screen before it started.
 */
package com.h5.hunlihu.createVideo

import android.app.Activity
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import android.content.Intent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** The free limits the MV jobs rest on: five works a free user, five free SD exports a work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MvRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before @After fun process() = MvWalk.newProcess()

    /**
     * The intent is built from the calling screen, with template mid and a fixed 1080*1920 size,
     * and is opened as VideoYlActivity.
     */
    private fun preview(from: Activity, mid: String) = StartWalk.open(VideoYlActivity::class.java,
        Intent(from, VideoYlActivity::class.java).putExtra(VideoYlActivity.MID, mid).putExtra(VideoYlActivity.PIXEL, "1080*1920"))

    @Test
    fun aFreeUsersSixthWorkIsRefusedWithWorkManagementAndVipOffered() {
        val home = StartWalk.toHome()
        // Each test logs in with its own account, so the work and export counts start from zero
        // and are not shared between tests.
        StartWalk.logIn("13800000156")
        val yl = preview(home, "mv3001")
        // Each of the five taps must start a screen whose EDIT_VIDEO_IDS begins with "mvw",
        // meaning a new work was made; after five, the account is at its limit.
        repeat(5) {
            StartWalk.click(yl, R.id.ljzz)
            assertTrue(MvWalk.next(yl).getStringExtra("EDIT_VIDEO_IDS")!!.startsWith("mvw"))
        }
        StartWalk.click(yl, R.id.ljzz)
        // The sixth tap opens nothing within 500 ms; the limit dialog shows in its place.
        assertEquals(null, StartWalk.nextScreen(yl, 500))
        assertTrue(StartWalk.visibleTexts(yl).toString(), StartWalk.visibleTexts(yl).containsAll(listOf("视频创建已达上限", "作品管理", "开通会员")))
        EditorWalk.tap(yl, "开通会员")
        assertEquals(InvitationVipCenterActivity::class.java.name, MvWalk.next(yl).component!!.className)
    }

    @Test
    fun anUnpaidWorksSixthSdExportOffersThePurchaseWithTheSdTip() {
        val home = StartWalk.toHome()
        StartWalk.logIn("13800000157")
        // Four photos, so the pick of four below finds them all.
        MvWalk.photosOnDevice(4)
        val yl = preview(home, "mv3003")
        StartWalk.click(yl, R.id.ljzz)
        val ed = StartWalk.open(OldEditVideoActivity::class.java, MvWalk.next(yl)).also { StartWalk.settle(2000) }
        MvWalk.tapRow(ed, R.id.rv_edit_video, 0)
        // The storage note shows only once per process, so it is accepted only when it is on
        // screen.
        if (EditorWalk.shown(ed, "存储权限使用说明").isNotEmpty()) EditorWalk.tap(ed, "同意")
        MvWalk.pickPhotos(ed, 4)
        EditorWalk.tap(ed, "导出")
        EditorWalk.tap(ed, "继续导出")   // texts left as they are; the first export goes out SD at once
        val list = StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(ed)).also { StartWalk.settle(1000) }
        StartWalk.settle(10000)   // the first export renders to done: the row opens the editor again
        // Exports are counted per work: the first one went out before the loop, so n = 0..3 are
        // exports 2 to 5, and each closes the editor. n = 4 is the sixth export, which keeps the
        // editor open with the purchase offer.
        repeat(5) { n ->
            MvWalk.tapRow(list, R.id.rv_video_list, 0, R.id.iv_item_video_list_preview_photo_01)
            val again = StartWalk.open(OldEditVideoActivity::class.java, MvWalk.next(list)).also { StartWalk.settle(2000) }
            EditorWalk.tap(again, "导出")
            EditorWalk.tap(again, "继续导出")   // texts left as they are
            EditorWalk.tap(again, "导出", -1)       // SD, as the choice starts
            if (n < 4) assertTrue(again.isFinishing || again.isDestroyed)
            else {
                assertFalse(again.isFinishing)
                val offer = StartWalk.visibleTexts(again)
                assertTrue(offer.toString(), offer.containsAll(listOf("标清免费试导5次已用完，购买后可继续导出", "支付￥30并导出")))
            }
        }
    }
}
