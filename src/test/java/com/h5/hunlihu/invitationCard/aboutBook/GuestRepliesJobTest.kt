/*
 * Each test logs in with its own phone number, makes a work from template inv1001 and opens the
 * works tab. It then plays guests visiting that work's share link through MyWorksWalk.guest and
 * checks the owner's screens. The link carries the row's mShowIdS plus query parameters: a
 * nickname, a like, or a type-3 form with its head count. The visitor test also follows the
 * paywall. Without membership, names are masked and tapping a row only toasts. After a ticket is
 * given, the footer's 立即使用 reveals full names and rows open the detail screen.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn

/** What an invitation receives from its guests: visitors and likes, forms, and the 送呈 names the owner prints on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestRepliesJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /**
     * Returns the home with the works tab shown, where row 0 is the work just made from inv1001.
     */
    private fun worksTab(phone: String): HomeMainActivity {
        val home = StartWalk.toHome()
        StartWalk.logIn(phone)
        MyWorksWalk.make(home, "inv1001")
        StartWalk.click(home, R.id.tv_home_activity_work)
        return home
    }

    /**
     * A getter, so the string is built anew on each use. Callers append the ids and then their
     * query parameters.
     */
    private val link get() = "https://sa.invite.example/spage/src/show?ids="

    @Test
    fun visitorsAndLikesShowCountsAndRowsTheSwitchIsStoredAndTheFooterUnlocks() {
        val home = worksTab("13800000071")
        val ids = MyWorksWalk.rowData(home, 0).mShowIdS
        MyWorksWalk.guest("$link$ids&nickname=张三")
        MyWorksWalk.guest("$link$ids&nickname=李四")
        // The third visit repeats 张三 with like=1. The visitor total therefore stays 2 while the
        // like total becomes 1.
        MyWorksWalk.guest("$link$ids&nickname=张三&like=1")
        MyWorksWalk.tapRow(home, 0, R.id.tv_virtual_book_see_visitor)
        val visitors = StartWalk.open(LookBookVisitorActivity::class.java, StartWalk.nextScreen(home))
        // Without membership the names are masked, as 张** and 李**, and the footer shows 立即解锁.
        assertTrue(StartWalk.visibleTexts(visitors).containsAll(listOf("2\n总访客量", "张**", "李**", "第1次查看了我的作品", "立即解锁")))
        MyWorksWalk.tapItem(visitors, 0, R.id.rv_comm_look_book_visitor)
        assertEquals("请开通会员查看", StartWalk.lastToast())

        EditorWalk.tap(visitors, "点赞")
        assertTrue(StartWalk.visibleTexts(visitors).containsAll(listOf("1\n总点赞量", "第1次点赞了我的作品")))
        EditorWalk.tap(visitors, "访客")

        // The switch is flipped before 王五 visits. After the ticket the screen reads 已关闭 and still
        // 2 visitors, so the stored switch kept 王五 out of the count.
        StartWalk.click(visitors, R.id.switch_head_look_book_visitor_tips)
        MyWorksWalk.guest("$link$ids&nickname=王五")
        StartWalk.click(visitors, R.id.tv_foot_look_book_open_vip)
        assertEquals(InvitationVipCenterActivity::class.java.name, StartWalk.nextScreen(visitors)!!.component!!.className)
        visitors.finish()

        // Gives this account a ticket. Afterwards the footer leads to 立即使用 instead of the VIP
        // center.
        MyWorksWalk.giveTicket("13800000071")
        MyWorksWalk.tapRow(home, 0, R.id.tv_virtual_book_see_visitor)
        val again = StartWalk.open(LookBookVisitorActivity::class.java, StartWalk.nextScreen(home))
        assertTrue(StartWalk.visibleTexts(again).containsAll(listOf("2\n总访客量", "已关闭")))
        StartWalk.click(again, R.id.tv_foot_look_book_open_vip)
        EditorWalk.tap(again, "立即使用")
        StartWalk.settle(1000)
        assertTrue(StartWalk.visibleTexts(again).containsAll(listOf("张三", "李四")))
        MyWorksWalk.tapItem(again, 0, R.id.rv_comm_look_book_visitor)
        assertEquals(VisitorDetailActivity::class.java.name, StartWalk.nextScreen(again)!!.component!!.className)
    }

    @Test
    fun twoGuestsFormsAreListedAndOneIsDeleted() {
        val home = worksTab("13800000072")
        val ids = MyWorksWalk.rowData(home, 0).mShowIdS
        MyWorksWalk.guest("$link$ids&type=3&nickname=王五&人数=2")
        MyWorksWalk.guest("$link$ids&type=3&nickname=赵六&人数=3")
        MyWorksWalk.tapRow(home, 0, R.id.tv_virtual_book_see_blessing)
        val forms = StartWalk.open(BlessingAndSignMainActivity::class.java, StartWalk.nextScreen(home))
        assertTrue(StartWalk.visibleTexts(forms).containsAll(listOf("宾客表单", "昵称:王五", "人数:2", "昵称:赵六", "人数:3")))
        // The first delete is cancelled and must keep both forms. Only the second, confirmed,
        // removes one, leaving one 昵称: text and one row.
        MyWorksWalk.tapRow(forms, 0, R.id.tv_item_book_sign_delete, R.id.rv_comm)
        EditorWalk.tap(forms, "取消")
        MyWorksWalk.tapRow(forms, 0, R.id.tv_item_book_sign_delete, R.id.rv_comm)
        EditorWalk.tap(forms, "确定")
        val left = StartWalk.visibleTexts(forms)
        assertEquals(1, left.count { it.startsWith("昵称:") })
        assertTrue(MyWorksWalk.rows(forms, R.id.rv_comm) == 1)
    }

    @Test
    fun twoSongChengNamesWithTheirTitlesAreAddedListedAndOneDeleted() {
        val home = worksTab("13800000073")
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "送呈")
        val songCheng = StartWalk.open(SongChengActivity::class.java, StartWalk.nextScreen(home))
        // Adding before any name is typed is refused with a toast.
        EditorWalk.tap(songCheng, "添加宾客")
        assertEquals("请输入宾客名", StartWalk.lastToast())
        // Each guest is typed, given a title and added. The list then joins name and title, as
        // 张三先生.
        for ((name, title) in listOf("张三" to "先生", "李四" to "伉俪")) {
            StartWalk.type(songCheng, R.id.et_bk_name, name)
            EditorWalk.tap(songCheng, title)
            EditorWalk.tap(songCheng, "添加宾客")
            assertEquals("添加成功", StartWalk.lastToast())
        }
        EditorWalk.tap(songCheng, "送呈名单")
        assertTrue(StartWalk.visibleTexts(songCheng).containsAll(listOf("张三先生", "李四伉俪")))
        // Tapping a listed name asks to delete it, and 确定 removes it.
        EditorWalk.tap(songCheng, "张三先生")
        EditorWalk.tap(songCheng, "确定")
        assertEquals("删除成功", StartWalk.lastToast())
        EditorWalk.tap(songCheng, "送呈名单")
        val listed = StartWalk.visibleTexts(songCheng)
        // The second opening of the list must show only 李四伉俪.
        assertTrue(listed.contains("李四伉俪") && !listed.contains("张三先生"))
    }
}
