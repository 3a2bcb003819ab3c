/*
 * Shows a month calendar with a detail panel for the selected day and marks days that suit the
 * chosen kind of event. initView takes the calendar's selected day as the reference day and asks
 * the view model for that month's data. Month swipes and the date picker ask again for the new
 * month. The observer stores each result in mCurrentCalendarDate, then redraws the detail panel
 * and the day markers from it. Code that reads mCurrentCalendarDate first checks that it has been
 * set, because nothing is there until the first result arrives.
 */
package com.h5.hunlihu.calendar

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.calendar.bean.getCalendarInfoBean
import com.h5.hunlihu.databinding.ActivityCalendarBinding
import com.h5.hunlihu.dialog.CalendarShareDialog
import com.h5.hunlihu.getLunarYear
import com.haibin.calendarview.Calendar
import com.brivolio.customview.textview.ClickChangeStateTextView
import com.brivolio.kotlinExt.conversionTimeLong
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.setClick
import com.loper7.date_time_picker.DateTimeConfig
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import kotlin.math.abs

class MyCalendarActivity : MyBaseActivity<MyCalendarViewModel, ActivityCalendarBinding>() {
    /**
     * Scheme markers handed to the calendar view, keyed by the toString of a calendar with the
     * same fields. Cleared and refilled on every refreshSchemeCalendar call.
     */
    val map: MutableMap<String, com.haibin.calendarview.Calendar> = HashMap()

    /**
     * Reference day, set only the first time initView runs. setCalendarText measures the "days
     * before/after" text from this day.
     */
    private var mCurrentCalendar: com.haibin.calendarview.Calendar? = null

    /**
     * Set only by the observer in startObserver. Reading it before the first result throws, so
     * every reader checks isInitialized first.
     */
    private lateinit var mCurrentCalendarDate:getCalendarInfoBean

    /**
     * Entries for the suitable, ping and unsuitable rows of the detail panel. They are rebuilt
     * from scratch for each selected day.
     */
    val mSuitableList = mutableListOf<String>()
    val mPingList = mutableListOf<String>()
    val mUnSuitableList = mutableListOf<String>()

    /**
     * Index of the selected filter tab. 0 marks mJiaqu days, 1 mDinghun, 2 mCaili and 3 mNaxu. Any
     * other value leaves the calendar unmarked.
     */
    private var mJiRiType: Int = 0


    override fun startObserver() {
        mViewModel.mCalendarBeanDate.observe(this) {
            mCurrentCalendarDate = it
            // The selected day's text is shown again with its month's data.
            setCalendarText(mViewBinding.calendarView.selectedCalendar)
            // 刷新日历标识
            refreshSchemeCalendar()
        }
    }

    override fun initData() {

    }

    override fun initNeedRefreshData() {

    }

    override fun initOnClick() {
        mViewBinding.ivCalendarBack.setClick {
            finish()
        }
        mViewBinding.tvActivityCalendarDateShare.setClick {
            // Assumes mRows holds one row per day of the month, in date order starting at day 1,
            // so day N sits at index N-1. Tapping before month data has loaded does nothing.
            if (!::mCurrentCalendarDate.isInitialized) return@setClick
            // Selected day 15 reads mRows[14].
            val row = mCurrentCalendarDate.mRows!![mViewBinding.calendarView.selectedCalendar.day - 1]
            XPopup.Builder(mContext).asCustom(CalendarShareDialog(row, "星期"+translateWeek(mViewBinding.calendarView.selectedCalendar.week),mContext)).show()
        }

        // The child's index becomes mJiRiType, so the order of the tabs in the layout must match
        // the 0–3 mapping in refreshSchemeCalendar.
        mViewBinding.myClickStyleShapeLineaLayout3.forEachIndexed { i, view ->
            view.setClick {
                mJiRiType = i
                // 刷新日历标识
                if (::mCurrentCalendarDate.isInitialized) refreshSchemeCalendar()
                mViewBinding.myClickStyleShapeLineaLayout3.selectPosition(i)
            }
        }

        mViewBinding.tvCalendarDate.setClick {

            CardDatePickerDialog.builder(mContext)
                .setTitle("选择时间")
                .setDisplayType(DateTimeConfig.YEAR, DateTimeConfig.MONTH,DateTimeConfig.DAY)
                .showBackNow(false)
                .showDateLabel(false)
                .showFocusDateInfo(false)
                .setThemeColor("#333333".toColorInt())
                .setMinTime(Calendar().apply {
                    // These fields set the earliest and latest dates the picker accepts, through
                    // each calendar's timeInMillis.
                    year = 2022
                    month = 1
                    day = 1
                }.timeInMillis)
                .setMaxTime(Calendar().apply {
                    year = 2027
                    month = 12
                    day = 30
                }.timeInMillis)
                .setDefaultTime(mViewBinding.calendarView.selectedCalendar.timeInMillis)
                .setLabelText("年","月","日")
                .setOnChoose{ l ->
                    val split = l.conversionTimeLong("yyyy-MM-dd").split("-")
                    // Because of the "yyyy-MM-dd" pattern, 8 May 2023 gives ["2023","05","08"].
                    // The title then reads "2023年05月", while toInt gives 5 and 8 for the calls
                    // below.
                    mViewBinding.tvCalendarDate.text = "${split[0]}年${split[1]}月"

                    mViewModel.getMouthDateInfo(split[0].toInt(),split[1].toInt())
                    mViewBinding.calendarView.scrollToCalendar(split[0].toInt(),split[1].toInt(),split[2].toInt())
                }
                .build()
                .show()
        }
    }

    override fun restoreData() {

    }

    override fun initView() {
        statusBarOnly {
            setColor(Color.WHITE)
            setLight(true)
        }
        setStyleTextList()
        // Null only on the first pass, so the reference day and the first data request happen
        // once.
        if (mCurrentCalendar == null) {
            // 当前日期
            mCurrentCalendar = mViewBinding.calendarView.selectedCalendar
            mViewModel.getMouthDateInfo(mCurrentCalendar!!.year,mCurrentCalendar!!.month)

            mViewBinding.tvCalendarDate.text = "${mCurrentCalendar!!.year}年${mCurrentCalendar!!.month} 月"

        }


        // Each month change fetches that month's data. The observer then redraws the panel and the
        // markers.
        mViewBinding.calendarView.setOnMonthChangeListener { year, month ->
            mViewModel.getMouthDateInfo(year,month)
            mViewBinding.tvCalendarDate.text = "${year}年${month} 月"
        }

        mViewBinding.calendarView.setOnCalendarSelectListener(object :
            com.haibin.calendarview.CalendarView.OnCalendarSelectListener {

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

            }

            // A selection made before any data has loaded is skipped. The observer fills the panel
            // once the data arrives.
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                if (::mCurrentCalendarDate.isInitialized) setCalendarText(calendar)
            }
        })
    }

    /**
     * Rebuilds the markers for the current tab. For example, with tab 1, a row with mDinghun "1"
     * and mRiqi1 "2023-05-08" marks 8 May with "吉".
     */
    private fun refreshSchemeCalendar() {
        map.clear()
        mCurrentCalendarDate.mRows?.forEach {
            if (mJiRiType == 0 && it.mJiaqu == "1"){
                addSchemeToMap(it)
            }
            if (mJiRiType == 1 && it.mDinghun == "1"){
                addSchemeToMap(it)
            }
            if (mJiRiType == 2 && it.mCaili == "1"){
                addSchemeToMap(it)
            }
            if (mJiRiType == 3 && it.mNaxu == "1"){
                addSchemeToMap(it)
            }
        }
        mViewBinding.calendarView.setSchemeDate(map)
    }

    private fun setCalendarText(calendar: com.haibin.calendarview.Calendar) {

        // A differ of 0 shows "当天". A differ of -3 shows "3天前" and a differ of 2 shows "2天后".
        val differ = calendar.differ(mCurrentCalendar)

        mViewBinding.tvActivityCalendarDateTitle.text =  "${calendar.year}年${calendar.month}月${calendar.day}日 ${ if (differ == 0) "当天" else if (differ < 0) "${abs(differ)}天前" else "${differ}天后" }"

        mViewBinding.tvActivityCalendarDateWeek.text = "星期" + translateWeek(calendar.week)

        // Lunar month 11 is shown as "十一" through translateDate. A month outside 0–12 adds no
        // numeral.
        mViewBinding.tvActivityCalendarDateLunarCalendar.text = "${getLunarYear(calendar.lunarCalendar.year)}${translateDate(calendar.lunarCalendar.month)}月" + calendar.lunarCalendar.lunar

        mViewBinding.shapeTextView.text = calendar.day.toString()

        addTextToLinear(calendar)
    }

    /**
     * Every child of the tab layout is cast to ClickChangeStateTextView, so a child of any other
     * type throws here.
     */
    private fun setStyleTextList() {
        mViewBinding.myClickStyleShapeLineaLayout3.forEach { view ->
            (view as ClickChangeStateTextView).apply {
                setSelectStyleBlock { stateView ->
                    stateView.setTextColor(Color.WHITE)
                    Logger.d("我被调用了")
                    stateView.shapeDrawableBuilder.setSolidGradientColors(intArrayOf("#FF5980".toColorInt(),"#FF8D90".toColorInt())).intoBackground()
                }
                setUnSelectStyleBlock { stateView ->
                    stateView.setTextColor("#999999".toColorInt())
                    stateView.shapeDrawableBuilder.setSolidGradientColors(intArrayOf(0,0)).intoBackground()
                }
            }
        }
    }

    /**
     * Fills the three rows of the detail panel for one day. Each row keeps its first child and
     * drops the cells added last time.
     */
    private fun addTextToLinear(nowCalendar: com.haibin.calendarview.Calendar) {
        mSuitableList.clear()
        mPingList.clear()
        mUnSuitableList.clear()

        mViewBinding.llCalendarSuitable.removeViews(1,mViewBinding.llCalendarSuitable.childCount - 1)
        mViewBinding.llCalendarPing.removeViews(1,mViewBinding.llCalendarPing.childCount - 1)
        mViewBinding.llCalendarNoSuitable.removeViews(1,mViewBinding.llCalendarNoSuitable.childCount - 1)

        val day = nowCalendar.day

        // Finds the month row by the day part of mRiqi1. For example, "2023-05-08" gives 8. If no
        // row matches, all four activities are left out.
        val firstOrNull = mCurrentCalendarDate.mRows?.firstOrNull {
            it.mRiqi1.split("-").map { s -> s.toInt() }[2] == day
        }

        // Each of the four activities goes into exactly one list, according to its flag.
        firstOrNull?.apply {
            addItemToList(mCaili, "彩礼")
            addItemToList(mDinghun, "订婚")
            addItemToList(mNaxu, "纳婿")
            addItemToList(mJiaqu, "嫁娶")
        }
        

        // There are only four activities, so after padding each row has exactly four cells. For
        // example, lists of sizes 1, 2 and 1 get 3, 2 and 3 dashes added.
        addEmptyToList()

        mSuitableList.forEach {
            addItemToLinear(it, mViewBinding.llCalendarSuitable)
        }
        mPingList.forEach {
            addItemToLinear(it, mViewBinding.llCalendarPing)
        }
        mUnSuitableList.forEach {
            addItemToLinear(it, mViewBinding.llCalendarNoSuitable)
        }
    }

    /**
     * Zero width with weight 1 makes the cells in a row share the width equally. Placeholder "--"
     * cells are drawn in light grey.
     */
    private fun addItemToLinear(text:String,llCalendarNoSuitable:LinearLayout){
        val textView = TextView(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1f)
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            setTextColor(if (text == "--") "#D7D7D7".toColorInt() else "#333333".toColorInt())
            setPadding(getDp(15f).toInt(),0,getDp(15f).toInt(),0)
            gravity = Gravity.CENTER
        }
        llCalendarNoSuitable.addView(textView)
    }

    private fun addEmptyToList(){
        repeat(4 - mSuitableList.size){
            mSuitableList.add("--")
        }
        repeat(4 - mPingList.size){
            mPingList.add("--")
        }
        repeat(4 - mUnSuitableList.size){
            mUnSuitableList.add("--")
        }
    }

    /**
     * "1" means suitable and "2" means ping. Any other value, including null, counts as
     * unsuitable.
     */
    private fun addItemToList(rowType:String?,rowTitle: String){
        if (rowType == "1"){
            mSuitableList.add(rowTitle)
        }else if(rowType == "2"){
            mPingList.add(rowTitle)
        }else{
            mUnSuitableList.add(rowTitle)
        }
    }


    /**
     * Builds a marker calendar. The colour set here is used instead of the calendar view's default
     * scheme colour.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int,
                                  text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }


    /**
     * mRiqi1 must be "year-month-day" with numeric parts, or toInt throws. The key and the value
     * are two separate calendars built from the same fields.
     */
    private fun addSchemeToMap(it: getCalendarInfoBean.Row) {
        val split = it.mRiqi1.split("-").map { it.toInt() }
        map[getSchemeCalendar(
            split[0],
            split[1],
            split[2],
            "#FF5959".toColorInt(),
            "吉"
        ).toString()] = getSchemeCalendar(
            split[0],
            split[1],
            split[2],
            "#FF5959".toColorInt(),
            "吉"
        )
    }

    /**
     * Maps 0–12 to Chinese numerals and any other value to an empty string.
     */
    private fun translateDate(originNum: Int): String {
        return when (originNum) {
            0 -> "零"
            1 -> "一"
            2 -> "二"

            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "七"
            8 -> "八"
            9 -> "九"
            10 -> "十"
            11 -> "十一"
            12 -> "十二"
            else -> ""
        }
    }


    /**
     * 0 maps to "日" (Sunday) and 1–6 to "一" through "六". Any other value gives an empty string.
     */
    private fun translateWeek(originNum: Int): String {
        return when (originNum) {
            0 -> "日"
            1 -> "一"

            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            else -> ""
        }
    }

}
