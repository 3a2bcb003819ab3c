package com.h5.hunlihu.invitationCard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** A share code (口令) copied before coming back to the app leads to a work made from its template, in that kind's editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShareCodeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun aCodeOfEachKindLeadsToACreatedWorkInItsEditor() {
        val home = TemplateWalk.home()
        StartWalk.logIn()
        fun copyAndComeBack(text: String) {
            (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
            // Losing focus first makes the following gain a fresh return to the app on every call,
            // even when the home already holds focus.
            home.onWindowFocusChanged(false)
            home.onWindowFocusChanged(true)
            StartWalk.settle(1500)
        }

        copyAndComeBack("今天天气不错")   // no code in it: nothing offered
        assertFalse(StartWalk.visibleTexts(home).contains("领取"))

        // Each triple is the copied text, the offer the home must show, and the query key that the
        // editor URL must end with, followed by the new work's ids. The first code sits inside
        // other words and the second stands alone, and both must lead to an offer.
        for ((code, offer, key) in listOf(
            Triple("复制口令#inv1002#打开", "获得模板“白纱简约请柬”*1", "?ids="), Triple("#pos2001#", "获得模板“迎宾海报·金色”*1", "?p_ids="))) {
            copyAndComeBack(code)
            assertTrue(StartWalk.visibleTexts(home).contains(offer))
            TemplateWalk.tap(home, "领取")
            val editor = StartWalk.nextScreen(home)!!
            val work = editor.getStringExtra(WebViewActivity.EXTRA_IDS)!!
            // A created work's ids is the kind's prefix, a w and digits, such as invw12. The
            // failure message shows the value.
            assertTrue(work, work.matches(Regex("(inv|pos)w\\d+")))
            assertTrue(editor.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("$key$work"))
        }

        // An MV code offers its template title and 立即制作 rather than 领取. The editor it opens is
        // PagEditVideoActivity, carrying the work under EDIT_VIDEO_IDS.
        copyAndComeBack("#mv3001#")
        assertTrue(StartWalk.visibleTexts(home).contains("浪漫婚礼快剪"))
        TemplateWalk.tap(home, "立即制作", 1500)
        val mvEditor = StartWalk.nextScreen(home)!!
        assertEquals(PagEditVideoActivity::class.java.name, mvEditor.component!!.className)
        assertTrue(mvEditor.getStringExtra("EDIT_VIDEO_IDS")!!.startsWith("mvw"))
    }
}
