package com.h5.hunlihu.invitationCard.editMusic

import android.Manifest
import android.media.MediaFormat
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.shown
import com.h5.hunlihu.webViewModule.EditorWalk.tap
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.BackendStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MusicJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /** The device's player: a track plays for its file's length; one the stand-in holds no file for plays for 1:15. */
    @Before
    fun player() = ShadowMediaPlayer.setMediaInfoProvider { source ->
        val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source).toString()
        ShadowMediaPlayer.MediaInfo(seconds(BackendStandIn.baseUrl() + "/" + url.substringAfter(".example/"))?.let { (it * 1000).toInt() } ?: 75_000, 10)
    }

    /** Debian's ffmpeg / ffprobe: what it prints. */
    private fun run(vararg cmd: String) = ProcessBuilder(*cmd).redirectErrorStream(true).start().let { p -> p.inputStream.bufferedReader().readText().also { p.waitFor() } }

    /** A sound file's length in seconds by ffprobe; null for what isn't one. */
    private fun seconds(file: String) = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file).trim().toDoubleOrNull()

    /** The cut dialog's minute or second under [field], picked from its list as a user scrolls to it and taps it. */
    private fun pick(music: EditMusicMainActivity, field: Int, value: Int) {
        StartWalk.click(music, field)
        // Selecting position value brings that row of the list into view so it can be tapped by
        // its text.
        EditorWalk.find(music.window.decorView, ListView::class.java)!!.setSelection(value)
        StartWalk.settle()
        tap(music, "$value", -1)   // the list's row, over the fields
    }

    /** The editor page asks for the music screen with the work's current and template music. */
    private fun openMusic(editor: WebViewActivity, current: String, url: String = "wedding.mp3"): EditMusicMainActivity {
        val ids = editor.intent.getStringExtra(WebViewActivity.EXTRA_IDS)
        // bgm_info carries the work's current music, and template_music carries the default named
        // 默认音乐. The ids comes from the editor's intent, so the choice is stored on that work.
        EditorWalk.page(editor).nativeH5Music("""{"is_pay":"0","ids":"$ids","bgm_info":{"music_name":"$current","music_url":"$url"},""" +
            """"template_music":{"music_name":"默认音乐","music_url":"wedding.mp3"}}""")
        // The page's request starts the music screen, which is opened from that intent and given a
        // second to load.
        return StartWalk.open(EditMusicMainActivity::class.java, StartWalk.nextScreen(editor)).also { StartWalk.settle(1000) }
    }

    /**
     * Reads the single invitation stored for the user and returns its background music name. It
     * gives null when s_bgm_info or its music_name is absent. single() fails if the user has more
     * than one invitation.
     */
    private fun bgm() = EditorWalk.rows("inv/inv/listByUser").single()["s_bgm_info"]?.jsonObject?.get("music_name")?.jsonPrimitive?.content

    @Test
    fun anInvitationsMusicIsChosenByCategoryFoundBySearchAndRestoredToItsDefault() {
        val home = StartWalk.toHome()
        StartWalk.logIn("13800001401")
        val editor = EditorWalk.newInvitationEditor(home)
        val music = openMusic(editor, "默认音乐")
        assertEquals("默认音乐", music.findViewById<android.widget.TextView>(R.id.dqsy_name).text)
        tap(music, "婚礼")
        // Each category shows only its own tracks. 今天你要嫁给我 is missing under 婚礼 and is tapped from
        // the 流行 tab below.
        assertTrue(shown(music, "爱的誓言").isNotEmpty() && shown(music, "今天你要嫁给我").isEmpty())
        tap(music, "流行")
        assertTrue(shown(music, "甜蜜的约定").isNotEmpty() && shown(music, "婚礼进行曲").isEmpty())
        tap(music, "今天你要嫁给我")
        tap(music, "使用")
        assertTrue(music.isFinishing)
        assertEquals("今天你要嫁给我", bgm())

        val again = openMusic(editor, "今天你要嫁给我", "https://music.example/lib/2.mp3")
        StartWalk.click(again, R.id.iv_invitation_edit_music_search)
        val toSearch = StartWalk.nextScreen(again)!!
        val search = StartWalk.open(SearchMusicActivity::class.java, toSearch)
        search.findViewById<EditText>(R.id.et_invitation_music_search_key).setText("婚礼")
        StartWalk.click(search, R.id.btn_invitation_music_search_key)
        assertTrue(shown(search, "今天你要嫁给我-歌手甲").isEmpty())
        tap(search, "婚礼进行曲-乐团")
        // Robolectric does not pass one activity's result to another, so the search's result code
        // and intent are delivered to the music screen here.
        shadowOf(again).receiveResult(toSearch, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartWalk.settle()
        assertEquals("婚礼进行曲-乐团", again.findViewById<android.widget.TextView>(R.id.tv_video_choose_music_name).text)
        tap(again, "恢复默认")
        tap(again, "使用")
        assertTrue(again.isFinishing)
        // After 恢复默认 and 使用 the stored invitation has no music name, so bgm() gives null.
        assertNull(bgm())

        // the search keeps its history until 清空 clears it
        val third = openMusic(editor, "默认音乐")
        StartWalk.click(third, R.id.iv_invitation_edit_music_search)
        val history = StartWalk.open(SearchMusicActivity::class.java, StartWalk.nextScreen(third))
        // The earlier search word 婚礼 shows as history on the next opening.
        assertTrue(shown(history, "婚礼").isNotEmpty())
        StartWalk.click(history, R.id.tv_search_condition_delete_all)
        tap(history, "确认")
        StartWalk.click(third, R.id.iv_invitation_edit_music_search)
        // Once 清空 is confirmed, a fresh search screen lists no 婚礼.
        assertTrue(shown(StartWalk.open(SearchMusicActivity::class.java, StartWalk.nextScreen(third)), "婚礼").isEmpty())
    }

    /** 本地上传: the upload screen lists the device's audio files; picking one and 完成 uploads it. */
    private fun uploadLocal(music: EditMusicMainActivity, file: String): UploadInvitationMusicActivity {
        StartWalk.click(music, R.id.iv_invitation_edit_music_search)
        tap(music, "本地上传")
        val upload = StartWalk.open(UploadInvitationMusicActivity::class.java, StartWalk.nextScreen(music))
        EditorWalk.waitFor { shown(upload, "读取音乐库").isEmpty() }   // the screen reads the device's music first
        // An empty name returns the upload screen with nothing picked, for the 未选择音乐 check.
        if (file.isEmpty()) return upload
        tap(upload, file)
        tap(upload, "完成")
        // Waits for either outcome: the screen closes after uploading, or it stays open with the
        // 上传限20首 notice. The caller tells them apart by isFinishing.
        EditorWalk.waitFor { upload.isFinishing || StartWalk.visibleTexts(upload).any { it.contains("上传限20首") } }
        if (!upload.isFinishing) return upload
        StartWalk.backTo(music)
        // Then waits until the music list shows the name without its extension, as 我们的歌 for
        // 我们的歌.mp3.
        EditorWalk.waitFor { shown(music, file.substringBefore('.')).isNotEmpty() }
        return upload
    }

    @Test
    fun uploadsAreAddedFromFilesAndVideosCutDeletedAndTheTwentyFirstIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // Listing the device's audio needs this permission granted on the shadow application
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=75", File(dir, "我们的歌.mp3").path)   // a 1:15 tone
        // 2000 bytes of a repeating pattern under an .mp3 name, not a decodable sound.
        File(dir, "铃声.mp3").writeBytes(ByteArray(2000) { (it * 3).toByte() })
        val home = StartWalk.toHome()
        StartWalk.logIn("13800001402")
        val music = openMusic(EditorWalk.newInvitationEditor(home), "默认音乐")
        tap(music, "我的上传")
        val first = uploadLocal(music, "")
        tap(first, "完成")
        assertEquals("未选择音乐", StartWalk.lastToast())
        first.finish()
        StartWalk.backTo(music)
        uploadLocal(music, "我们的歌.mp3")
        uploadLocal(music, "铃声.mp3")
        assertTrue(shown(music, "我们的歌").isNotEmpty() && shown(music, "铃声").isNotEmpty())

        tap(music, "我们的歌")
        StartWalk.click(music, R.id.tv_music_choose_cut_this)
        pick(music, R.id.tv_dialog_music_cut_start_second, 10)
        pick(music, R.id.tv_dialog_music_cut_end_minute, 0)   // 0:15
        pick(music, R.id.tv_dialog_music_cut_end_minute, 1)   // the last minute, back to 1:15
        pick(music, R.id.tv_dialog_music_cut_end_second, 5)
        pick(music, R.id.tv_dialog_music_cut_start_minute, 1)   // 1:10, past the end: refused
        // The start minute 1 was refused and stays 00. The range is therefore 0:10 to 1:05, and
        // 1:05 minus 0:10 gives 55 s.
        assertEquals("00", music.findViewById<TextView>(R.id.tv_dialog_music_cut_start_minute).text)
        assertEquals("00:55", music.findViewById<TextView>(R.id.tv_dialog_cut_music_cut_region).text)
        StartWalk.click(music, R.id.switch_cut_music_enable_fade_out)
        tap(music, "确定")
        EditorWalk.waitFor { StartWalk.lastToast() == "上传成功" }
        assertEquals("上传成功", StartWalk.lastToast())
        // The cut command in the FFmpegCommand log must start at 10 s and last 55 s.
        assertTrue(ShadowLog.getLogsForTag("FFmpegCommand").any { it.msg.contains(" -ss 10 -t 55 ") })
        tap(music, "取消")
        assertTrue(shown(music, "(裁剪版)我们的歌").isNotEmpty())
        val cut = BackendStandIn.baseUrl() + "/" + EditorWalk.rows("inv/music/getUploadMusic").first()["mu_url"]!!.jsonPrimitive.content.substringAfter(".example/")
        assertEquals(55.0, seconds(cut)!!, 0.1)
        // peak runs ffmpeg's volumedetect over one atrim part of the cut and returns max_volume in
        // dB.
        fun peak(part: String) = Regex("max_volume: (-?[\\d.]+) dB").find(run("ffmpeg", "-i", cut, "-af", "atrim=$part,volumedetect", "-f", "null", "-"))!!.groupValues[1].toDouble()
        // The last half second must be more than 6 dB quieter than the first.
        assertTrue(peak("start=54.5") < peak("end=0.5") - 6)   // faded out

        // The delete icon sits in the same row as the name, so it is found from the text view's
        // parent.
        val row = shown(music, "铃声").first().parent as View
        row.findViewById<View>(R.id.iv_item_invitation_upload_library_delete).performClick()
        StartWalk.settle()
        tap(music, "确认", millis = 1500)
        assertTrue(shown(music, "铃声").isEmpty())
        assertEquals(listOf("(裁剪版)我们的歌", "我们的歌"), EditorWalk.rows("inv/music/getUploadMusic").map { it["mu_name"]!!.jsonPrimitive.content })
        // the cut track, which the list keeps selected, deleted too
        (shown(music, "(裁剪版)我们的歌").first().parent as View).findViewById<View>(R.id.iv_item_invitation_upload_library_delete).performClick()
        StartWalk.settle()
        tap(music, "确认", millis = 1500)
        assertEquals(listOf("我们的歌"), EditorWalk.rows("inv/music/getUploadMusic").map { it["mu_name"]!!.jsonPrimitive.content })

        // 视频提取: the gallery hands over a video; the device's extractor finds its sound track
        StartWalk.click(music, R.id.iv_invitation_edit_music_search)
        tap(music, "视频提取", millis = 1500)
        val video = File(app.cacheDir, "婚礼当天.mp4").apply { writeBytes(ByteArray(100)) }
        // The shadow extractor is given one AAC track of 2048 bytes for the video's path.
        // Extraction therefore finds sound in what is only a 100-byte file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply { setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2048) },
            ByteArray(2048) { (it % 50).toByte() })
        // The picker's result listener is called directly with one LocalMedia for the video, as
        // the gallery would hand it over.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = video.path; realPath = video.path; fileName = video.name; mimeType = "video/mp4"
        }))
        EditorWalk.waitFor { shown(music, "婚礼当天").isNotEmpty() }
        assertTrue(shown(music, "婚礼当天").isNotEmpty())

        repeat(18) { EditorWalk.uploadedEarlier("旧歌$it") }
        assertEquals(20, EditorWalk.rows("inv/music/getUploadMusic").size)
        // A 21st upload is refused. The screen stays open with the notice, and the stored count
        // stays 20.
        val refused = uploadLocal(music, "铃声.mp3")
        assertFalse(refused.isFinishing)
        assertTrue(StartWalk.visibleTexts(refused).any { it.contains("上传限20首") })
        assertEquals(20, EditorWalk.rows("inv/music/getUploadMusic").size)
        refused.finish()
        StartWalk.backTo(music)
        // 0:00-0:08 with 渐出, played past 0:08 and brought back into the range: no crash on the way
        tap(music, "我们的歌")
        StartWalk.click(music, R.id.tv_music_choose_cut_this)
        pick(music, R.id.tv_dialog_music_cut_end_minute, 0)
        pick(music, R.id.tv_dialog_music_cut_end_second, 8)
        StartWalk.click(music, R.id.switch_cut_music_enable_fade_out)
        // Uncaught exceptions from any thread are collected while the preview plays. The previous
        // handler is restored before the test asserts that none arrived.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        StartWalk.click(music, R.id.iv_dialog_cut_music_play_status)
        // Each of the 40 steps sleeps 250 ms of real time and advances the main looper 250 ms.
        // Playback therefore runs past the 0:08 end.
        repeat(40) { Thread.sleep(250); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)) }   // 10 s
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), crashes)
        // A second tap on the play status stops the preview before the dialog is cancelled.
        StartWalk.click(music, R.id.iv_dialog_cut_music_play_status)
        tap(music, "取消")
        // 0:10-0:11 with 渐出: the fade can't be made on one second, so the cut stops with 裁剪失败
        tap(music, "我们的歌")
        StartWalk.click(music, R.id.tv_music_choose_cut_this)
        pick(music, R.id.tv_dialog_music_cut_start_second, 10)
        pick(music, R.id.tv_dialog_music_cut_end_minute, 0)
        pick(music, R.id.tv_dialog_music_cut_end_second, 11)
        StartWalk.click(music, R.id.switch_cut_music_enable_fade_out)
        tap(music, "确定")
        // Waits for either the failure toast or the cap notice, so the assertion below can tell
        // which outcome came.
        EditorWalk.waitFor { StartWalk.lastToast() == "裁剪失败" || shown(music, "请删除不需要的歌曲后再上传").isNotEmpty() }
        assertEquals("裁剪失败", StartWalk.lastToast())
        tap(music, "取消")
        tap(music, "我们的歌")
        // The uncut 我们的歌 can still be chosen after the failed cut, and bgm() reads it back.
        tap(music, "使用")
        assertTrue(music.isFinishing)
        assertEquals("我们的歌", bgm())
    }

    @Test
    fun anMvsMusicIsSetOnTheVideoFromItsEditor() {
        MvWalk.newProcess()
        val home = StartWalk.toHome()
        StartWalk.logIn("13800001403")
        StartWalk.click(home, R.id.to_mv)
        val mvHome = StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(home)).also { StartWalk.settle(2000) }
        // Row 1 of the MV home holds a nested recommendation list. Its first item opens the
        // preview.
        MvWalk.list(mvHome, R.id.rv_comm).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_item_video_home_recommend).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = StartWalk.open(VideoYlActivity::class.java, MvWalk.next(mvHome)).also { StartWalk.settle(1000) }
        StartWalk.click(preview, R.id.ljzz)
        val editor = StartWalk.open(PagEditVideoActivity::class.java, MvWalk.next(preview)).also { StartWalk.settle(2000) }
        val mv = editor.mMoviesIds
        EditorWalk.tap(editor, "音乐")
        val music = StartWalk.open(EditMusicMainActivity::class.java, MvWalk.next(editor)).also { StartWalk.settle(1000) }
        // Opened from the MV editor, the music screen shows the MV's current music, 婚礼进行曲.
        assertEquals("婚礼进行曲", music.findViewById<android.widget.TextView>(R.id.dqsy_name).text)
        tap(music, "婚礼")
        tap(music, "爱的誓言")
        tap(music, "使用")
        assertTrue(music.isFinishing)
        // The choice is checked by posting the MV's ids to getMVInfo and reading m_bgm_name from
        // the mv object.
        val info = EditorWalk.post("mv/mv/getMVInfo", "application/json", """{"m_ids":"$mv"}""".toByteArray())["mv"]!!.jsonObject
        assertEquals("爱的誓言", info["m_bgm_name"]!!.jsonPrimitive.content)
    }
}
