package com.h5.hunlihu.invitationCard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

/** The rules the template jobs rest on: the filtered search's key after a category pick, a share code for a template made before. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TemplateRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun aFilterAfterACategoryPickSearchesTheCategory() {
        // Route key 婚礼 at index 0 makes 婚礼 the search word before the category tap, so a result
        // list still holding 婚礼 templates would show the category was ignored.
        val search = StartWalk.open(NewBookSearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NewBookSearchActivity::class.java)
            .putExtra(NewBookSearchActivity.EXTRA_ROUTE_KEY, "婚礼").putExtra(NewBookSearchActivity.EXTRA_ROUTE_INDEX, "0"))
        TemplateWalk.tap(search, "长页")   // a category replaces the typed word
        TemplateWalk.tap(search, "筛选")
        TemplateWalk.tap(search, "免费")
        TemplateWalk.tap(search, "确定", 1500)
        val texts = StartWalk.visibleTexts(search)   // the key 长页: the free long pages, not the free 婚礼 ones
        // 白纱简约请柬 and 红韵中式婚礼 are free 婚礼 matches that must be missing, while 童趣生日会 and 回门喜宴 must be
        // shown.
        assertTrue(texts.toString(), texts.containsAll(listOf("童趣生日会", "回门喜宴")) && "白纱简约请柬" !in texts && "红韵中式婚礼" !in texts)
    }

    @Test
    fun aCodeForATemplateMadeBeforeOffersToContinueItOrMakeANewOne() {
        val home = TemplateWalk.home()
        // This phone number is used by no other test here, so the works counted in this test are
        // this account's alone.
        StartWalk.logIn("13800000003")
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        fun take(code: String): String {
            clipboard.setPrimaryClip(ClipData.newPlainText("", code))
            home.onWindowFocusChanged(true)
            StartWalk.settle(1500)
            TemplateWalk.tap(home, "领取")
            // When no screen was started the result is an empty string, which the later takes of
            // the same code expect because they stop at a dialog.
            return StartWalk.nextScreen(home)?.getStringExtra(WebViewActivity.EXTRA_IDS) ?: ""
        }
        val first = take("#inv1004#")
        // The same code wrapped in other words opens no editor the second time. The test then
        // checks the continue dialog.
        assertEquals("", take("#inv1004# 再次"))
        assertTrue(StartWalk.visibleTexts(home).contains("检测到你编辑过此模板，是否继续上一次编辑"))
        TemplateWalk.tap(home, "继续编辑")
        // 继续编辑 reopens the first work, with the same ids.
        assertEquals(first, StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_IDS))
        // A third take shows the dialog again. 重新创建 must then start a new, non-empty work ids that
        // differs from the first.
        assertEquals("", take("#inv1004# 第三次"))
        TemplateWalk.tap(home, "重新创建")
        val fresh = StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_IDS)!!
        assertNotEquals(first, fresh)
        assertFalse(fresh.isEmpty())
    }
}
