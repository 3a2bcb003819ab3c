/*
 * Checks that each browsing route from the template home leads to templates. Feed rows open
 * previews carrying their own template ids. A row's title and the 婚礼请柬 shortcut open a search on
 * the section's word, and the category icon opens a page whose entries search too. A single test
 * walks these routes in order from one home screen, with the server started once for the class.
 */
package com.h5.hunlihu.invitationCard

import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.HomeClassifyActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** The home feed, its "more", the shortcuts and the category page lead to templates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun feedRowsOpenPreviewsMoreShortcutAndCategoryFindTemplates() {
        val home = TemplateWalk.home()
        // Several views may share the rv_comm id, so only the one that is shown is taken as the
        // feed.
        val feed = TemplateWalk.all(home.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.rv_comm && it.isShown }
        assertEquals(4, feed.adapter!!.itemCount)   // the header and three rows
        val texts = StartWalk.visibleTexts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("婚礼请柬 热门婚礼模板", "森林童话", "红韵中式婚礼", "囍字订婚宴")))

        // Each title is paired with its expected id, so a tap must open the preview of that row's
        // own template and not just any preview.
        for ((title, ids) in listOf("森林童话" to "inv1003", "红韵中式婚礼" to "inv1001")) {
            TemplateWalk.tap(home, title)
            assertEquals(ids, StartWalk.nextScreen(home)!!.getStringExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS))
        }

        // A row's "more" (a tap on the row) and the shortcut 婚礼请柬 search the section's word.
        TemplateWalk.tap(home, feed.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.textView))
        val more = TemplateWalk.follow(home, NewBookSearchActivity::class.java)
        assertTrue(StartWalk.visibleTexts(more).containsAll(listOf("婚礼请柬", "森林童话", "白纱简约请柬", "红韵中式婚礼")))
        TemplateWalk.tap(home, "婚礼请柬")
        assertTrue(StartWalk.visibleTexts(TemplateWalk.follow(home, NewBookSearchActivity::class.java)).contains("红韵中式婚礼"))

        TemplateWalk.tap(home, home.findViewById(R.id.category_imgv))
        val category = TemplateWalk.follow(home, HomeClassifyActivity::class.java)
        // The category page must list the top entry and all five of its sections.
        assertTrue(StartWalk.visibleTexts(category).containsAll(listOf("请柬", "婚礼请柬", "父母邀请", "出阁宴", "回门答谢", "订婚宴")))
        TemplateWalk.tap(category, "父母邀请")
        // Searching from 父母邀请 must reach a template of that section.
        assertTrue(StartWalk.visibleTexts(TemplateWalk.follow(category, NewBookSearchActivity::class.java)).contains("感恩父母宴"))
    }
}
