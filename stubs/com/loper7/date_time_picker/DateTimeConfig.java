// Stand-in for loper7 DateTimePicker's DateTimeConfig (not served by any registry): the columns a picker can show.
package com.loper7.date_time_picker;

public final class DateTimeConfig {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    private DateTimeConfig() {
    }
}
