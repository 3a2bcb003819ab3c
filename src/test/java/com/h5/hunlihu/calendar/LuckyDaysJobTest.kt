package com.h5.hunlihu.calendar

import androidx.appcompat.app.AlertDialog
import android.widget.DatePicker
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.MvWalk
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn

/** 吉日 from the home's calendar: a day's ratings for each kind, two days of two months, a share of one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LuckyDaysJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /** The month title's picker: the day chosen, 确定. */
    private fun pick(screen: MyCalendarActivity, year: Int, month: Int, day: Int) {
        StartWalk.click(screen, R.id.tv_calendar_date)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth-first, children in order, and returns the first
        // DatePicker it meets, or null if there is none.
        fun picker(v: android.view.View): DatePicker? = v as? DatePicker
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }
        // DatePicker months start at zero, so May (5) is passed as 4.
        picker(dialog.window!!.decorView)!!.updateDate(year, month - 1, day)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StartWalk.settle(1000)
    }

    private fun row(screen: MyCalendarActivity, id: Int): List<String> {
        val row = screen.findViewById<android.widget.LinearLayout>(id)
        // Every child must be a TextView. The first text is the row's label (宜, 平 or 忌), and the
        // rest are kinds padded with -- up to five entries in all.
        return (0 until row.childCount).map { (row.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    @Test
    fun aDayShowsItsRatingsMarksFollowTheKindAndTheShareShowsTheDay() {
        val home = StartWalk.toHome()
        StartWalk.click(home, R.id.home_calendar_ic)
        val cal = StartWalk.open(MyCalendarActivity::class.java, MvWalk.next(home))
        // The month's cells show -- until their ratings arrive, so the test waits for that text
        // before asserting.
        waitFor { "--" in StartWalk.visibleTexts(cal) }   // the month's days, filled in
        assertTrue(StartWalk.visibleTexts(cal).containsAll(listOf("嫁娶", "订婚", "彩礼", "纳婿", "分享", "宜", "平", "忌", "--")))

        pick(cal, 2026, 5, 20)
        assertEquals("2026年5 月", (cal.findViewById<android.widget.TextView>(R.id.tv_calendar_date)).text)
        assertTrue(StartWalk.visibleTexts(cal).toString(), StartWalk.visibleTexts(cal).containsAll(listOf("20", "星期三", "丙午年四月初四")))
        assertEquals(listOf("宜", "订婚", "嫁娶", "--", "--"), row(cal, R.id.ll_calendar_suitable))
        assertEquals(listOf("平", "纳婿", "--", "--", "--"), row(cal, R.id.ll_calendar_ping))
        assertEquals(listOf("忌", "彩礼", "--", "--", "--"), row(cal, R.id.ll_calendar_no_suitable))
        // cal.map is keyed by yyyyMMdd days. With no kind chosen, May 2026 marks the 1st and the
        // 20th; tapping 彩礼 leaves only the 1st.
        assertEquals(setOf("20260501", "20260520"), cal.map.keys)
        EditorWalk.tap(cal, "彩礼")
        assertEquals(setOf("20260501"), cal.map.keys)

        EditorWalk.tap(cal, "分享")
        val share = StartWalk.visibleTexts(cal)
        assertTrue(share.toString(), share.containsAll(listOf("良辰吉日", "2026年5月20日  星期三", "丙午年四月初四", "订婚", "嫁娶", "纳婿", "彩礼", "保存到本地")))
        EditorWalk.tap(cal, "保存到本地")
        assertEquals("保存成功", StartWalk.lastToast())
        EditorWalk.tap(cal, "关闭")

        // another month; a day it rates nowhere is 平 for each kind
        pick(cal, 2026, 10, 1)
        assertTrue(StartWalk.visibleTexts(cal).containsAll(listOf("星期四", "丙午年八月廿一")))
        assertEquals(listOf("宜", "彩礼", "纳婿", "嫁娶", "--"), row(cal, R.id.ll_calendar_suitable))
        // In October only the 1st is marked, and on it three kinds are 宜.
        assertEquals(setOf("20261001"), cal.map.keys)
        pick(cal, 2026, 10, 2)
        // October 2nd has no rating, so all four kinds land in the 平 row and the 宜 row holds only
        // its label.
        assertEquals(listOf("平", "彩礼", "订婚", "纳婿", "嫁娶"), row(cal, R.id.ll_calendar_ping))
        assertEquals(listOf("宜", "--", "--", "--", "--"), row(cal, R.id.ll_calendar_suitable))
    }
}
