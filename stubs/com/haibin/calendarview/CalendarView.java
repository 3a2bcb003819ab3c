// Stand-in for Haibin CalendarView's CalendarView (not served by any registry): draws one month (a week bar, then the
// days with their lunar day and scheme marks), selects a day on a tap, turns the month on a horizontal swipe and
// tells the listeners the app sets.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's CalendarView is a FrameLayout that pages through months and weeks; this stub is
 * one plain View that draws a single month itself and changes month only on a horizontal fling.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int MUTED_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#FF5980");
    private static final int TODAY_COLOR = Color.parseColor("#2F80ED");
    private static final int SCHEME_COLOR = Color.parseColor("#FF5959");

    private final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mWeekBarHeight;
    private final float mRowHeight;
    private final GestureDetector mGestureDetector;

    private final Calendar mToday = today();
    private Calendar mSelected = copy(mToday);
    private int mYear = mToday.getYear();
    private int mMonth = mToday.getMonth();
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private String mLunarMonth;
    private String[] mLunarDays;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekBarHeight = dp(36);
        mRowHeight = dp(56);
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setTextSize(sp(16));
        mLunarPaint.setTextAlign(Paint.Align.CENTER);
        mLunarPaint.setTextSize(sp(10));
        mSchemePaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setTextSize(sp(9));
        mSchemePaint.setColor(Color.WHITE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) select(day, true);
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                if (Math.abs(e2.getX() - e1.getX()) < dp(40)) return false;
                int step = e2.getX() < e1.getX() ? 1 : -1;
                int index = mYear * 12 + mMonth - 1 + step;
                return showMonth(index / 12, index % 12 + 1);
            }
        });
    }

    /** The selected day (today until the user or the app picks another). */
    public Calendar getSelectedCalendar() {
        return copy(mSelected);
    }

    /** Shows the month of that day and selects it; a day outside 1971-2055 goes to onCalendarOutOfRange. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = date(year, month, day);
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12 || day < 1
                || day > daysInMonth(year, month)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        boolean monthChanged = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        if (monthChanged && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        select(calendar, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Marks the days in the map (keyed by Calendar.toString()) with their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) mSchemes.putAll(schemes);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (mWeekBarHeight + 6 * mRowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        mDayPaint.setColor(MUTED_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], left + cellWidth * (i + 0.5f),
                    top + mWeekBarHeight / 2 - (mDayPaint.descent() + mDayPaint.ascent()) / 2, mDayPaint);
        }
        int offset = date(mYear, mMonth, 1).getWeek();
        int days = daysInMonth(mYear, mMonth);
        for (int d = 1; d <= days; d++) {
            Calendar day = date(mYear, mMonth, d);
            int cell = offset + d - 1;
            float cx = left + cellWidth * (cell % 7 + 0.5f);
            float cy = top + mWeekBarHeight + mRowHeight * (cell / 7 + 0.5f);
            boolean selected = day.toString().equals(mSelected.toString());
            if (selected) {
                mFillPaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, mRowHeight) / 2 - dp(3), mFillPaint);
            }
            mDayPaint.setColor(selected ? Color.WHITE
                    : day.toString().equals(mToday.toString()) ? TODAY_COLOR : TEXT_COLOR);
            canvas.drawText(String.valueOf(d), cx, cy - dp(2), mDayPaint);
            String lunar = lunarDays()[d - 1];
            mLunarPaint.setColor(selected ? Color.WHITE : MUTED_COLOR);
            canvas.drawText(lunar == null ? "" : lunar, cx, cy + dp(13), mLunarPaint);
            Calendar scheme = mSchemes.get(day.toString());
            if (scheme != null) {
                float mx = cx + cellWidth / 2 - dp(10);
                float my = cy - mRowHeight / 2 + dp(10);
                mFillPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : SCHEME_COLOR);
                canvas.drawCircle(mx, my, dp(8), mFillPaint);
                String text = scheme.getScheme() == null ? "" : scheme.getScheme();
                canvas.drawText(text, mx, my - (mSchemePaint.descent() + mSchemePaint.ascent()) / 2, mSchemePaint);
            }
        }
    }

    /** The lunar day texts of the month shown, worked out once a month. */
    private String[] lunarDays() {
        String key = mYear + "-" + mMonth;
        if (!key.equals(mLunarMonth)) {
            int days = daysInMonth(mYear, mMonth);
            mLunarDays = new String[days];
            for (int d = 1; d <= days; d++) mLunarDays[d - 1] = date(mYear, mMonth, d).getLunarCalendar().getLunar();
            mLunarMonth = key;
        }
        return mLunarDays;
    }

    /** Shows another month and selects the same day number in it (or its last day); false outside the range. */
    private boolean showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) return false;
        mYear = year;
        mMonth = month;
        if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        select(date(year, month, Math.min(mSelected.getDay(), daysInMonth(year, month))), false);
        return true;
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(copy(day), isClick);
    }

    private Calendar dayAt(float x, float y) {
        float cellWidth = cellWidth();
        float top = getPaddingTop() + mWeekBarHeight;
        if (cellWidth <= 0 || y < top || x < getPaddingLeft()) return null;
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - top) / mRowHeight);
        if (column > 6) return null;
        int d = row * 7 + column - date(mYear, mMonth, 1).getWeek() + 1;
        if (d < 1 || d > daysInMonth(mYear, mMonth)) return null;
        return date(mYear, mMonth, d);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar copy(Calendar day) {
        return date(day.getYear(), day.getMonth(), day.getDay());
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return date(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
