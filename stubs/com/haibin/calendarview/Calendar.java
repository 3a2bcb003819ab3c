// Stand-in for Haibin CalendarView's Calendar (not served by any registry): one day of the calendar (month 1-based),
// its scheme mark and its date in the Chinese lunar calendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

public class Calendar implements Serializable {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private String lunar;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The lunar day as text (初一 ... 三十); set on the lunar calendar of a day. */
    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /** Day of the week, 0 = Sunday ... 6 = Saturday. */
    public int getWeek() {
        return local().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        return local().getTimeInMillis();
    }

    /**
     * This day in the Chinese lunar calendar: year (as the Gregorian year in which that lunar year begins), month
     * (1 to 12, a leap month has its month's number), day and the day as text in lunar.
     */
    public Calendar getLunarCalendar() {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(getTimeInMillis());
        Calendar lunarCalendar = new Calendar();
        // ChineseCalendar's extended year 1 is 2637 BC
        lunarCalendar.setYear(chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637);
        lunarCalendar.setMonth(chinese.get(ChineseCalendar.MONTH) + 1);
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunarCalendar.setDay(lunarDay);
        lunarCalendar.setLunar(lunarDayText(lunarDay));
        return lunarCalendar;
    }

    /** Days from the other day to this one: negative when this day comes first; 0 for null. */
    public int differ(Calendar calendar) {
        if (calendar == null) return 0;
        return (int) (utcMidnight() / DAY_MILLIS - calendar.utcMidnight() / DAY_MILLIS);
    }

    /** yyyyMMdd: the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    private java.util.Calendar local() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private long utcMidnight() {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    private static String lunarDayText(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return LUNAR_TENS[day / 10] + LUNAR_UNITS[day % 10 - 1];
    }
}
