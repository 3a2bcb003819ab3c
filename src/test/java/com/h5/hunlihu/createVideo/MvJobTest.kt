package com.h5.hunlihu.createVideo

import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.base.LoadingDialogUtils
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.h5.hunlihu.createVideo.myVideoList.MvBookSearchActivity
import com.h5.hunlihu.createVideo.myVideoList.MvBookSearchResultActivity
import com.h5.hunlihu.createVideo.myVideoList.MyVideoListFragment
import android.app.Activity
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.HomeClassifyActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.login.LoginActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** The MV jobs from the app's start: the MV home, a template's preview, the two editors and export, my videos. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MvJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Before @After fun process() = MvWalk.newProcess()

    private fun mvHome(): VideoHomeMainActivity {
        val home = StartWalk.toHome()
        StartWalk.settle(2000)
        StartWalk.click(home, R.id.to_mv)
        return StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(home)).also { StartWalk.settle(2000) }
    }

    @Test
    fun homeShowsTabsCategoriesAndRowsAndReachesTheOtherHomesSearchCategoriesMoreAndMyVideos() {
        val mv = mvHome()
        val texts = StartWalk.visibleTexts(mv)
        assertTrue(texts.toString(), texts.containsAll(listOf("首页", "我的视频", "我的", "请柬", "MV", "海报", "搜索", "反馈",
            "全部", "开场视频", "片头片尾", "婚礼快剪", "电子相册", "浪漫婚礼快剪", "订婚纪念", "复古胶片相册", "更多")))

        // Only the started intent's target is checked; the other homes are never opened.
        for ((word, screen) in listOf("请柬" to HomeMainActivity::class.java, "海报" to PostHomeMainActivity::class.java)) {
            EditorWalk.tap(mv, word)
            assertEquals(screen.name, MvWalk.next(mv).component!!.className)
        }
        StartWalk.click(mv, R.id.search_btn_id)
        assertEquals(SearchTemplateFragment::class.java.name, MvWalk.next(mv).component!!.className)
        StartWalk.click(mv, R.id.category_imgv)
        // The category icon asks HomeClassifyActivity to preselect index "3".
        assertEquals("3", MvWalk.next(mv).getStringExtra(HomeClassifyActivity.SELECTED_INDEX))

        // Position 0 of rv_comm is the header, so row 1 is the 婚礼快剪 section. Its 更多 list holds
        // that section's two templates but not 复古胶片相册, which is the first card of row 2.
        MvWalk.tapRow(mv, R.id.rv_comm, 1, R.id.tv_item_item_video_home_recommend_more)   // 婚礼快剪's 更多 (0 is the header)
        val more = StartWalk.open(NewBookSearchActivity::class.java, MvWalk.next(mv))
        StartWalk.settle(2000)
        val found = StartWalk.visibleTexts(more)
        assertTrue(found.toString(), found.containsAll(listOf("浪漫婚礼快剪", "订婚纪念")) && "复古胶片相册" !in found)
        more.finish()

        // 我的视频 before log-in leads to log-in; after it, the tab opens the list
        EditorWalk.tap(mv, "我的视频")
        // Before log-in the 我的视频 tab starts LoginActivity. After logIn, the same tap swaps the
        // template rows for the works list and its filters.
        assertEquals(LoginActivity::class.java.name, MvWalk.next(mv).component!!.className)
        StartWalk.logIn("13800000151")
        EditorWalk.tap(mv, "我的视频")
        assertTrue(StartWalk.visibleTexts(mv).containsAll(listOf("请柬", "视频", "海报", "搜索")))
        assertFalse(StartWalk.visibleTexts(mv).contains("浪漫婚礼快剪"))
    }

    /** Opens the preview of the template at [position] of the MV home's row [row] (its cards), as a tap does. */
    private fun preview(mv: VideoHomeMainActivity, row: Int, position: Int): VideoYlActivity {
        // Two lookups: the outer row's holder, then its inner card RecyclerView. Both must already
        // be laid out, or the !! throws.
        val cards = MvWalk.list(mv, R.id.rv_comm).findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_item_video_home_recommend)
        cards.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return StartWalk.open(VideoYlActivity::class.java, MvWalk.next(mv)).also { StartWalk.settle(1000) }
    }

    @Test
    fun previewTogglesFavouriteCopiesTheLinkAndCreatesIntoTheEditorOfItsKindKeepingTheTemplate() {
        val mv = mvHome()
        val yl = preview(mv, 1, 0)
        assertTrue(StartWalk.visibleTexts(yl).containsAll(listOf("浪漫婚礼快剪", "收藏", "立即制作", "同类推荐")))
        // The height is the player's layout parameter, which depends on the template's
        // orientation.
        fun player(a: Activity) = a.findViewById<android.view.View>(R.id.gsy_player_dialog_video_preview).layoutParams.height
        val dp = yl.resources.displayMetrics.density
        // At xxhdpi the density is 3, so a portrait player is 321 dp, that is 963 px; the
        // landscape one at the end is 196 dp, that is 588 px.
        assertEquals((321 * dp).toInt(), player(yl))   // a portrait template's player
        EditorWalk.tap(yl, "收藏")
        // 收藏 while logged out leads to LoginActivity; after logIn, the same tap marks the template
        // as 已收藏.
        assertEquals(LoginActivity::class.java.name, MvWalk.next(yl).component!!.className)
        StartWalk.logIn("13800000152")

        EditorWalk.tap(yl, "收藏")
        assertTrue(StartWalk.visibleTexts(yl).contains("已收藏"))
        // A second preview of mv3001 also shows 已收藏, so the favourite outlives the first screen
        // instance.
        val again = StartWalk.open(VideoYlActivity::class.java, android.content.Intent(yl, VideoYlActivity::class.java)
            .putExtra(VideoYlActivity.MID, "mv3001").putExtra(VideoYlActivity.PIXEL, "1080*1920"))
        assertTrue(StartWalk.visibleTexts(again).contains("已收藏"))
        again.finish()
        EditorWalk.tap(yl, "分享")
        EditorWalk.tap(yl, "复制链接")
        // 复制链接 puts the template's share link, carrying its id mv3001, on the clipboard.
        assertEquals("https://share.example/spage/src/MvShare?mv_muban_ids=mv3001", MyWorksWalk.clipboard())

        StartWalk.click(yl, R.id.ljzz)
        val toEditor = MvWalk.next(yl)
        // This portrait template opens PagEditVideoActivity with a newly created work whose id
        // starts with mvw.
        assertEquals(PagEditVideoActivity::class.java.name, toEditor.component!!.className)
        val work = toEditor.getStringExtra(PagEditVideoActivity.EDIT_VIDEO_IDS)!!
        assertTrue(work, work.startsWith("mvw"))
        // favourite and a second 立即制作 still act on the template
        EditorWalk.tap(yl, "已收藏")
        assertFalse(StartWalk.visibleTexts(yl).contains("已收藏"))
        StartWalk.click(yl, R.id.ljzz)
        val second = MvWalk.next(yl).getStringExtra(PagEditVideoActivity.EDIT_VIDEO_IDS)!!
        // Each 立即制作 creates a separate work, so the second id differs from the first.
        assertTrue(second, second.startsWith("mvw") && second != work)
        yl.finish()

        val old = preview(mv, 1, 1)
        assertTrue(StartWalk.visibleTexts(old).contains("订婚纪念"))
        StartWalk.click(old, R.id.ljzz)
        // The next card of the same row opens the older editor, OldEditVideoActivity.
        assertEquals(OldEditVideoActivity::class.java.name, MvWalk.next(old).component!!.className)
        old.finish()

        assertEquals((196 * dp).toInt(), player(preview(mv, 2, 0)))   // 复古胶片相册 is landscape: the shorter player
    }

    /** 立即制作 on the preview of the MV home's card [position] of row [row]: the editor it opens, loaded. */
    private fun create(mv: VideoHomeMainActivity, row: Int, position: Int): Activity {
        // The preview is finished before the editor opens. The editor class is loaded from the
        // intent's component name, so one helper serves both editors.
        val yl = preview(mv, row, position)
        StartWalk.click(yl, R.id.ljzz)
        val intent = MvWalk.next(yl)
        yl.finish()
        @Suppress("UNCHECKED_CAST")
        return StartWalk.open(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { StartWalk.settle(2000) }
    }

    /** Fills the editor's photo slots from the first: the storage notice agreed, [n] photos picked and cropped. */
    private fun fillPhotos(ed: Activity, n: Int) {
        // Tapping the first photo row starts picking. The storage notice only appears when it is
        // shown, so the test checks for it before pressing 同意.
        MvWalk.tapRow(ed, R.id.rv_edit_video, 0)
        if (EditorWalk.shown(ed, "存储权限使用说明").isNotEmpty()) EditorWalk.tap(ed, "同意")
        MvWalk.pickPhotos(ed, n)
    }

    /**
     * 文字 switches rv_edit_video to the texts, so position counts text rows. The input popup is
     * then filled and confirmed.
     */
    private fun editText(ed: Activity, position: Int, text: String) {
        EditorWalk.tap(ed, "文字")
        MvWalk.tapRow(ed, R.id.rv_edit_video, position)
        StartWalk.type(ed, R.id.xpopup_et_input, text)
        EditorWalk.tap(ed, "确定")
    }

    /**
     * The cast is unchecked: T must match the list the editor shows at that moment, Photo on 照片
     * and Text after 文字. A wrong T only fails where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(ed: Activity) =
        (MvWalk.list(ed, R.id.rv_edit_video).adapter as com.chad.library.adapter.base.BaseQuickAdapter<T, *>).data

    /** The 我的视频 tab opened from the intent an editor's close starts (back to the MV home's list), after [polls] polls. */
    private fun backToList(ed: Activity): VideoHomeMainActivity {
        StartWalk.settle(1000)
        // The export closes the editor, and the intent it leaves behind opens the MV home on its
        // list.
        assertTrue(ed.isFinishing || ed.isDestroyed)
        return StartWalk.open(VideoHomeMainActivity::class.java, MvWalk.next(ed)).also { StartWalk.settle(1000) }
    }

    @Test
    fun pagEditorReplacesPhotosSavesTextsOpensMusicOffersHdAndExportsHdOnceThePaidWorkIsReopened() {
        val mv = mvHome()
        StartWalk.logIn("13800000153")
        // The device is given seven photos for the six slots, so a spare photo is left for the
        // later replacement.
        MvWalk.photosOnDevice(7)
        val ed = create(mv, 1, 0) as PagEditVideoActivity
        assertFalse(LoadingDialogUtils.isShowing())
        assertTrue(StartWalk.visibleTexts(ed).containsAll(listOf("MV编辑", "导出", "00:00/01:00", "照片", "文字", "音乐", "点击可更换对应照片")))
        EditorWalk.tap(ed, "导出")
        // Exporting with empty slots only shows this toast.
        assertEquals("请上传所有图片再导出视频～", StartWalk.lastToast())

        fillPhotos(ed, 6)
        val photos = rows<getVideoEditInformation.Photo>(ed).map { it.mCropSrc }
        // Each cropped photo's name starts with the work id followed by "-".
        assertTrue(photos.toString(), photos.all { it.startsWith(ed.mMoviesIds + "-") })
        MvWalk.tapRow(ed, R.id.rv_edit_video, 1)
        MvWalk.pickPhotos(ed, 1)
        val replaced = rows<getVideoEditInformation.Photo>(ed).map { it.mCropSrc }
        // Picking again on row 1 replaces that slot only; row 0 keeps its photo.
        assertTrue(replaced[1] != photos[1] && replaced[0] == photos[0])

        editText(ed, 0, "我们的婚礼MV")
        editText(ed, 1, "一二三四五六七八九十一二三四五六七八九十多出的字")
        // A text is cut to its first 20 characters: the 25-character input keeps its first 20.
        assertEquals(listOf("我们的婚礼MV", "一二三四五六七八九十一二三四五六七八九十"), rows<getVideoEditInformation.Text>(ed).map { it.mText })

        EditorWalk.tap(ed, "音乐")
        assertEquals(EditMusicMainActivity::class.java.name, MvWalk.next(ed).component!!.className)

        EditorWalk.tap(ed, "导出")
        // An unpaid work's export opens the HD pay sheet, with two prices and ¥30 chosen first.
        assertTrue(StartWalk.visibleTexts(ed).containsAll(listOf("导出超清视频", "￥30  超清导出本作品（原价￥60）",
            "￥49.8  超清导出本作品（原价￥99）", "支付￥30并导出", "支付即表示同意《付费服务协议》")))
        EditorWalk.tap(ed, "￥49.8  超清导出本作品（原价￥99）")
        val sent = MyWorksWalk.requests {
            EditorWalk.tap(ed, "支付￥49.8并导出")
            EditorWalk.tap(ed, "微信支付")
        }
        // Choosing the ¥49.8 option changes the pay button. The request it sends is a wxprepay
        // with goods_key mv2 and the work's id.
        assertTrue(sent, sent.contains("wxprepay") && sent.contains("\"goods_key\":\"mv2\"") && sent.contains(ed.mMoviesIds))
        val work = ed.mMoviesIds
        ed.finish()
        StartWalk.settle()

        // the work paid by code among the tests: reopened from 我的视频, it exports HD
        MvWalk.payWork(work)
        StartWalk.backTo(mv)
        EditorWalk.tap(mv, "我的视频")
        // On the first list row, the button with id tv_item_video_list_download_video_01 reopens
        // the work in its editor.
        MvWalk.tapRow(mv, R.id.rv_video_list, 0, R.id.tv_item_video_list_download_video_01)
        val again = StartWalk.open(PagEditVideoActivity::class.java, MvWalk.next(mv)).also { StartWalk.settle(2000) }
        EditorWalk.tap(again, "文字")
        // The text saved earlier is still there when the work is reopened.
        assertEquals("我们的婚礼MV", rows<getVideoEditInformation.Text>(again)[0].mText)
        EditorWalk.tap(again, "导出")
        val export = MyWorksWalk.requests { EditorWalk.tap(again, "确认导出") }
        // A paid work goes straight to 确认导出, which sends exportMV with type "3".
        assertTrue(export, export.contains("exportMV") && export.contains("\"type\":\"3\""))
        waitFor(6000) { again.isFinishing || again.isDestroyed }   // the export's answer closes it
        assertTrue(again.isFinishing || again.isDestroyed)
        // the list as 我的视频 shows it when opened again: rendering, then HD after a few polls
        val list = StartWalk.open(VideoHomeMainActivity::class.java)
        EditorWalk.tap(list, "我的视频")
        // the work is rendering; the polls (the earlier MV home's list polls too) may have finished it already
        assertTrue(StartWalk.visibleTexts(list).toString(), StartWalk.visibleTexts(list).let { "浪漫婚礼快剪" in it && ("超清渲染中..." in it || "超清" in it) })
        waitFor(15000) { StartWalk.visibleTexts(list).containsAll(listOf("浪漫婚礼快剪", "超清")) }
        assertTrue(StartWalk.visibleTexts(list).toString(), StartWalk.visibleTexts(list).containsAll(listOf("浪漫婚礼快剪", "超清")))
    }

    @Test
    fun oldEditorFillsPhotosAndTextsExportsSdThatPollsToDoneAndOffersHdThereafter() {
        val mv = mvHome()
        StartWalk.logIn("13800000154")
        MvWalk.photosOnDevice(4)
        // Card 1 of row 1 opens the older editor; its four slots match the four photos on the
        // device.
        val ed = create(mv, 1, 1) as OldEditVideoActivity
        assertTrue(StartWalk.visibleTexts(ed).containsAll(listOf("MV编辑", "导出", "照片", "文字", "音乐", "预览")))
        EditorWalk.tap(ed, "导出")
        assertEquals("请上传所有图片再导出视频～", StartWalk.lastToast())
        fillPhotos(ed, 4)
        assertTrue(rows<getVideoEditInformation.Photo>(ed).all { it.mCropSrc.isNotEmpty() })
        editText(ed, 0, "订婚快乐")
        editText(ed, 1, "一二三四五六七八九十一二三四五六七八九十多出的字")
        assertEquals(listOf("订婚快乐", "一二三四五六七八九十一二三四五六七八九十"), rows<getVideoEditInformation.Text>(ed).map { it.mText })
        EditorWalk.tap(ed, "音乐")
        assertEquals(EditMusicMainActivity::class.java.name, MvWalk.next(ed).component!!.className)

        EditorWalk.tap(ed, "导出")
        // Here 导出 does not bring up a pay sheet: it starts an SD export and closes the editor,
        // which backToList asserts.
        val list = backToList(ed)
        // the work starts rendering; the list's polls (not a reload) bring it to done, however soon the first one comes
        assertTrue(StartWalk.visibleTexts(list).toString(), StartWalk.visibleTexts(list).let { "订婚纪念" in it && ("标清渲染中..." in it || "标清" in it) })
        // A finished SD work shows 标清 together with its 编辑, 分享 and 下载 buttons.
        waitFor(15000) { StartWalk.visibleTexts(list).containsAll(listOf("标清", "编辑", "分享", "下载")) }
        assertTrue(StartWalk.visibleTexts(list).toString(), StartWalk.visibleTexts(list).containsAll(listOf("订婚纪念", "标清", "编辑", "分享", "下载")))

        // Tapping the row's preview photo reopens the older editor on this work.
        MvWalk.tapRow(list, R.id.rv_video_list, 0, R.id.iv_item_video_list_preview_photo_01)
        val again = StartWalk.open(OldEditVideoActivity::class.java, MvWalk.next(list)).also { StartWalk.settle(2000) }
        EditorWalk.tap(again, "导出")
        EditorWalk.tap(again, "超清导出（可下载MP4，导出后不可再编辑）")
        // -1 picks the last 导出 on screen, the one inside the export choice. Because the work is
        // unpaid, the HD choice leads to the ¥30 pay sheet.
        EditorWalk.tap(again, "导出", -1)
        assertTrue(StartWalk.visibleTexts(again).containsAll(listOf("导出超清视频", "支付￥30并导出")))
    }

    /** A work of 订婚纪念 with its photos filled and an SD export done, in the 我的视频 list that comes after. */
    private fun sdWork(mv: VideoHomeMainActivity): VideoHomeMainActivity {
        val ed = create(mv, 1, 1)
        fillPhotos(ed, 4)
        editText(ed, 0, "订婚快乐")
        EditorWalk.tap(ed, "导出")
        // The 10500 ms settle gives the list's polls time to bring the SD render to done.
        return backToList(ed).also { StartWalk.settle(10500) }
    }

    @Test
    fun myVideosRenameSearchShowTheSerialCodeDeleteAndAPaidWorkExportsHdToShareAndDownload() {
        val mv = mvHome()
        StartWalk.logIn("13800000155")
        MvWalk.photosOnDevice(4)
        // A work of the other template is created and left, so the list holds two works: row 0 is
        // the SD 订婚纪念 work, row 1 the 浪漫婚礼快剪 one.
        create(mv, 1, 0).finish()
        val list = sdWork(mv)
        assertTrue(StartWalk.visibleTexts(list).containsAll(listOf("订婚纪念", "浪漫婚礼快剪", "标清", "更多")))
        // The SD work is captured before the rename and the delete, so its id stays at hand for
        // payWork and the share link.
        val sd = (MvWalk.list(list, R.id.rv_video_list).adapter as MyVideoListFragment.Adapter).data[0]

        // Tapping row 1's title opens the name input, and 确定 saves the new name 我们的MV.
        MvWalk.tapRow(list, R.id.rv_video_list, 1, R.id.tv_item_video_list_title_01)
        StartWalk.type(list, R.id.xpopup_et_input, "我们的MV")
        EditorWalk.tap(list, "确定")
        assertEquals("保存成功", StartWalk.lastToast())
        assertTrue(StartWalk.visibleTexts(list).contains("我们的MV"))

        StartWalk.click(list, R.id.video_my_book_sx)
        val search = StartWalk.open(MvBookSearchActivity::class.java, MvWalk.next(list))
        StartWalk.click(search, R.id.btn_my_book_search_key)
        // With an empty key, searching opens no screen within 500 ms.
        assertEquals(null, StartWalk.nextScreen(search, 500))
        for ((word, found) in listOf("我们" to "我们的MV", "订婚" to "订婚纪念", "海边" to "暂无数据")) {
            StartWalk.type(search, R.id.et_my_book_search_key, word)
            StartWalk.click(search, R.id.btn_my_book_search_key)
            val result = StartWalk.open(MvBookSearchResultActivity::class.java, MvWalk.next(search)).also { StartWalk.settle(1000) }
            val texts = StartWalk.visibleTexts(result)
            // Each search shows its expected text and at most one of the two work names; 海边
            // matches neither, so 暂无数据 is shown.
            assertTrue(texts.toString(), found in texts && texts.count { it == "我们的MV" || it == "订婚纪念" } <= 1)
            result.finish()
        }
        search.finish()

        MvWalk.tapRow(list, R.id.rv_video_list, 1, R.id.imageView16)
        // The 更多 popup ends with the work's name and its two entries.
        assertEquals(listOf("我们的MV", "序列码", "删除"), StartWalk.visibleTexts(list).takeLast(3))   // 更多: the work's name, two entries
        EditorWalk.tap(list, "序列码")
        // The code is the first line of the text that explains the serial number. 复制 copies it
        // with the 视频序列号： prefix.
        val code = StartWalk.visibleTexts(list).first { it.contains("序列号为视频的唯一编号") }.substringBefore('\n')
        EditorWalk.tap(list, "复制")
        assertEquals("视频序列号：$code", MyWorksWalk.clipboard())

        MvWalk.tapRow(list, R.id.rv_video_list, 1, R.id.imageView16)
        EditorWalk.tap(list, "删除")
        EditorWalk.tap(list, "确定")
        // Deleting row 1 removes 我们的MV from the list.
        assertFalse(StartWalk.visibleTexts(list).contains("我们的MV"))

        // HD of the SD work through the row's own buttons: 分享 waits for HD; paid by code among the tests, its
        // 编辑 exports HD, and then 编辑 refuses, 分享 shares and 下载 downloads
        MvWalk.tapRow(list, R.id.rv_video_list, 0, R.id.tv_item_video_list_share_video_01)
        // Before HD exists, 分享 only shows this toast, with its leading space.
        assertEquals(" 尚未导出超清，无法分享", StartWalk.lastToast())
        MvWalk.payWork(sd.mMovieIdS)
        MvWalk.tapRow(list, R.id.rv_video_list, 0, R.id.tv_item_video_list_download_video_01)
        val ed = StartWalk.open(OldEditVideoActivity::class.java, MvWalk.next(list)).also { StartWalk.settle(2000) }
        EditorWalk.tap(ed, "导出")
        EditorWalk.tap(ed, "超清导出（可下载MP4，导出后不可再编辑）")
        // Once the work is paid, the HD choice goes on to 确认导出 instead of a pay sheet.
        EditorWalk.tap(ed, "导出", -1)
        EditorWalk.tap(ed, "确认导出")
        waitFor(6000) { ed.isFinishing || ed.isDestroyed }   // the export's answer closes it
        list.finish()
        // A fresh MV home is opened, because the list shown earlier was finished.
        val paid = StartWalk.open(VideoHomeMainActivity::class.java)
        EditorWalk.tap(paid, "我的视频")
        // The finished HD work shows both 超清 and 纯享.
        waitFor(15000) { StartWalk.visibleTexts(paid).containsAll(listOf("订婚纪念", "超清", "纯享")) }
        assertTrue(StartWalk.visibleTexts(paid).toString(), StartWalk.visibleTexts(paid).containsAll(listOf("订婚纪念", "超清", "纯享")))
        MvWalk.tapRow(paid, R.id.rv_video_list, 0, R.id.tv_item_video_list_download_video_01)
        // After HD, the button that reopened the editor refuses with this toast.
        assertEquals("该视频已超清，无法再次编辑", StartWalk.lastToast())

        MvWalk.tapRow(paid, R.id.rv_video_list, 0, R.id.tv_item_video_list_share_video_01)
        EditorWalk.tap(paid, "复制链接")
        // 复制链接 puts the work's share link, carrying m_ids and the work's id, on the clipboard.
        assertEquals("https://sa.wedding-share.example/spage/src/MvShare?m_ids=${sd.mMovieIdS}", MyWorksWalk.clipboard())
        MvWalk.tapRow(paid, R.id.rv_video_list, 0, R.id.tv_item_video_list_edit_video_01)
        // Here the button with id tv_item_video_list_edit_video_01 offers the download, and the
        // 3000 ms wait lets the download complete.
        EditorWalk.tap(paid, "下载MP4到相册", millis = 3000)
        assertTrue(StartWalk.visibleTexts(paid).toString(), StartWalk.visibleTexts(paid).contains("作品已下载完成，您可前往相册查看"))
        // Exactly one file is saved, and it is an .mp4.
        assertTrue(MvWalk.saved.toString(), MvWalk.saved.single().endsWith(".mp4"))
    }
}
