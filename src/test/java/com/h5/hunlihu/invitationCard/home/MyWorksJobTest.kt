/*
 * Drives the invitation works tab end to end under Robolectric against a shared local backend.
 * Each test logs in its own phone number and makes invitations from template ids through their
 * preview screens. It then opens the works tab and taps row buttons, menus and dialogs, checking
 * visible texts, toasts, the clipboard, launched intents and what the server serves. Guest views
 * go through MyWorksWalk.guest, a plain HTTP fetch from outside the app, so they show what the
 * backend stored rather than the screen's own state.
 */
package com.h5.hunlihu.invitationCard.home

import com.h5.hunlihu.LookUpBigImageActivity
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.aboutBook.LookBookVisitorActivity
import com.h5.hunlihu.invitationCard.bookSearch.MyBookSearchActivity
import com.h5.hunlihu.invitationCard.userInfo.UserInfoRecycleBinActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import android.content.Intent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** My invitations from the 作品 tab: the list and its manage actions, the share page, search, activation, the free quota. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyWorksJobTest {
    /**
     * The server lives for the whole class, not for each test, so works, tickets and bin contents
     * written by one test stay on the backend afterwards. The separate phone number per test keeps
     * those leftovers out of the other tests' lists.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Common setup: reach home, log in with phone, make one invitation per template id through its
     * preview, then switch to the works tab. It returns the home activity, because the works list
     * is looked up on it by R.id.rv_my_book_list in every later MyWorksWalk call.
     */
    private fun worksTab(phone: String, vararg templates: String): HomeMainActivity {
        val home = StartWalk.toHome()
        StartWalk.logIn(phone)
        MyWorksWalk.make(home, *templates)
        StartWalk.click(home, R.id.tv_home_activity_work)
        return home
    }

    @Test
    fun listShowsBothWithTheirButtonsAndEachManageActionDoesItsWork() {
        val home = worksTab("13800000061", "inv1001", "inv1003")
        // containsAll needs both titles and every per-row label, so it fails if either of the two
        // rows is left unbound.
        assertTrue(StartWalk.visibleTexts(home).containsAll(listOf("森林童话", "红韵中式婚礼", "复制", "编辑", "分享", "更多", "访客", "祝福", "升级")))

        // Records one guest visit on row 0 before copying: mShowIdS is turned into the show URL by
        // MyWorksWalk.shown and given a nickname. This way the later zero count proves the copy
        // starts with its own visitor count instead of inheriting one.
        MyWorksWalk.guest(MyWorksWalk.shown(MyWorksWalk.rowData(home, 0).mShowIdS) + "&nickname=G")
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_copy)
        EditorWalk.tap(home, "确定")
        // Two made plus the copy gives 3, and the copy lands at position 0, which every following
        // tapRow(home, 0, …) relies on.
        assertEquals(3, MyWorksWalk.rows(home))
        MyWorksWalk.tapRow(home, 0, R.id.tv_virtual_book_see_visitor)   // the copy has had no guests
        // nextScreen(home) is the intent the visitor button launched, and open builds the visitor
        // screen from that intent.
        val visitors = StartWalk.open(LookBookVisitorActivity::class.java, StartWalk.nextScreen(home))
        assertTrue(StartWalk.visibleTexts(visitors).contains("0\n总访客量"))
        visitors.finish()

        // Deleting row 0 drops the list from 3 back to 2 rows and moves the work into the recycle
        // bin. The bin is opened here directly, not through the user centre.
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "删除")
        EditorWalk.tap(home, "确定")
        assertEquals("删除成功", StartWalk.lastToast())
        assertEquals(2, MyWorksWalk.rows(home))
        val bin = StartWalk.open(UserInfoRecycleBinActivity::class.java)
        assertTrue(StartWalk.visibleTexts(bin).contains("森林童话"))
        bin.finish()

        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "序列号")
        // The serial number is taken from the dialog: the first visible text holding the
        // explanation sentence, cut at its first newline. So the code is expected on the line
        // before that sentence, and the clipboard must then hold it behind the 请柬序列号： prefix.
        val code = StartWalk.visibleTexts(home).first { it.contains("序列号为请柬的唯一编号") }.substringBefore('\n')
        EditorWalk.tap(home, "复制", -1)
        assertEquals("请柬序列号：$code", MyWorksWalk.clipboard())

        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "私密")
        // After password 5201 is set, a guest fetch of the plain show link gets the password
        // prompt, while adding &password=5201 gets the page. That body is kept in shown for
        // comparison with the preview.
        StartWalk.type(home, R.id.et_invatation_pass, "5201")
        EditorWalk.tap(home, "确定")
        val link = "https://sa.invite.example/spage/src/show?ids="
        val ids = MyWorksWalk.rowData(home, 0).mShowIdS
        assertTrue(MyWorksWalk.guest(link + ids).contains("请输入请柬密码"))
        val shown = MyWorksWalk.guest("$link$ids&password=5201")
        assertTrue(shown.contains("森林童话"))

        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "预览")
        // The preview URL is read from the launched intent's EXTRA_URL extra, and the !! fails the
        // test if either the intent or the extra is missing.
        val preview = StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_URL)!!
        // the owner's preview asks no password and counts no visit: twice, the guest's page as it was
        assertTrue(preview.endsWith("/spage/src/preview?ids=$ids") && MyWorksWalk.guest(preview) == shown && MyWorksWalk.guest(preview) == shown)
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_edit)
        // Edit opens the web editor for the same ids as the guest link, so both point at one work.
        assertTrue(StartWalk.nextScreen(home)!!.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("H5editor?ids=$ids"))

        // On a work that is not activated, the transfer is answered with the upgrade notice and no
        // row leaves the list. MyWorksRulesTest activates a work first to see a transfer go
        // through.
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "转赠")
        StartWalk.type(home, R.id.et_invatation_ensure, "13800000000")
        EditorWalk.tap(home, "确定")
        assertTrue(StartWalk.visibleTexts(home).contains("转赠功能为纯享版功能\n请升级后进行操作"))
        assertEquals(2, MyWorksWalk.rows(home))
    }

    @Test
    fun sharePageSavesTitleAndContentCopiesALinkThatOpensTheWorkAndUploadsACover() {
        val home = worksTab("13800000062", "inv1001")
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_share)
        val share = StartWalk.open(InviteCardShareWithAdActivity::class.java, StartWalk.nextScreen(home))
        // The title is cleared first, and the cover prompt appears before the title is checked. So
        // 继续分享 has to be tapped before the empty-title toast shows.
        StartWalk.type(share, R.id.et_book_with_ad_input_title, "")
        StartWalk.click(share, R.id.tv_share_book_copy)
        assertTrue(StartWalk.visibleTexts(share).contains("还未更换作品封面，是否更换？"))
        EditorWalk.tap(share, "继续分享")
        assertEquals("请输入标题后再进行操作", StartWalk.lastToast())

        StartWalk.type(share, R.id.et_book_with_ad_input_title, "我们的婚礼")
        StartWalk.type(share, R.id.et_book_with_ad_input_content, "诚邀您来")
        StartWalk.click(share, R.id.tv_share_book_copy)
        EditorWalk.tap(share, "继续分享")
        assertEquals("复制分享链接成功", StartWalk.lastToast())
        // The copied link, fetched as a guest, must render both the typed title and the content,
        // which shows they were saved to the backend and not just kept in the fields. page is also
        // the assertion message, so a failure prints the served body.
        val page = MyWorksWalk.guest(MyWorksWalk.clipboard())
        assertTrue(page, page.contains("我们的婚礼") && page.contains("诚邀您来"))

        // Tapping the cover launches the picture library's picker. pickImage then delivers a 30x30
        // PNG through the picker's result callback, and after that the copy no longer asks about
        // the cover.
        StartWalk.click(share, R.id.iv_book_with_ad_cover)
        assertTrue(StartWalk.nextScreen(share)!!.component!!.className.startsWith("com.luck.picture.lib"))
        MyWorksWalk.pickImage(share)
        StartWalk.click(share, R.id.tv_share_book_copy)
        assertFalse(StartWalk.visibleTexts(share).contains("还未更换作品封面，是否更换？"))
        StartWalk.installWechat()   // 微信 and 朋友圈 hand WeChat the cover as the thumbnail
        // Each share button is paired with its WeChat scene: session for 微信, timeline for 朋友圈.
        // Each sent request must carry that scene and a non-empty thumbnail taken from the
        // uploaded cover.
        for ((id, scene) in listOf(R.id.tv_share_book_wechat to SendMessageToWX.Req.WXSceneSession, R.id.tv_share_book_friend to SendMessageToWX.Req.WXSceneTimeline)) {
            StartWalk.click(share, id)
            val sent = StartWalk.sentToWechat()!!
            assertEquals(scene, sent.scene)
            assertTrue(sent.message.thumbData?.isNotEmpty() == true)
        }
        share.finish()
        // Reopening from a fresh intent that carries only the row under the ROW extra checks the
        // share screen works from the row data alone. The copy succeeds without retyping, because
        // the title saved earlier comes back with the row.
        val again = StartWalk.open(InviteCardShareWithAdActivity::class.java,
            Intent(home, InviteCardShareWithAdActivity::class.java).putExtra("ROW", MyWorksWalk.rowData(home, 0)))
        StartWalk.click(again, R.id.tv_share_book_copy)
        assertEquals("复制分享链接成功", StartWalk.lastToast())
    }

    @Test
    fun myWorksSearchFindsEachByAWordAndNothingForAWordInNeither() {
        val home = worksTab("13800000063", "inv1001", "inv1003")
        StartWalk.click(home, R.id.inv_my_book_search)
        val search = StartWalk.open(MyBookSearchActivity::class.java, StartWalk.nextScreen(home))
        StartWalk.click(search, R.id.btn_my_book_search_key)
        // Searching with an empty key is stopped on the client with a toast, before any result
        // screen.
        assertEquals("请输入搜索内容", StartWalk.lastToast())
        // Each pair is a search word and the text expected after it; 海边 is in neither title, so
        // the empty-state text is expected. The count check allows at most one of the two titles,
        // so a search that lists both fails.
        for ((word, found) in listOf("森林" to "森林童话", "中式" to "红韵中式婚礼", "海边" to "暂无数据")) {
            StartWalk.type(search, R.id.et_my_book_search_key, word)
            StartWalk.click(search, R.id.btn_my_book_search_key)
            StartWalk.settle(1000)
            val texts = StartWalk.visibleTexts(search)
            assertTrue(texts.toString(), texts.contains(found) && texts.count { it == "森林童话" || it == "红韵中式婚礼" } <= 1)
            search.onBackPressed()
            StartWalk.settle()
        }
    }

    @Test
    fun activationShowsItsDialogAndReachesTheGatewayAndATicketActivatesTheWork() {
        val home = worksTab("13800000064", "inv1002")
        MyWorksWalk.tapRow(home, 0, R.id.tv_item_book_update)
        // The row's upgrade button opens a dialog offering single purchase and membership together
        // with the agreement line; nothing is bought yet.
        assertTrue(StartWalk.visibleTexts(home).containsAll(listOf("升级纯享版", "单次购买", "开通会员", "购买即表示您已阅读并同意《购买协议》")))
        StartWalk.click(home, R.id.tv_dialog_choice_remove_ad_pay)
        // requests collects whatever the app's OkHttp logger writes during the pay tap. The body
        // must show the prepay path, goods_key inv with its shop_id, and this row's ids, so the
        // order names the right work.
        val sent = MyWorksWalk.requests { EditorWalk.tap(home, "微信支付"); StartWalk.settle(1000) }
        val ids = MyWorksWalk.rowData(home, 0).mShowIdS
        assertTrue(sent, sent.contains("wxprepay/wxprepay") && sent.contains("\"goods_key\":\"inv\",\"shop_id\":\"2\"") && sent.contains("\"ids\":\"$ids\""))
        // No payment completes in the test, so the row's mSIsPay stays 0.
        assertEquals(0, MyWorksWalk.rowData(home, 0).mSIsPay)

        // giveTicket sets adTimes to 1 on the backend's user through reflection. So the dialog
        // reports one ticket left, and 立即使用 turns mSIsPay to 1 without any purchase.
        MyWorksWalk.giveTicket("13800000064")
        MyWorksWalk.tapRow(home, 0, R.id.tv_item_book_update)
        assertTrue(StartWalk.visibleTexts(home).any { it.startsWith("当前剩余1张纯享券") })
        EditorWalk.tap(home, "立即使用")
        assertEquals(1, MyWorksWalk.rowData(home, 0).mSIsPay)
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_copy)   // 转存图片 of an activated long page
        assertEquals(LookUpBigImageActivity::class.java.name, StartWalk.nextScreen(home)!!.component!!.className)
    }

    @Test
    fun theSixthInvitationOpensWorkManagementWhereDeletingOneFreesTheQuota() {
        // Five templates reach the free limit: the list has 5 rows, and a sixth make is refused.
        val home = worksTab("13800000065", "inv1001", "inv1002", "inv1003", "inv1004", "inv1005")
        assertEquals(5, MyWorksWalk.rows(home))
        // Making a sixth work from a free preview: create shows the quota dialog instead of
        // opening the editor.
        val preview = StartWalk.open(PreviewInvitationWebActivity::class.java, Intent(home, PreviewInvitationWebActivity::class.java)
            .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS, "inv1006").putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IS_FREE, "1"))
        StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
        assertTrue(StartWalk.visibleTexts(preview).containsAll(listOf("免费用户只能创建5份作品", "作品管理", "开通会员")))
        EditorWalk.tap(preview, "作品管理")
        // 作品管理 opens a list on the preview screen itself, found under the same list id, holding
        // all five works.
        assertEquals(5, MyWorksWalk.rows(preview))
        // The row's R.id.sc button plus 确定 deletes one work, which takes the count to 4 and frees
        // the quota.
        MyWorksWalk.tapRow(preview, 0, R.id.sc)
        EditorWalk.tap(preview, "确定")
        assertEquals(4, MyWorksWalk.rows(preview))
        // Under the limit again, create now opens WebViewActivity, the editor screen.
        StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
        assertEquals(WebViewActivity::class.java.name, StartWalk.nextScreen(preview)!!.component!!.className)
    }
}
