/*
 * Walks the account side of the app from its home screen. It covers VIP and coupon orders that
 * stop at the payment gateway, every user-centre entry, paged orders, settings, website login by
 * QR scan, favourites, footprint and the recycle bin. Each test logs in its own phone number
 * through home() and seeds the shared backend through AccountWalk or MyWorksWalk where needed.
 * Results are checked by launched intents, texts, toasts and backend records. The private helpers
 * play the outside parties: WeChat's reply, the website's QR address and the scanner's result.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.calendar.MyCalendarActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.invitationCard.setting.SettingMainActivity
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.wxapi.WXEntryActivity
import com.huawei.hms.ml.scan.HmsScan
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import server.BackendStandIn

/** The account side's jobs, each walked from the app's start by a user logged in by SMS. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Reaches home and logs in with phone, returning the home activity that every entry click
     * below starts from.
     */
    private fun home(phone: String) = StartWalk.toHome().also { StartWalk.logIn(phone) }

    @Test
    fun vipCentrePersonalAndBusinessOrdersEndUnpaid() {
        val home = home("13800000020")
        val vip = AccountWalk.fromUserCentre(home, R.id.iv_user_info_buy_vip, InvitationVipCenterActivity::class.java)
        StartWalk.click(vip, R.id.iv_person_vip_type02)
        StartWalk.click(vip, R.id.imageView)
        StartWalk.click(vip, R.id.tv_wechat_pay)
        StartWalk.click(vip, R.id.tv_vip_center_busses_vip)
        AccountWalk.tapChild(vip, R.id.ll_busses_vip_content_type, 2)
        // Business tier option 2 sets the buy button's text to the price shown, which is checked
        // before ordering.
        assertEquals("确认开通并支付￥988", vip.findViewById<TextView>(R.id.iv_busses_vip_center_buy).text.toString())
        StartWalk.click(vip, R.id.iv_busses_vip_center_buy)
        StartWalk.click(vip, R.id.tv_ali_pay)
        StartWalk.settle(1000)
        // Both orders reach the gateway in order, personal and then business, but neither is paid.
        // So the user's vipInv stays null and the page still shows its upsell.
        assertEquals(listOf("vip88", "mer988"), AccountWalk.gatewayOrders().map { it["goods_key"] })
        assertNull(AccountWalk.user("13800000020").vipInv)
        assertTrue(StartWalk.visibleTexts(vip).contains("开通会员，享受更多权益"))
    }

    @Test
    fun couponCentreTabsShowThePacksAndTheUsage() {
        val home = home("13800000022")
        // Three tickets granted, then one spent on an activation. So the usage tab must list the
        // +3 row with 3 left and the −1 row for the invitation with 2 left.
        AccountWalk.grantPack("13800000022", 3)
        // one used on an invitation from the works tab: 使用记录 shows the row the stand-in wrote then
        MyWorksWalk.make(home, "inv1001")
        StartWalk.click(home, R.id.tv_home_activity_work)
        MyWorksWalk.tapRow(home, 0, R.id.tv_item_book_update)
        EditorWalk.tap(home, "立即使用")
        val coupons = AccountWalk.fromUserCentre(home, R.id.fl_home_user_info_remove_ad_count, CouponCenterActivity::class.java)
        val packs = coupons.findViewById<RecyclerView>(R.id.rv_comm)
        // The coupon screen lists 4 packs. Buying the one at position 1 through WeChat pay puts
        // ticket5 as the latest gateway order.
        assertEquals(4, packs.adapter!!.itemCount)
        packs.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.coupon_item_buy).performClick()
        StartWalk.settle()
        StartWalk.click(coupons, R.id.tv_wechat_pay)
        assertEquals("ticket5", AccountWalk.gatewayOrders().last()["goods_key"])
        AccountWalk.tapChild(coupons, R.id.myClickStyleShapeLineaLayout, 1)
        val texts = StartWalk.visibleTexts(coupons)
        assertTrue(texts.toString(), texts.containsAll(listOf("纯享券剩余2张", "购买纯享券", "+3", "剩余3张纯享券", "红韵中式婚礼", "升级纯享版", "-1", "剩余2张纯享券")))
    }

    @Test
    fun everyEntryOfMyOpensItsScreenOrAction() {
        val home = home("13800000023")
        // Every user-centre entry id paired with the screen it must launch. mapOf keeps this
        // order, so the entries are clicked in the order written, each checked through the intent
        // it launched.
        val screens = mapOf(R.id.wdsc to UserInfoMyCollectionActivity::class.java, R.id.lsll to FootprintRecordActivity::class.java,
            R.id.hsz to UserInfoRecycleBinActivity::class.java, R.id.fl_home_user_info_check_order to UserInfoOrderQueryActivity::class.java,
            R.id.fl_home_user_info_remove_ad_count to CouponCenterActivity::class.java, R.id.hlwa to WeddingCwActivity::class.java,
            R.id.hdjr to MyCalendarActivity::class.java, R.id.fl_user_info_help to WebViewActivity::class.java,
            R.id.fl_home_user_info_feedback to WebViewActivity::class.java, R.id.sjShapeConstraintLayout to WebViewActivity::class.java,
            R.id.iv_user_info_buy_vip to InvitationVipCenterActivity::class.java)
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        for ((id, screen) in screens) {
            StartWalk.click(home, id)
            assertEquals(screen.name, StartWalk.nextScreen(home)!!.component!!.className)
        }
        TemplateWalk.text(home, "设置").performClick()
        assertEquals(SettingMainActivity::class.java.name, StartWalk.nextScreen(home)!!.component!!.className)
        // The five-star entry launches an ACTION_VIEW intent rather than a screen of the app.
        StartWalk.click(home, R.id.fl_user_info_five_start)
        assertEquals(Intent.ACTION_VIEW, StartWalk.nextScreen(home)!!.action)
        StartWalk.click(home, R.id.tv_user_info_hunlihu_webSite)
        assertEquals("复制网址到剪贴板成功", StartWalk.lastToast())

        // The user-type badge shows the 去开通 prompt, and its qkt_tx button opens the VIP centre.
        StartWalk.click(home, R.id.iv_user_info_type)
        TemplateWalk.text(home, "去开通")
        StartWalk.click(home, R.id.qkt_tx)
        assertEquals(InvitationVipCenterActivity::class.java.name, StartWalk.nextScreen(home)!!.component!!.className)
    }

    @Test
    fun ordersLoadPageByPage() {
        val home = home("13800000024")
        // 20 ticket orders and 5 VIP orders. The first page already shows a ticket order, and the
        // VIP order only appears after scrolling to the last item twice, each time settling so the
        // next page loads.
        AccountWalk.grantOrders("13800000024", "ticket1", 20)
        AccountWalk.grantOrders("13800000024", "vip98", 5)
        val orders = AccountWalk.fromUserCentre(home, R.id.fl_home_user_info_check_order, UserInfoOrderQueryActivity::class.java)
        val list = orders.findViewById<RecyclerView>(R.id.rv_comm)
        assertTrue(StartWalk.visibleTexts(orders).contains("通用卡券1张(app)"))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartWalk.settle(1000)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartWalk.settle(1000)
        assertTrue(StartWalk.visibleTexts(orders).contains("终身会员98支付(app)"))
    }

    @Test
    fun settingsBindWeChatChangeThePasswordClearTheCacheOpenTheAgreementsAndLogOut() {
        val home = home("13800000000")
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        TemplateWalk.text(home, "设置").performClick()
        val settings = StartWalk.open(SettingMainActivity::class.java, StartWalk.nextScreen(home))
        assertTrue(StartWalk.visibleTexts(settings).containsAll(listOf("13800000000", "未绑定")))
        bindWechat(settings, "wxcode0001")
        assertTrue(StartWalk.visibleTexts(settings).contains("微信用户0001"))
        (TemplateWalk.text(settings, "修改密码").parent as View).performClick()
        StartWalk.settle()
        // The field under et_modify_new_password is the one checked against the current password:
        // 111111 draws 原密码错误. With 123456 in that field the change succeeds, and the backend
        // stores 654321, typed into the confirm field.
        StartWalk.type(settings, R.id.et_modify_new_password, "111111")
        StartWalk.type(settings, R.id.et_modify_ensure_new_password, "654321")
        StartWalk.click(settings, R.id.tv_modify_password_ensure)
        assertEquals("原密码错误", StartWalk.lastToast())
        StartWalk.type(settings, R.id.et_modify_new_password, "123456")
        StartWalk.click(settings, R.id.tv_modify_password_ensure)
        assertEquals("修改密码成功", StartWalk.lastToast())
        assertEquals("654321", AccountWalk.user("13800000000").password)

        // Each settings row opens a screen whose EXTRA_TITLE equals the row's own label.
        for (row in listOf("用户协议", "购买协议", "隐私协议", "关于喜柬", "兑换会员券")) {
            (TemplateWalk.text(settings, row).parent as View).performClick()
            StartWalk.settle()
            assertEquals(row, StartWalk.nextScreen(settings)!!.getStringExtra("EXTRA_TITLE"))
        }
        (TemplateWalk.text(settings, "清除缓存").parent as View).performClick()
        StartWalk.settle()
        assertEquals("缓存已清理", StartWalk.lastToast())
        StartWalk.click(settings, R.id.tv_setting_logout)
        // Logout clears the user data held by the DataManage that Koin provides, then launches
        // HomeMainActivity. backTo feeds that intent to the existing home.
        assertNull(GlobalContext.get().get<DataManage>().userInfoData.value)
        val toHome = StartWalk.nextScreen(settings)!!
        assertEquals(HomeMainActivity::class.java.name, toHome.component!!.className)
        StartWalk.backTo(home, toHome)   // the home's restart reloads no tab behind log-in
        assertNotEquals("请登录后使用", StartWalk.lastToast())

        // another account is refused the WeChat account bound above
        StartWalk.logIn("13800000033")
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        TemplateWalk.text(home, "设置").performClick()
        val other = StartWalk.open(SettingMainActivity::class.java, StartWalk.nextScreen(home))
        // The same WeChat code bound by the first account is refused for the second, and its row
        // stays unbound.
        bindWechat(other, "wxcode0001")
        assertEquals("该微信已绑定其他账号", StartWalk.lastToast())
        assertTrue(StartWalk.visibleTexts(other).contains("未绑定"))
    }

    /** The settings' WeChat row tapped while unbound, and WeChat's answer with [code]. */
    private fun bindWechat(settings: Activity, code: String) {
        (TemplateWalk.text(settings, "未绑定").parent as View).performClick()
        // WXEntryActivity is started with the intent made by wechatAnswer(code), as WeChat would
        // hand the code back after binding is tapped.
        StartWalk.open(WXEntryActivity::class.java, StartWalk.wechatAnswer(code))
        StartWalk.settle(1000)
    }

    /** The website's part: it asks the stand-in for a code and shows its address as a QR code. */
    private fun websiteQrAddress(): String {
        // Asks the backend for a login code and pulls the url field from the JSON answer with a
        // regex. The !! fails the test if the field is absent.
        val answer = URL(BackendStandIn.baseUrl() + "/app/ferry/login/webQrCode").readText()
        return Regex("\"url\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }

    /** The scanner's answer as it hands it back to the screen that started it. */
    private fun scanned(home: Activity, text: String) {
        // Delivers the scan result to home through Robolectric's activity-result hook, wrapped in
        // an HmsScan link.
        shadowOf(home).callOnActivityResult(10, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", HmsScan(HmsScan.LinkUrl(text))))
        StartWalk.settle(1000)
    }

    @Test
    fun websiteScanLogInAnswersAGoodAndAForeignCode() {
        val home = home("13800000032")
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, R.id.sys)
        AccountWalk.agreeToTheCameraNotice(home)
        // A freshly issued address logs in. A well-formed login link with a code the backend never
        // issued gets 扫码失败. A link to another site, or a scan holding no link, gets the wrong-code
        // message, whose expected text keeps its trailing space.
        scanned(home, websiteQrAddress())
        assertTrue(StartWalk.visibleTexts(home).containsAll(listOf("扫码成功", "您已成功登录婚礼乎网站")))
        StartWalk.click(home, R.id.tv_comm_single_ensure_close)
        scanned(home, "https://apicdn.example/app/ferry/login/webScanLogin?code=0123456789abcdef")
        assertTrue(StartWalk.visibleTexts(home).contains("扫码失败"))
        StartWalk.click(home, R.id.tv_comm_single_ensure_close)
        scanned(home, "https://www.example.com/some/page")
        assertTrue(StartWalk.visibleTexts(home).contains("二维码错误\n请扫婚礼乎网站二维码 "))
        StartWalk.click(home, R.id.tv_comm_single_ensure_close)
        shadowOf(home).callOnActivityResult(10, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan(null)))   // a code that holds plain text, no link
        StartWalk.settle(1000)
        assertTrue(StartWalk.visibleTexts(home).contains("二维码错误\n请扫婚礼乎网站二维码 "))
    }

    @Test
    fun anAccountWithOldSystemWorksSeesItsNotice() {
        // This account has works left in the old system, so opening the works tab shows the notice
        // with 前往旧版 until close is tapped.
        val home = home("13900000000")
        StartWalk.click(home, R.id.tv_home_activity_work)
        StartWalk.settle(1000)
        assertTrue(StartWalk.visibleTexts(home).containsAll(listOf("您在旧版中还有作品", "前往旧版")))
        StartWalk.click(home, R.id.close)
        assertFalse(StartWalk.visibleTexts(home).contains("前往旧版"))
    }

    /** Opens a template's preview as its list does and taps its 收藏. */
    private fun <T : Activity> collect(type: Class<T>, intent: Intent, button: Int) {
        // Opens the preview from intent, waits for it to load, taps its collect button, then
        // finishes it so the next preview starts clean.
        val preview = StartWalk.open(type, intent)
        StartWalk.settle(1000)
        StartWalk.click(preview, button)
        preview.finish()
    }

    @Test
    fun favouritesShowEachKindsTab() {
        val home = home("13800000025")
        // Two of each kind are collected; the invitations use one free template and one that is
        // not free. In the favourites, tab 0 holds invitations, tab 1 MVs and tab 2 posters.
        for ((ids, free) in listOf("inv1001" to "1", "inv1002" to "0")) collect(PreviewInvitationWebActivity::class.java,
            Intent(home, PreviewInvitationWebActivity::class.java).putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS, ids)
                .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IS_FREE, free), R.id.fl_preview_invitation_web_is_collection)
        for (ids in listOf("pos2001", "pos2002")) collect(PosYlActivity::class.java,
            Intent(home, PosYlActivity::class.java).putExtra(PosYlActivity.PID, ids).putExtra(PosYlActivity.PHOTO_NUM, "1")
                .putExtra(PosYlActivity.VISIT_NUM, "1"), R.id.fl_preview_invitation_web_is_collection)
        for (ids in listOf("mv3001", "mv3002")) collect(VideoYlActivity::class.java,
            Intent(home, VideoYlActivity::class.java).putExtra(VideoYlActivity.MID, ids).putExtra(VideoYlActivity.PIXEL, "1080*1920"), R.id.mv_sc)
        val favourites = AccountWalk.fromUserCentre(home, R.id.wdsc, UserInfoMyCollectionActivity::class.java)
        for ((tab, titles) in listOf(0 to listOf("红韵中式婚礼", "白纱简约请柬"), 1 to listOf("浪漫婚礼快剪", "复古胶片相册"),
            2 to listOf("迎宾海报·金色", "简约迎宾牌"))) {
            AccountWalk.tapChild(favourites, R.id.ClickChange_my_foot_print, tab)
            assertTrue(StartWalk.visibleTexts(favourites).containsAll(titles))
        }
    }

    @Test
    fun footprintKeepsTheTemplatesTappedOnTheHomes() {
        val home = home("13800000026")
        StartWalk.click(home, R.id.to_pos)
        val posters = StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home))
        StartWalk.settle(1000)
        // Tapping two poster titles on the poster home records both, and each tap must open the
        // poster preview.
        for (title in listOf("迎宾海报·金色", "简约迎宾牌")) {
            EditorWalk.tap(posters, title)
            assertEquals(PosYlActivity::class.java.name, StartWalk.nextScreen(posters)!!.component!!.className)
        }
        StartWalk.backTo(home)
        val footprint = AccountWalk.fromUserCentre(home, R.id.lsll, FootprintRecordActivity::class.java)
        AccountWalk.tapChild(footprint, R.id.ClickChange_my_foot_print, 0)
        // No invitation was tapped, so tab 0 is empty. Tab 2 lists both posters, and tapping one
        // reopens its preview with its template id as PID.
        assertTrue(StartWalk.visibleTexts(footprint).contains("暂无数据"))
        AccountWalk.tapChild(footprint, R.id.ClickChange_my_foot_print, 2)
        assertTrue(StartWalk.visibleTexts(footprint).containsAll(listOf("迎宾海报·金色", "简约迎宾牌")))
        EditorWalk.tap(footprint, "简约迎宾牌")
        assertEquals("pos2002", StartWalk.nextScreen(footprint)!!.getStringExtra(PosYlActivity.PID))
    }

    @Test
    fun recycleBinShowsEachKindDeletesForeverAndGatesRecovery() {
        val home = home("13800000027")
        // worksInTheBin fills the bin with works of each kind through AccountWalk.
        AccountWalk.worksInTheBin()
        val bin = AccountWalk.fromUserCentre(home, R.id.hsz, UserInfoRecycleBinActivity::class.java)
        assertTrue(StartWalk.visibleTexts(bin).containsAll(listOf("红韵中式婚礼", "白纱简约请柬", "回收站中的作品将于90天后自动删除")))
        // Deleting forever needs the confirm button, after which the title leaves the bin.
        AccountWalk.tapInRow(bin, "白纱简约请柬", R.id.iv_item_recycle_always_delete)
        StartWalk.click(bin, R.id.xpopup_tv_confirm)
        assertFalse(StartWalk.visibleTexts(bin).contains("白纱简约请柬"))
        // Recovery is gated for this non-member: it shows the member notice, and 前往升级 opens the
        // VIP centre.
        AccountWalk.tapInRow(bin, "红韵中式婚礼", R.id.iv_item_recycle_recycle_book)
        assertTrue(StartWalk.visibleTexts(bin).contains("该功能为会员功能，请升级后操作"))
        TemplateWalk.text(bin, "前往升级").performClick()
        assertEquals(InvitationVipCenterActivity::class.java.name, StartWalk.nextScreen(bin)!!.component!!.className)
        // Tabs 1 and 2 of the bin list the MV and poster works.
        for ((tab, titles) in listOf(1 to listOf("浪漫婚礼快剪", "复古胶片相册"), 2 to listOf("迎宾海报·金色", "简约迎宾牌"))) {
            AccountWalk.tapChild(bin, R.id.ClickChange_my_foot_print, tab)
            assertTrue(StartWalk.visibleTexts(bin).containsAll(titles))
        }
    }
}
