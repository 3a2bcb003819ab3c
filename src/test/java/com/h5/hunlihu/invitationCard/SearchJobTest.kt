package com.h5.hunlihu.invitationCard

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.star.StartWalk
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.io.File

/** A search of each kind keeps its word through a filter and the next page; a blank search stays put. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchJobTest {
    companion object {
        /** The stand-in with 55 more templates of each kind named 婚礼… that pass the filters below: a search has two pages. */
        @BeforeClass @JvmStatic fun server() {
            val seed = Json.parseToJsonElement(BackendStandIn.defaultSeed().readText()).jsonObject
            val kinds = seed.getValue("templates").jsonObject
            fun more(kind: String, row: (Int) -> Map<String, String>) = kind to JsonArray(kinds.getValue(kind).jsonArray +
                (1..55).map { n -> JsonObject(row(n).mapValues { JsonPrimitive(it.value) }) })
            val templates = JsonObject(mapOf(
                more("inv") { mapOf("ids" to "invp$it", "s_title" to "婚礼页$it", "s_purpose" to "1", "s_specification" to "1", "s_is_free" to "1", "s_photo_num" to "3") },
                more("mv") { mapOf("m_ids" to "mvp$it", "m_title" to "婚礼短片$it", "m_type" to "1", "m_pixel" to "1080*1920", "m_photo_number" to "5", "m_movie_length" to "30", "m_is_sb" to "1") },
                more("pos") { mapOf("p_ids" to "posp$it", "p_title" to "婚礼海报页$it", "p_type" to "1", "p_purpose" to "1", "p_is_free" to "1", "p_has_photo" to "1") },
            ))
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit() }
            file.writeText(JsonObject(seed + ("templates" to templates)).toString())
            StartWalk.startServer()   // the port the app keeps for the process, restarted with this seed
            BackendStandIn.start(java.net.URI(System.getProperty("hunlihu.server")).port, file)
        }
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /** A search row, its filter button and choice, the first match, the list and the matches of word and filter (one more without the word). */
    data class Kind(val row: String, val filter: String, val choice: String, val first: String, val list: Int, val count: Int)

    @Test
    fun eachKindKeepsTheWordThroughAFilterAndTheNextPageAndABlankSearchStaysPut() {
        val home = TemplateWalk.home()
        for ((row, filter, choice, first, list, count) in listOf(
            Kind("搜索请柬包含", "筛选", "免费", "红韵中式婚礼", R.id.inv_result_recyclerView, 56),
            Kind("搜索MV包含", "版式", "竖版", "浪漫婚礼快剪", R.id.mv_result_recyclerView, 57),   // the portrait seed MVs and the 55
            Kind("搜索海报包含", "照片", "有图", "迎宾海报·金色", R.id.poster_result_recyclerView, 58),
        )) {
            val results = results(home, "婚礼", row)
            TemplateWalk.tap(results, filter)
            TemplateWalk.tap(results, choice)
            TemplateWalk.tap(results, "确定", 1500)
            assertTrue(StartWalk.visibleTexts(results).contains(first))
            val rv = results.findViewById<RecyclerView>(list)
            assertEquals(50, rv.adapter!!.itemCount - 1)   // one page and the load-more footer
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            StartWalk.settle(1500)
            assertEquals(row, count, rv.adapter!!.itemCount - 1)
        }
    }

    /** The results of [word] in the search row [row], from the home's 搜索模板 (a blank word searches nothing). */
    private fun results(home: android.app.Activity, word: String, row: String): NewBookSearchActivity {
        TemplateWalk.tap(home, "搜索模板")
        val search = TemplateWalk.follow(home, SearchTemplateFragment::class.java)
        assertFalse(search.findViewById<View>(R.id.select_list_view_iid).isShown)   // blank: nothing to search with
        assertNull(shadowOf(search).nextStartedActivity)
        search.findViewById<EditText>(R.id.et_search_template_key).setText(word)
        StartWalk.settle()
        TemplateWalk.tap(search, row, exact = false)
        return TemplateWalk.follow(search, NewBookSearchActivity::class.java)
    }

    @Test
    fun rangeFiltersReadTheirCodesAsTheListedRangesAndAColourFindsItsInvitations() {
        val home = TemplateWalk.home()
        // 森系: 森林童话 has 12 photos, 百日宴·小熊 another colour; 童趣生日会 has 3 photos in the red picked
        val inv = results(home, "森系", "搜索请柬包含")
        TemplateWalk.tap(inv, "筛选")
        TemplateWalk.tap(inv, "1-10张")
        val colours = TemplateWalk.all(inv.window.decorView).first { it.tag == "颜色" }.findViewById<RecyclerView>(R.id.rv_item_video_home_recommend)
        TemplateWalk.tap(inv, colours.findViewHolderForAdapterPosition(2)!!.itemView)   // #BF3A2A, after 全部 and #FFFFFF
        TemplateWalk.tap(inv, "确定", 1500)
        StartWalk.visibleTexts(inv).let { assertTrue(it.toString(), "童趣生日会" in it && "森林童话" !in it && "百日宴·小熊" !in it) }
        // 相册: 复古胶片相册 has 20 photos and 90 s, 时光相册 8 photos and 50 s
        val mv = results(home, "相册", "搜索MV包含")
        TemplateWalk.tap(mv, "照片")
        TemplateWalk.tap(mv, "10张以内")
        TemplateWalk.tap(mv, "1分钟")
        TemplateWalk.tap(mv, "确定", 1500)
        StartWalk.visibleTexts(mv).let { assertTrue(it.toString(), "时光相册" in it && "复古胶片相册" !in it) }
    }
}
