/*
 * Walks the preview of 红韵中式婚礼 in a single test. The test covers the log-in gate, the 收藏 toggle and
 * copying the share link. It then taps 立即制作 three times: the first tap makes a new work, the
 * second offers to continue and reopens that same work, and the third uses 重新创建 to make a
 * different one. Logging in early means every step after that runs as a logged-in user on the same
 * preview screen.
 */
package com.h5.hunlihu.invitationCard

import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import com.h5.hunlihu.R
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** A template's preview: 收藏 toggles, share copies its link, 立即制作 opens the editor on a new work, then offers continue / new. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PreviewJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun collectShareAndCreateThenContinueOrNew() {
        val home = TemplateWalk.home()
        TemplateWalk.tap(home, "红韵中式婚礼")
        val preview = TemplateWalk.follow(home, PreviewInvitationWebActivity::class.java)
        // While logged out, the tap only opens the log-in screen; after logIn, the same preview
        // goes on.
        TemplateWalk.tap(preview, "立即制作")   // not logged in yet: the log-in screen
        assertEquals(LoginActivity::class.java.name, StartWalk.nextScreen(preview)!!.component!!.className)
        StartWalk.logIn()

        // The label changes to 已收藏 and back with each tap.
        TemplateWalk.tap(preview, "收藏")
        assertTrue(StartWalk.visibleTexts(preview).contains("已收藏"))
        TemplateWalk.tap(preview, "已收藏")
        assertTrue(StartWalk.visibleTexts(preview).contains("收藏"))

        // Child 2 of the title bar is taken as the share icon.
        TemplateWalk.tap(preview, (preview.findViewById<ViewGroup>(R.id.tb_comm_title)).getChildAt(2))   // the share icon
        TemplateWalk.tap(preview, "复制链接")
        val clip = (preview.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The copied link must end with this template's own preview ids.
        assertTrue(clip.toString(), clip.endsWith("/spage/src/preview?ids=inv1001"))

        TemplateWalk.tap(preview, "立即制作")
        val editor = StartWalk.nextScreen(preview)!!
        // The new work's ids start with "invw" and are carried into the editor url.
        val work = editor.getStringExtra(WebViewActivity.EXTRA_IDS)!!
        assertTrue(work.startsWith("invw"))
        assertTrue(editor.getStringExtra(WebViewActivity.EXTRA_URL)!!.contains("H5editor?ids=$work"))

        TemplateWalk.tap(preview, "立即制作")
        // A second tap on a template that already has a work asks whether to continue it.
        assertTrue(StartWalk.visibleTexts(preview).contains("检测到你编辑过此模板，是否继续上一次编辑"))
        TemplateWalk.tap(preview, "继续编辑")
        assertEquals(work, StartWalk.nextScreen(preview)!!.getStringExtra(WebViewActivity.EXTRA_IDS))
        TemplateWalk.tap(preview, "立即制作")
        TemplateWalk.tap(preview, "重新创建")
        val fresh = StartWalk.nextScreen(preview)!!.getStringExtra(WebViewActivity.EXTRA_IDS)!!
        // 重新创建 must make a new work, so its ids must differ from the first one's.
        assertTrue(fresh.startsWith("invw") && fresh != work)
    }
}
