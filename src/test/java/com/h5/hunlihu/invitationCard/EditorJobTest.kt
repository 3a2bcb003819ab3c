package com.h5.hunlihu.invitationCard

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewInterface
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

/** Job 5: the H5 editor on a new work: its bar's save and download, and the page's share, music and crop-and-upload calls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditorJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun barAndBridgeRunAsThePageCallsThem() {
        val home = TemplateWalk.home()
        StartWalk.logIn()
        TemplateWalk.tap(home, "白纱简约请柬")
        val preview = TemplateWalk.follow(home, PreviewInvitationWebActivity::class.java)
        TemplateWalk.tap(preview, "立即制作")
        val editor = TemplateWalk.follow(preview, WebViewActivity::class.java)
        val work = editor.mShowIds
        // The page is the test's part: it answers the editor's scripts and calls the bridge.
        val page = shadowOf(TemplateWalk.all(editor.window.decorView).filterIsInstance<WebView>().single())
        val injs = page.getJavascriptInterface("injs") as WebViewInterface

        TemplateWalk.tap(editor, "保存")
        assertEquals("javascript:inquiry()", page.lastEvaluatedJavascript)
        page.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals("javascript:SaveElement()", page.lastEvaluatedJavascript)

        TemplateWalk.tap(editor, "下载")
        page.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        StartWalk.settle()
        assertTrue(StartWalk.nextScreen(editor)!!.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("preview?ids=$work"))

        val link = "https://sa.invite.example/spage/src/show?ids=$work"
        injs.nativeShare("""{"hide_edit":"0","full_windows":"0","link":"$link","s_title":"白纱简约请柬","s_content":"我们结婚啦","s_imgurl":"","disable_edit":"0","ids":"$work"}""")
        StartWalk.settle()
        TemplateWalk.tap(editor, "复制链接")
        assertEquals(link, (editor.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        injs.nativeH5Music("""{"is_pay":"0","ids":"$work","bgm_info":{"music_name":"","music_url":""},"template_music":{"music_name":"婚礼进行曲","music_url":"wedding.mp3"}}""")
        assertEquals(EditMusicMainActivity::class.java.name, StartWalk.nextScreen(editor)!!.component!!.className)

        injs.cutAndUploadImg("""{"height":300,"id":"img1","quality":90,"width":300}""")
        StartWalk.settle()
        TemplateWalk.tap(editor, "同意")   // the storage note, then the picker inside the page
        val picker = editor.findViewById<View>(R.id.comm_empty_container)
        assertTrue(picker.isShown && picker.height > 0)
        TemplateWalk.tap(editor, "Cancel")   // a change of mind: the page's popup closes
        assertFalse(picker.isShown)
        assertEquals("javascript:PopupClose()", page.lastLoadedUrl)
    }
}
