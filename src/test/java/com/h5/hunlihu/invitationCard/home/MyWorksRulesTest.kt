/*
 * Checks the rules behind my works on the shared backend. The five-work free limit is reached by
 * copying, from the invitation list and from the poster list, and the management list it opens is
 * checked for each kind. The transfer and guest-list branches of the manage menu are also checked.
 * Each test logs in its own phone number, builds works through previews, and walks dialogs by
 * their visible labels.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.aboutBook.SongChengActivity
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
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

/** The rules my works rest on: the free quota from each entry and kind, and the branches of the manage actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyWorksRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun aCopyOverTheFreeQuotaOpensWorkManagementForInvitationsAndForPosters() {
        val home = StartWalk.toHome()
        StartWalk.logIn("13800000081")
        // Five invitations fill the free limit, so the copy from the 更多 menu is refused and offers
        // 作品管理. That opens a list of the same five works under the same list id.
        MyWorksWalk.make(home, "inv1001", "inv1002", "inv1003", "inv1004", "inv1005")
        StartWalk.click(home, R.id.tv_home_activity_work)
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "复制", -1)
        EditorWalk.tap(home, "确定")
        EditorWalk.tap(home, "作品管理")
        assertEquals(5, MyWorksWalk.rows(home, R.id.rv_my_book_list))
        assertTrue(StartWalk.visibleTexts(home).containsAll(listOf("作品管理", "删除", "极简订婚")))
        // The management view is the last child of the content frame. Its list is searched inside
        // that view because the works tab's list underneath shares the id R.id.rv_my_book_list.
        val management = home.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        (management.findViewById<RecyclerView>(R.id.rv_my_book_list).findViewHolderForAdapterPosition(0)!!.itemView)
            .findViewById<View>(R.id.sc).performClick()   // deleted here, the work stays on the list behind until it reloads
        StartWalk.settle()
        EditorWalk.tap(home, "确定")
        // After backing out, row 0 of the works list still holds the deleted work. Copying it
        // therefore reaches the server for a work that no longer exists, and the server answers
        // 作品不存在.
        home.onBackPressed()
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "复制")
        EditorWalk.tap(home, "确定")
        assertEquals("作品不存在", StartWalk.lastToast())

        StartWalk.click(home, R.id.tv_home_activity_home)
        StartWalk.click(home, R.id.to_pos)
        val posters = StartWalk.open(PostHomeMainActivity::class.java, StartWalk.nextScreen(home))
        // Four posters made through their previews, each followed by backTo(posters) so the next
        // one starts from the poster home.
        for (t in listOf("pos2001", "pos2002", "pos2003", "pos2004")) {
            val preview = StartWalk.open(PosYlActivity::class.java, Intent(posters, PosYlActivity::class.java)
                .putExtra(PosYlActivity.PID, t).putExtra(PosYlActivity.PHOTO_NUM, "1").putExtra(PosYlActivity.VISIT_NUM, "1"))
            StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
            StartWalk.nextScreen(preview)
            preview.finish()
            StartWalk.backTo(posters)
        }
        StartWalk.click(posters, R.id.tv_home_activity_work)
        // Two copies of poster row 0 through its own 更多 menu, after which the quota dialog is on
        // screen.
        repeat(2) {
            MyWorksWalk.tapRow(posters, 0, R.id.tv_my_pos_book_more)
            EditorWalk.tap(posters, "复制")
            EditorWalk.tap(posters, "确定")
        }
        assertTrue(StartWalk.visibleTexts(posters).contains("免费用户只能创建5份作品"))
        EditorWalk.tap(posters, "作品管理")
        val list = StartWalk.visibleTexts(posters)
        // The management list opened from posters must hold a poster title and no invitation
        // title. The leading space is part of the expected texts as they appear there.
        assertTrue(list.toString(), list.contains(" 订婚宴海报") && !list.contains(" 极简订婚"))
    }

    @Test
    fun aPassedOnWorkIsTheReceiversAndA称呼TappedTwiceIsLeftOff() {
        val home = StartWalk.toHome()
        StartWalk.logIn("13800000082")
        MyWorksWalk.make(home, "inv1001")
        StartWalk.click(home, R.id.tv_home_activity_work)
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        // 送呈 opens the guest list screen. 阖家 is tapped twice before adding, so the entry must read
        // exactly the typed name with nothing attached.
        EditorWalk.tap(home, "送呈")
        val songCheng = StartWalk.open(SongChengActivity::class.java, StartWalk.nextScreen(home))
        StartWalk.type(songCheng, R.id.et_bk_name, "王五")
        EditorWalk.tap(songCheng, "阖家")
        EditorWalk.tap(songCheng, "阖家")
        EditorWalk.tap(songCheng, "添加宾客")
        EditorWalk.tap(songCheng, "送呈名单")
        assertTrue(StartWalk.visibleTexts(songCheng).contains("王五"))
        songCheng.finish()

        MyWorksWalk.giveTicket("13800000082")   // only an activated work is passed on
        MyWorksWalk.tapRow(home, 0, R.id.tv_item_book_update)
        EditorWalk.tap(home, "立即使用")
        MyWorksWalk.tapRow(home, 0, R.id.tv_my_virtual_book_more)
        EditorWalk.tap(home, "转赠")
        // A number with no account is answered by the 对方账号不存在 dialog. Dismissing it leaves the
        // transfer dialog open, so the known number is typed straight into the same field.
        StartWalk.type(home, R.id.et_invatation_ensure, "13900000099")
        EditorWalk.tap(home, "确定")
        assertTrue(StartWalk.visibleTexts(home).contains("对方账号不存在"))
        EditorWalk.tap(home, "确定", -1)
        StartWalk.type(home, R.id.et_invatation_ensure, "13800000000")
        EditorWalk.tap(home, "确定")
        assertEquals("转赠成功", StartWalk.lastToast())
        // Logging in as the receiver and returning home, the works list now shows the passed-on
        // work's title under the receiver's account.
        StartWalk.logIn("13800000000")
        StartWalk.backTo(home)
        assertTrue(StartWalk.visibleTexts(home).contains("红韵中式婚礼"))
    }
}
