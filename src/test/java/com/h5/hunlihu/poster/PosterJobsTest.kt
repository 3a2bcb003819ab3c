/*
 * Drives the poster screens end to end under Robolectric against BackendStandIn, which is started
 * once for the class in server() and stopped in stop(). posterHome logs a different phone number
 * in for each test, so each test's posters, collections and serials are its own. Steps act through
 * visible texts and view ids. Results are checked three ways: through the poster list adapter,
 * through rows the backend returns via EditorWalk.rows, and through the HTTP log that requests()
 * captures. Within a test the order matters, because each filter or action works on the state the
 * previous one left.
 */
package com.h5.hunlihu.poster

import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.h5.hunlihu.R
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.invitationCard.bookSearch.MyBookSearchActivity
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.shown
import com.h5.hunlihu.webViewModule.EditorWalk.tap
import com.h5.hunlihu.webViewModule.WebViewActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.io.ByteArrayOutputStream
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PosterJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Logs in before tapping to_pos, so the poster home loads as that user. The 1500 ms settle
     * lets its list requests answer before anything reads the list.
     */
    private fun posterHome(phone: String): PostHomeMainActivity {
        val home = StartWalk.toHome()
        StartWalk.logIn(phone)
        StartWalk.click(home, R.id.to_pos)
        return StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home)).also { StartWalk.settle(1500) }
    }

    /** The titles the category's poster list holds, in order. */
    private fun listed(posters: PostHomeMainActivity) =
        (posters.findViewById<RecyclerView>(R.id.poster_home_other_template).adapter as PostHomeFragment.Adapter).data.map { it.mSTitle }

    /** A filter button, its choices tapped, 确定. */
    private fun filter(posters: PostHomeMainActivity, button: Int, vararg choices: String) {
        StartWalk.click(posters, button)
        // Each choice is tapped on the last view showing that word; with two matches, nth is 1.
        choices.forEach { tap(posters, it, nth = shown(posters, it).size - 1) }
        tap(posters, "确定")
    }

    @Test
    fun thePosterHomeNarrowsACategoryBySortPhotosLayoutColourAndUse() {
        val posters = posterHome("13800001411")
        tap(posters, "海报")
        // The 海报 category's list before any filter.
        assertEquals(listOf("迎宾海报·金色", "简约迎宾牌", "订婚宴海报", "婚礼横幅·樱粉", "婚礼横幅·金红"), listed(posters))
        filter(posters, R.id.tj_btn_id, "最新")
        // 最新 gives the same five titles in the opposite order, and every later filter narrows this
        // list.
        assertEquals(listOf("婚礼横幅·金红", "婚礼横幅·樱粉", "订婚宴海报", "简约迎宾牌", "迎宾海报·金色"), listed(posters))
        filter(posters, R.id.p_btn_id, "有图")
        // Filters add up: 有图 drops only 婚礼横幅·樱粉 from the newest-first list.
        assertEquals(listOf("婚礼横幅·金红", "订婚宴海报", "简约迎宾牌", "迎宾海报·金色"), listed(posters))
        filter(posters, R.id.ys_btn_id, "竖版")
        assertEquals(listOf("订婚宴海报", "简约迎宾牌", "迎宾海报·金色"), listed(posters))
        StartWalk.click(posters, R.id.ys_btn_id)
        // The colour picker is found by the type of its adapter's first item rather than by id.
        // The row whose colorName is #BF3A2A is then clicked through its view holder, which must
        // already be laid out or the !! fails the test.
        val colours = EditorWalk.find(posters.window.decorView, RecyclerView::class.java) {
            (it.adapter as? BaseQuickAdapter<*, *>)?.data?.firstOrNull() is CommonSearchConditionDialog.ColorItemBean
        }!!
        val red = (colours.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CommonSearchConditionDialog.ColorItemBean).colorName == "#BF3A2A" }
        colours.findViewHolderForAdapterPosition(red)!!.itemView.performClick()
        tap(posters, "确定")
        assertEquals(listOf("订婚宴海报", "迎宾海报·金色"), listed(posters))
        // Two use choices in one dialog leave the single poster that matches every filter so far.
        filter(posters, R.id.yl_btn_id, "婚礼", "中式")
        assertEquals(listOf("迎宾海报·金色"), listed(posters))
        filter(posters, R.id.p_btn_id, "无图")
        // Switching the photo filter to 无图 with the others kept leaves an empty list.
        assertEquals(emptyList<String>(), listed(posters))

        // 我的, left and come back to after the session has ended elsewhere: the tab shows again
        StartWalk.click(posters, R.id.tv_home_activity_user_info)
        // Clearing the user while 我的 is covered acts as a session ended elsewhere; on return, the
        // 我的 tab must still be selected.
        GlobalContext.get().get<DataManage>().putUserInfo(null)
        StartWalk.backTo(posters)
        assertTrue(posters.findViewById<View>(R.id.tv_home_activity_user_info).isSelected)
    }

    @Test
    fun aPosterPreviewIsCollectedSharedAndMadeIntoANewPoster() {
        val posters = posterHome("13800001412")
        tap(posters, "迎宾海报·金色")
        val preview = StartWalk.open(PosYlActivity::class.java, StartWalk.nextScreen(posters))
        assertTrue(StartWalk.visibleTexts(preview).containsAll(listOf("尺寸：750 * 1334", "立即制作")))
        tap(preview, "收藏")
        assertTrue(shown(preview, "已收藏").isNotEmpty())
        // Collecting stores pos2001 under target pos, and tapping 已收藏 again must empty that list.
        assertEquals(listOf("pos2001"), EditorWalk.rows("user/user/getCollect", """{"target":"pos"}""").map { it["p_ids"]!!.jsonPrimitive.content })
        tap(preview, "已收藏")
        assertTrue(EditorWalk.rows("user/user/getCollect", """{"target":"pos"}""").isEmpty())

        val bar = preview.findViewById<ViewGroup>(R.id.comm_top_bar)
        // The share action is reached by position, as the top bar's last child.
        bar.getChildAt(bar.childCount - 1).performClick()
        StartWalk.settle()
        tap(preview, "复制链接")
        val clip = preview.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://sa.poster-app.example/spage/src/preview?p_ids=pos2001", clip.primaryClip!!.getItemAt(0).text)

        tap(preview, "立即制作")
        // Making a poster may take longer, hence the 20000 ms wait. The new poster is the single
        // listByUser row, and the editor URL must end with its p_ids.
        val editor = StartWalk.nextScreen(preview, 20000)!!
        val made = EditorWalk.rows("poster/poster/listByUser").single()["p_ids"]!!.jsonPrimitive.content
        assertEquals(WebViewActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("H5editor?p_ids=$made"))
    }

    @Test
    fun myPostersAreRenamedCopiedDownloadedWithTheWatermarkSearchedAndDeleted() {
        val posters = posterHome("13800001413")
        StartWalk.click(posters, R.id.tv_home_activity_work)
        StartWalk.click(posters, R.id.tv_home_activity_home)
        tap(posters, "迎宾海报·金色")
        val preview = StartWalk.open(PosYlActivity::class.java, StartWalk.nextScreen(posters))
        tap(preview, "立即制作")
        StartWalk.open(WebViewActivity::class.java, StartWalk.nextScreen(preview, 20000)!!)
        // Returning to the poster home must refresh my posters through the poster endpoint and
        // never the invitation one.
        val sent = requests { StartWalk.backTo(posters) }
        assertTrue(sent.contains("api/poster/poster/listByUser") && !sent.contains("api/inv/inv/listByUser"))
        StartWalk.click(posters, R.id.tv_home_activity_work)

        tap(posters, "迎宾海报·金色")
        EditorWalk.find(posters.window.decorView, EditText::class.java)!!.setText("我的迎宾海报")
        tap(posters, "确定")
        assertEquals("我的迎宾海报", EditorWalk.rows("poster/poster/listByUser").single()["p_title"]!!.jsonPrimitive.content)
        tap(posters, "更多")
        tap(posters, "复制")
        tap(posters, "确定")
        assertEquals(2, shown(posters, "我的迎宾海报").size)
        // Each poster's 更多 is tapped by index. The serial is the dialog text before its first line
        // break, and 复制 is tapped afterwards.
        val serials = (0..1).map { n ->   // each poster has its own serial
            tap(posters, "更多", n)
            tap(posters, "序列号")
            StartWalk.visibleTexts(posters).first { it.contains("序列号为海报的唯一编号") }.substringBefore('\n').also { tap(posters, "复制") }
        }
        // Two distinct serials, neither "0"; the list itself is the failure message.
        assertTrue(serials.toString(), serials.distinct().size == 2 && "0" !in serials)

        // the device's gallery takes the saved image
        val gallery = ByteArrayOutputStream()
        // Ids 1 to 20 of the images collection all write into one stream, so whichever id the save
        // gets, gallery receives the bytes.
        for (id in 1..20) shadowOf(posters.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), gallery)
        val download = requests { tap(posters, "下载"); EditorWalk.waitFor { gallery.size() > 0 } }
        // This user has no ticket or membership, so the download asks with mask 1.
        assertTrue(download.contains("\"mask\":\"1\""))
        // The saved bytes must decode as an image 240 pixels wide.
        assertEquals(240, BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).width)

        (shown(posters, "我的迎宾海报").first().parent as View).findViewById<View>(R.id.tv_item_book_update).performClick()
        // The poster row's upgrade word opens the VIP center.
        assertEquals(InvitationVipCenterActivity::class.java.name, StartWalk.nextScreen(posters)!!.component!!.className)

        tap(posters, "更多")
        tap(posters, "删除")
        tap(posters, "确定")
        assertEquals("删除成功", StartWalk.lastToast())
        // Of the two copies, one remains after the delete.
        assertEquals(1, shown(posters, "我的迎宾海报").size)

        tap(posters, "搜索作品")
        val search = StartWalk.open(MyBookSearchActivity::class.java, StartWalk.nextScreen(posters))
        search.findViewById<EditText>(R.id.et_my_book_search_key).setText("迎宾")
        StartWalk.click(search, R.id.btn_my_book_search_key)
        assertEquals(1, shown(search, "我的迎宾海报").size)
    }

    /** The requests the app sends while [block] runs (its HTTP log). */
    private fun requests(block: () -> Unit): String {
        // Collects the messages logged under okhttp3.OkHttpClient while block runs. The finally
        // removes the handler even if block throws, so later requests never land in this builder.
        val out = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { out.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        val logger = Logger.getLogger("okhttp3.OkHttpClient")
        logger.addHandler(handler)
        try { block() } finally { logger.removeHandler(handler) }
        return out.toString()
    }
}
