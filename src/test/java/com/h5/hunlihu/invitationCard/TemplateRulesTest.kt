package com.h5.hunlihu.invitationCard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import com.brivolio.kotlinExt.saveToLocal
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.bookSearch.invSearchCallback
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
import java.io.File

/** The rules the template jobs rest on: saving a picture, the filtered search's key, a share code for a template made before. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TemplateRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun saveToLocalWritesThePictureOrReportsTheFailure() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        var done = 0
        picture.saveToLocal(app, "album") { done++ }
        assertEquals(1, done)
        val saved = org.robolectric.Shadows.shadowOf(app.contentResolver).insertStatements.last()
        assertEquals("Pictures/album", saved.contentValues.getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(app.contentResolver.openInputStream(saved.uri)!!.use { it.readBytes() }.isNotEmpty())

        org.robolectric.Robolectric.setupContentProvider(GalleryRefusing::class.java, android.provider.MediaStore.AUTHORITY)
        picture.saveToLocal(app, "album") { done++ }
        assertEquals(1, done)
        assertEquals("保存失败", StartWalk.lastToast())
    }

    @Test
    fun filteredSearchKeyIsTheTypedWordElseTheCategoryAndItsPurpose() {
        val search = StartWalk.open(NewBookSearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NewBookSearchActivity::class.java)
            .putExtra(NewBookSearchActivity.EXTRA_ROUTE_KEY, "婚礼").putExtra(NewBookSearchActivity.EXTRA_ROUTE_INDEX, "0"))
        fun filter(purpose: String) = invSearchCallback(search).invoke(
            listOf(purpose, "全部", "全部", "免费", "最热", "全部").map { VideoAdvancedSearchBean(it, true) })
        filter("全部")
        assertEquals("婚礼", search.invCurrentKey)
        TemplateWalk.tap(search, "长页")   // a category replaces the typed word
        filter("婚礼请柬")
        assertEquals("长页婚礼请柬", search.invCurrentKey)
    }

    @Test
    fun aCodeForATemplateMadeBeforeOffersToContinueItOrMakeANewOne() {
        val home = TemplateWalk.home()
        StartWalk.logIn("13800000003")
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        fun take(code: String): String {
            clipboard.setPrimaryClip(ClipData.newPlainText("", code))
            home.onWindowFocusChanged(true)
            StartWalk.settle(1500)
            TemplateWalk.tap(home, "领取")
            return StartWalk.nextScreen(home)?.getStringExtra(WebViewActivity.EXTRA_IDS) ?: ""
        }
        val first = take("#inv1004#")
        assertEquals("", take("#inv1004# 再次"))
        assertTrue(StartWalk.visibleTexts(home).contains("检测到你编辑过此模板，是否继续上一次编辑"))
        TemplateWalk.tap(home, "继续编辑")
        assertEquals(first, StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_IDS))
        assertEquals("", take("#inv1004# 第三次"))
        TemplateWalk.tap(home, "重新创建")
        val fresh = StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_IDS)!!
        assertNotEquals(first, fresh)
        assertFalse(fresh.isEmpty())
    }
}

/** A gallery that takes no new picture (a full or read-only store). */
class GalleryRefusing : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
}
