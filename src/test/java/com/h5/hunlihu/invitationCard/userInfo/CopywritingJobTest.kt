package com.h5.hunlihu.invitationCard.userInfo

import android.app.Activity
import android.widget.ImageView
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.invitationCard.home.MyWorksWalk
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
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

/** 婚礼文案 from 我的: categories and their filters, copy, collect and the collection, search, 使用模板. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CopywritingJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    private fun texts(a: Activity) = StartWalk.visibleTexts(a)

    private fun collected(a: Activity, row: Int) = shadowOf((MvWalk.list(a, R.id.rv_hl_wa_list)
        .findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.sc)).drawable)
        .createdFromResId == R.drawable.preview_invitation_collectioned_ic

    /** A screen [from] starts for its result, walked by [walk]; its result handed back as the system does. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>, walk: (T) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult
        val screen = StartWalk.open(type, started.intent)
        walk(screen)
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        StartWalk.settle(1000)
    }

    @Test
    fun copywritingFiltersCopiesCollectsSearchesAndUsesItsTemplates() {
        val home = StartWalk.toHome()
        StartWalk.logIn("13800000281")
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, R.id.hlwa)
        val cw = StartWalk.open(WeddingCwActivity::class.java, MvWalk.next(home)).also { StartWalk.settle(1000) }
        val all = listOf("感谢各位亲朋好友百忙之中前来见证我们的幸福时刻。", "我们结婚啦，诚邀您共赴这场爱的约定。", "良缘由夙缔，佳偶自天成。")
        assertTrue(texts(cw).toString(), texts(cw).containsAll(listOf("婚礼文案", "全部文案", "婚礼致辞", "请柬文案", "复制文案", "使用模板", "分享") + all))

        EditorWalk.tap(cw, "请柬文案")
        assertTrue(texts(cw).toString(), texts(cw).containsAll(listOf("全部", "婚礼", "订婚") + all.drop(1)) && all[0] !in texts(cw))
        EditorWalk.tap(cw, "订婚")
        assertEquals(listOf(all[2]), texts(cw).filter { it in all })
        EditorWalk.tap(cw, "全部文案")

        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 1, R.id.fzwa)
        assertEquals(all[1], MyWorksWalk.clipboard())
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 1, R.id.sc)
        assertEquals("收藏成功", StartWalk.lastToast())
        val again = StartWalk.open(WeddingCwActivity::class.java).also { StartWalk.settle(1000) }
        assertTrue(collected(again, 1) && !collected(again, 0))
        again.finish()

        EditorWalk.tap(cw, "收藏的文案")
        forResult(cw, WenAnCollectionActivity::class.java) { coll ->
            StartWalk.settle(1000)
            assertEquals(listOf(all[1]), texts(coll).filter { it in all })
            MvWalk.tapRow(coll, R.id.wen_an_sc_rc, 0, R.id.sc)
            assertEquals("取消成功", StartWalk.lastToast())
            assertTrue(texts(coll).contains("暂无数据"))
            coll.onBackPressed()
        }
        assertFalse(collected(cw, 1))

        EditorWalk.tap(cw, "搜索文案")
        forResult(cw, WenAnSearchActivity::class.java) { search ->
            StartWalk.click(search, R.id.btn_search_sure)
            assertFalse(search.isFinishing)
            StartWalk.type(search, R.id.et_search_template_key, "良缘")
            StartWalk.click(search, R.id.btn_search_sure)
        }
        assertEquals(listOf(all[2]), texts(cw).filter { it in all })

        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 0, R.id.symb)
        assertEquals("pos2004", MvWalk.next(cw).getStringExtra(PosYlActivity.PID))
        EditorWalk.tap(cw, "全部文案")
        MvWalk.tapRow(cw, R.id.rv_hl_wa_list, 0, R.id.symb)
        assertEquals("inv1001", MvWalk.next(cw).getStringExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS))
    }
}
