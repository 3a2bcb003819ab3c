package com.h5.hunlihu.poster

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.invitationCard.userInfo.AccountWalk
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.shown
import com.h5.hunlihu.webViewModule.EditorWalk.tap
import com.h5.hunlihu.webViewModule.WebViewActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.io.ByteArrayOutputStream
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The watermark rule of my posters: a free user's download has it, a used 纯享券 or a poster VIP takes it off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyPostersRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before fun process() = MvWalk.newProcess()

    /** My posters with one poster made from pos2001, for [phone] given [grant] by code among the tests (a purchase here ends unpaid). */
    private fun myPosters(phone: String, grant: (String) -> Unit): PostHomeMainActivity {
        val home = StartWalk.toHome()
        StartWalk.logIn(phone)
        grant(phone)
        StartWalk.logIn(phone)   // the app learns of the grant at its next log-in
        StartWalk.click(home, R.id.to_pos)
        val posters = StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home)).also { StartWalk.settle(1500) }
        tap(posters, "迎宾海报·金色")
        val preview = StartWalk.open(PosYlActivity::class.java, StartWalk.nextScreen(posters))
        tap(preview, "立即制作")
        StartWalk.open(WebViewActivity::class.java, StartWalk.nextScreen(preview, 20000)!!)
        StartWalk.backTo(posters)
        StartWalk.click(posters, R.id.tv_home_activity_work)
        for (id in 1..20) shadowOf(posters.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), ByteArrayOutputStream())
        return posters
    }

    /** The download's request, as the app's HTTP log shows it. */
    private fun download(posters: PostHomeMainActivity): String {
        val out = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { out.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler)
        tap(posters, "下载")
        EditorWalk.waitFor { out.contains("/work/") }   // the stand-in's answer: the image's link
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler)
        return out.toString()
    }

    /** The word on the poster row's badge: 升级 unpaid, 纯享版 paid, "" when a poster member has no badge. */
    private fun badge(posters: PostHomeMainActivity) = (shown(posters, "迎宾海报·金色").first().parent as View)
        .findViewById<TextView>(R.id.tv_item_book_update_word).let { if (it.isShown) it.text.toString() else "" }

    @Test
    fun aTicketTakesOnePostersWatermarkOff() {
        val posters = myPosters("13800001431") { MyWorksWalk.giveTicket(it) }
        assertEquals("升级", badge(posters))
        TemplateWalk.tap(posters, (shown(posters, "迎宾海报·金色").first().parent as View).findViewById(R.id.tv_item_book_update))   // under its word
        assertTrue(StartWalk.visibleTexts(posters).any { it.startsWith("当前剩余1张纯享券") })
        tap(posters, "立即使用")
        assertEquals("1", EditorWalk.rows("poster/poster/listByUser").single()["p_ispay"]!!.jsonPrimitive.content)
        assertEquals("纯享版", badge(posters))
        val sent = download(posters)
        assertTrue(sent.contains("\"mask\":\"0\"") && sent.contains("posw") && !sent.contains("_mask."))
    }

    @Test
    fun aPosterVipDownloadsWithoutTheWatermark() {
        val posters = myPosters("13800001432") { AccountWalk.user(it).vipPoster = "2099-12-31" }
        assertEquals("", badge(posters))
        val sent = download(posters)
        assertTrue(sent.contains("\"mask\":\"0\"") && !sent.contains("_mask."))
    }
}
