/*
 * Tests the 婚礼文案 screen reached from 我的 under Robolectric, on a phone-sized screen, against a
 * backend seeded with extra copy texts. The class setup copies the default seed, appends texts to
 * its copywriting list and restarts the backend on the port the app already uses. Each test logs
 * in with its own number, taps tabs and list rows, and checks visible texts, the clipboard, the
 * star drawable, toasts and the intents the screen starts. The collection and search screens are
 * started for a result and walked through forResult, which hands their result back to the list.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.io.File

/** 婚礼文案 from 我的: categories and their filters, copy, collect and the collection, search, 使用模板. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CopywritingJobTest {
    companion object {
        /** The stand-in with 25 more 良缘… texts (a search for 良缘 has two pages) and two 父母致辞 texts with images. */
        @BeforeClass @JvmStatic fun server() {
            val seed = Json.parseToJsonElement(BackendStandIn.defaultSeed().readText()).jsonObject
            // Ids are 10 followed by the number, so none clash; each text contains 良缘, so with the
            // default 良缘由夙缔… a search for 良缘 finds 26.
            val more = (1..25).map { """{"id":"10$it","leixing":"婚礼致辞","yongtu":"新郎致辞","copywriting":"良缘佳偶第${it}篇","target_product":""}""" } +
                """{"id":"201","leixing":"婚礼致辞","yongtu":"父母致辞","copywriting":"感恩父母","target_product":"imgs","target_product_info":{"imgs":["a1.png","a2.png"]}}""" +
                """{"id":"202","leixing":"婚礼致辞","yongtu":"父母致辞","copywriting":"父母之恩","target_product":"imgs","target_product_info":{"imgs":["b1.png"]}}"""
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit() }
            // Every other seed key is kept; only copywriting becomes the old list plus the new
            // texts, and the file goes when the JVM exits.
            file.writeText(JsonObject(seed + ("copywriting" to JsonArray(seed.getValue("copywriting").jsonArray + more.map(Json::parseToJsonElement)))).toString())
            StartWalk.startServer()   // the port the app keeps for the process, restarted with this seed
            // The port is read from the hunlihu.server system property, so the app reaches the
            // reseeded backend at its old address.
            BackendStandIn.start(java.net.URI(System.getProperty("hunlihu.server")).port, file)
        }
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    private fun texts(a: Activity) = StartWalk.visibleTexts(a)

    /**
     * A row counts as collected when its star's drawable was created from the collected icon; the
     * holder at that adapter position must be bound, or the non-null assertion fails.
     */
    private fun collected(a: Activity, row: Int) = shadowOf((MvWalk.list(a, R.id.rv_hl_wa_list)
        .findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.sc)).drawable)
        .createdFromResId == R.drawable.preview_invitation_collectioned_ic

    /** A screen [from] starts for its result, walked by [walk]; its result handed back as the system does. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>, walk: (T) -> Unit) {
        // Takes the intent the list last started for a result, opens it and lets walk drive it,
        // then feeds the screen's result code and intent back to the list.
        val started = shadowOf(from).nextStartedActivityForResult
        val screen = StartWalk.open(type, started.intent)
        walk(screen)
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        StartWalk.settle(1000)
    }

    /** 婚礼文案, opened from 我的 after logging in as [phone]. */
    private fun copywriting(phone: String): WeddingCwActivity {
        val home = StartWalk.toHome()
        StartWalk.logIn(phone)
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, R.id.hlwa)
        return StartWalk.open(WeddingCwActivity::class.java, MvWalk.next(home)).also { StartWalk.settle(1000) }
    }

    @Test
    fun copywritingFiltersCopiesCollectsSearchesAndUsesItsTemplates() {
        val cw = copywriting("13800000281")
        val all = listOf("感谢各位亲朋好友百忙之中前来见证我们的幸福时刻。", "我们结婚啦，诚邀您共赴这场爱的约定。", "良缘由夙缔，佳偶自天成。")
        // The message prints the visible texts when the check fails.
        assertTrue(texts(cw).toString(), texts(cw).containsAll(listOf("婚礼文案", "全部文案", "婚礼致辞", "请柬文案", "复制文案", "使用模板", "分享") + all))

        EditorWalk.tap(cw, "请柬文案")
        // 请柬文案 hides the first default text and shows its sub-filters; 订婚 then leaves only the
        // third.
        assertTrue(texts(cw).toString(), texts(cw).containsAll(listOf("全部", "婚礼", "订婚") + all.drop(1)) && all[0] !in texts(cw))
        EditorWalk.tap(cw, "订婚")
        assertEquals(listOf(all[2]), texts(cw).filter { it in all })
        EditorWalk.tap(cw, "全部文案")

        // Row 1 shows all[1]: copying it puts it on the clipboard, and collecting it must answer
        // 收藏成功.
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 1, R.id.fzwa)
        assertEquals(all[1], MyWorksWalk.clipboard())
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 1, R.id.sc)
        assertEquals("收藏成功", StartWalk.lastToast())
        // A new screen reads the collection again, so only row 1 shows the collected star.
        val again = StartWalk.open(WeddingCwActivity::class.java).also { StartWalk.settle(1000) }
        assertTrue(collected(again, 1) && !collected(again, 0))
        again.finish()

        EditorWalk.tap(cw, "收藏的文案")
        forResult(cw, WenAnCollectionActivity::class.java) { coll ->
            StartWalk.settle(1000)
            assertEquals(listOf(all[1]), texts(coll).filter { it in all })
            // Uncollecting the only collected text leaves the collection screen empty.
            MvWalk.tapRow(coll, R.id.wen_an_sc_rc, 0, R.id.sc)
            assertEquals("取消成功", StartWalk.lastToast())
            assertTrue(texts(coll).contains("暂无数据"))
            coll.onBackPressed()
        }
        // Back on the list, row 1 has lost its star, so the returned result refreshed it.
        assertFalse(collected(cw, 1))

        EditorWalk.tap(cw, "搜索文案")
        forResult(cw, WenAnSearchActivity::class.java) { search ->
            StartWalk.click(search, R.id.btn_search_sure)
            // An empty search keeps the search screen open.
            assertFalse(search.isFinishing)
            StartWalk.type(search, R.id.et_search_template_key, "良缘")
            StartWalk.click(search, R.id.btn_search_sure)
        }
        // Of the three default texts only all[2] contains 良缘.
        assertEquals(listOf(all[2]), texts(cw).filter { it in all })

        // 使用模板 on the search's first row opens poster pos2004; on 全部文案 the first row opens
        // invitation inv1001.
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 0, R.id.symb)
        assertEquals("pos2004", MvWalk.next(cw).getStringExtra(PosYlActivity.PID))
        EditorWalk.tap(cw, "全部文案")
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 0, R.id.symb)
        assertEquals("inv1001", MvWalk.next(cw).getStringExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS))
    }

    @Test
    fun aSearchsNextPageKeepsItsWordAndEachImageRowPreviewsItsOwnImages() {
        val cw = copywriting("13800000282")
        EditorWalk.tap(cw, "搜索文案")
        forResult(cw, WenAnSearchActivity::class.java) { search ->
            StartWalk.type(search, R.id.et_search_template_key, "良缘")
            StartWalk.click(search, R.id.btn_search_sure)
        }
        val rv = MvWalk.list(cw, R.id.rv_hl_wa_list)
        // Scrolling to the last row makes the list load the search's next page.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        StartWalk.settle(1500)
        val rows = (rv.adapter as WeddingCwActivity.Adapter).data
        assertEquals(26, rows.size)   // 良缘由夙缔… and the 25, each once
        // Every row still contains 良缘, so the next page kept the search word.
        assertTrue(rows.all { "良缘" in it.copywriting })

        EditorWalk.tap(cw, "婚礼致辞")
        EditorWalk.tap(cw, "父母致辞")
        // The first image of each 父母致辞 row must open a preview of exactly that row's images, in
        // order.
        for ((row, imgs) in listOf(0 to listOf("a1.png", "a2.png"), 1 to listOf("b1.png"))) {
            val grid = rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rv_imgs)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(imgs, MvWalk.next(cw).getStringArrayListExtra("imgs"))
        }
    }
}
