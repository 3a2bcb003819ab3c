/*
 * Checks that the invitation, poster and MV works lists each start empty for a fresh login. Each
 * one must show a newly made work on return from its editor, with no app restart in between. The
 * three kinds are walked in turn from the same home activity, and the backend is shared across the
 * class.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.Intent
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class WorksTabTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before @After fun process() = MvWalk.newProcess()

    @Test
    fun worksTabsOpenAndShowAWorkMadeInTheEditorWithoutARestart() {
        val home = StartWalk.toHome()
        StartWalk.logIn()
        StartWalk.click(home, R.id.tv_home_activity_work)
        // A fresh login has no works yet, so the tab shows the empty-state text.
        assertTrue(StartWalk.visibleTexts(home).contains("暂无数据"))

        val preview = StartWalk.open(PreviewInvitationWebActivity::class.java, Intent(home, PreviewInvitationWebActivity::class.java)
            .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS, "inv1001")
            .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IS_FREE, "1"))
        StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
        // Create opens WebViewActivity. Going back to home, the list already shows the title with
        // no extra refresh step in the test.
        assertEquals(WebViewActivity::class.java.name, StartWalk.nextScreen(preview)!!.component!!.className)
        StartWalk.backTo(home)
        assertTrue(StartWalk.visibleTexts(home).contains("红韵中式婚礼"))

        StartWalk.click(home, R.id.tv_home_activity_home)
        StartWalk.click(home, R.id.to_pos)
        val posters = StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home))
        StartWalk.click(posters, R.id.tv_home_activity_work)
        assertTrue(StartWalk.visibleTexts(posters).contains("暂无数据"))
        // The poster preview carries template id, photo count and visit count extras, and its
        // create button opens the same WebViewActivity.
        val posPreview = StartWalk.open(PosYlActivity::class.java, Intent(home, PosYlActivity::class.java).putExtra(PosYlActivity.PID, "pos2001").putExtra(PosYlActivity.PHOTO_NUM, "1").putExtra(PosYlActivity.VISIT_NUM, "1"))
        StartWalk.click(posPreview, R.id.fl_preview_invitation_web_create_now_create)
        assertEquals(WebViewActivity::class.java.name, StartWalk.nextScreen(posPreview)!!.component!!.className)
        StartWalk.backTo(posters)
        assertTrue(StartWalk.visibleTexts(posters).contains("迎宾海报·金色"))

        StartWalk.click(posters, R.id.tv_home_activity_home)
        StartWalk.click(home, R.id.to_mv)
        val mv = StartWalk.open(VideoHomeMainActivity::class.java, StartWalk.nextScreen(home))
        EditorWalk.tap(mv, "我的视频")
        assertTrue(StartWalk.visibleTexts(mv).contains("暂无数据"))
        EditorWalk.tap(mv, "首页")
        val mvPreview = StartWalk.open(VideoYlActivity::class.java, Intent(home, VideoYlActivity::class.java)
            .putExtra(VideoYlActivity.MID, "mv3003").putExtra(VideoYlActivity.PIXEL, "1080*1920"))
        // ljzz opens OldEditVideoActivity. Finishing the preview and then the editor makes the
        // editor launch the next screen, and backTo(mv, that intent) returns with the new title on
        // 我的视频.
        StartWalk.click(mvPreview, R.id.ljzz)
        val editor = StartWalk.open(OldEditVideoActivity::class.java, StartWalk.nextScreen(mvPreview))
        mvPreview.finish()
        editor.finish()   // back from the editor: it brings the MV home's list again
        StartWalk.settle()
        StartWalk.backTo(mv, StartWalk.nextScreen(editor))
        assertTrue(StartWalk.visibleTexts(mv).contains("订婚纪念"))
    }
}
