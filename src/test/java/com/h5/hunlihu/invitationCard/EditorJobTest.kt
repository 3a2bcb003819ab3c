/*
 * Drives the H5 editor on a new work made from 白纱简约请柬, with the test playing the page's part. It
 * answers each script the editor evaluates through the shadow WebView's last callback, and calls
 * the "injs" bridge directly as page code would. The local Gallery provider and its photo are
 * registered before the editor opens, because the crop-and-upload step lists photos from it. The
 * steps run in this order: the bar's save and download, the bridge's two share dialogs, music, and
 * then crop-and-upload, first cancelled and then completed.
 */
package com.h5.hunlihu.invitationCard

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.webkit.WebView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewInterface
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.yalantis.ucrop.UCropActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.io.File
import java.io.FileInputStream

/** The H5 editor on a new work: its bar's save and download, and the page's share, music and crop-and-upload calls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditorJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /** The phone's gallery, the test's part: one photo, listed a page at a time as the media store does. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row. Columns come from the projection, or from every key when the projection
         * is null, and any column the row lacks reads 0, so any projection the picker asks for
         * gets an answer.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val row = mapOf("_id" to 1L, "_data" to photo.absolutePath, "mime_type" to "image/png", "width" to 300, "height" to 300,
                "_size" to photo.length(), "bucket_display_name" to "Camera", "_display_name" to photo.name, "bucket_id" to 1L, "count" to 1)
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] ?: 0 }) }
        }
        /**
         * Only the first page carries the photo. For example, "limit 60 offset 0" gets the row,
         * while "limit 60 offset 60" gets an empty cursor, so a paging picker stops after one
         * page. With no limit argument, the full query runs.
         */
        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor =
            if (queryArgs?.getString("android:query-arg-sql-limit")?.endsWith("offset 0") == false) MatrixCursor(projection ?: arrayOf("_id"))
            else query(uri, projection, null, null, null)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Inserts are refused with a null uri.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Must be set before any query runs; the test sets it before registering the provider.
         */
        companion object { lateinit var photo: File }
    }

    @Test
    fun barAndBridgeRunAsThePageCallsThem() {
        val app = RuntimeEnvironment.getApplication()
        // The PNG is 300 by 300, the same as the width and height the provider reports.
        Gallery.photo = File(app.filesDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        // The uri ends in _id 1, the provider row's id, so opening the listed photo reads this
        // file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/1")) { FileInputStream(Gallery.photo) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)   // the user allows the gallery
        val home = TemplateWalk.home()
        StartWalk.logIn()
        TemplateWalk.tap(home, "白纱简约请柬")
        val preview = TemplateWalk.follow(home, PreviewInvitationWebActivity::class.java)
        TemplateWalk.tap(preview, "立即制作")
        val editor = TemplateWalk.follow(preview, WebViewActivity::class.java)
        // The new work's ids, used below to check the urls and the crop reply.
        val work = editor.mShowIds
        // The page is the test's part: it answers the editor's scripts and calls the bridge.
        val page = shadowOf(TemplateWalk.all(editor.window.decorView).filterIsInstance<WebView>().single())
        val injs = page.getJavascriptInterface("injs") as WebViewInterface

        // Saving first asks the page inquiry(); only after the page answers "true" does the editor
        // call SaveElement().
        TemplateWalk.tap(editor, "保存")
        assertEquals("javascript:inquiry()", page.lastEvaluatedJavascript)
        page.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals("javascript:SaveElement()", page.lastEvaluatedJavascript)

        // Downloading evaluates two scripts; answering "true" and then "null" must end on the
        // work's preview page.
        TemplateWalk.tap(editor, "下载")
        page.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        StartWalk.settle()
        assertTrue(StartWalk.nextScreen(editor)!!.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("preview?ids=$work"))

        val link = "https://sa.invite.example/spage/src/show?ids=$work"
        // With hide_edit "0", this share call opens the dialog that offers 复制链接.
        injs.nativeShare("""{"hide_edit":"0","full_windows":"0","link":"$link","s_title":"白纱简约请柬","s_content":"我们结婚啦","s_imgurl":"","disable_edit":"0","ids":"$work"}""")
        StartWalk.settle()
        TemplateWalk.tap(editor, "复制链接")
        assertEquals(link, (editor.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        StartWalk.installWechat()   // 朋友圈 from the page's other share dialog: WeChat gets the cover as the thumbnail
        injs.nativeShare("""{"hide_edit":"1","full_windows":"0","link":"$link","s_title":"白纱简约请柬","s_content":"我们结婚啦","s_imgurl":"https://img.example/headimg/$work.png","disable_edit":"0","ids":"$work"}""")
        StartWalk.settle()
        TemplateWalk.tap(editor, "朋友圈")
        val moments = StartWalk.sentToWechat()!!
        // The moments share goes to the timeline scene and carries a non-empty thumbnail from
        // s_imgurl.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene)
        assertTrue(moments.message.thumbData?.isNotEmpty() == true)

        // The music call opens the music editor.
        injs.nativeH5Music("""{"is_pay":"0","ids":"$work","bgm_info":{"music_name":"","music_url":""},"template_music":{"music_name":"婚礼进行曲","music_url":"wedding.mp3"}}""")
        assertEquals(EditMusicMainActivity::class.java.name, StartWalk.nextScreen(editor)!!.component!!.className)

        // The id "img1" must come back at the end of the setCropImg call.
        injs.cutAndUploadImg("""{"height":300,"id":"img1","quality":90,"width":300}""")
        StartWalk.settle()
        // the storage note, once a process (an earlier walk may have agreed), then the picker inside the page
        if (StartWalk.visibleTexts(editor).contains("存储权限使用说明")) TemplateWalk.tap(editor, "同意")
        val picker = editor.findViewById<View>(R.id.comm_empty_container)
        assertTrue(picker.isShown && picker.height > 0)
        // Cancelling must hide the picker and load PopupClose() on the page.
        TemplateWalk.tap(editor, "Cancel")   // a change of mind: the page's popup closes
        assertFalse(picker.isShown)
        assertEquals("javascript:PopupClose()", page.lastLoadedUrl)

        // A second call reopens the picker; this time the first shown thumbnail is picked.
        injs.cutAndUploadImg("""{"height":300,"id":"img1","quality":90,"width":300}""")
        StartWalk.settle()
        TemplateWalk.tap(editor, TemplateWalk.all(picker).first { it.isShown && it.id == com.luck.picture.lib.R.id.ivPicture }, 2000)
        // The crop screen is built from the intent the editor started, confirmed, and its result
        // handed back.
        val crop = StartWalk.nextScreen(editor)!!
        val cropper = StartWalk.open(UCropActivity::class.java, crop)
        StartWalk.click(cropper, R.id.ucrop_stub_confirm)
        StartWalk.settle(2000)
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)   // the system hands the crop back
        StartWalk.settle(2000)
        // The cropped image reaches the page as a data url, followed by the slot id.
        assertTrue(page.lastLoadedUrl.startsWith("javascript:setCropImg('data:image/") && page.lastLoadedUrl.endsWith("-img1')"))
    }
}
