// Stand-in for loper7 DateTimePicker's CardDatePickerDialog (not served by any registry): a dialog with Android's
// DatePicker, limited to the builder's min and max time, that hands the chosen day (local midnight, in millis) to
// setOnChoose's listener. It picks a date only (the caller shows year, month and day).
package com.loper7.date_time_picker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

public class CardDatePickerDialog extends AlertDialog {

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private final DatePicker mDatePicker;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        mDatePicker = new DatePicker(builder.context);
        if (builder.minTime > 0) mDatePicker.setMinDate(builder.minTime);
        if (builder.maxTime > 0) mDatePicker.setMaxDate(builder.maxTime);
        long start = builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis();
        if (builder.minTime > 0) start = Math.max(start, builder.minTime);
        if (builder.maxTime > 0) start = Math.min(start, builder.maxTime);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        setView(mDatePicker);
        if (builder.title != null) setTitle(builder.title);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (builder.onChoose != null) builder.onChoose.onChoose(chosenMillis());
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        if (builder.backNow) {
            setButton(BUTTON_NEUTRAL, "今天", (DialogInterface.OnClickListener) null);
        }
        setOnShowListener(dialog -> {
            for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL}) {
                Button button = getButton(which);
                if (button != null && builder.themeColor != 0) button.setTextColor(builder.themeColor);
            }
            Button now = getButton(BUTTON_NEUTRAL);
            if (now != null) {
                // stays open: only moves the picker to today
                now.setOnClickListener(v -> {
                    Calendar today = Calendar.getInstance();
                    mDatePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                            today.get(Calendar.DAY_OF_MONTH));
                });
            }
        });
    }

    private long chosenMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        return c.getTimeInMillis();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int[] displayType;
        private boolean backNow = true;
        private boolean dateLabel = true;
        private boolean focusDateInfo = true;
        private int themeColor;
        private long minTime;
        private long maxTime;
        private long defaultTime;
        private String yearLabel = "年";
        private String monthLabel = "月";
        private String dayLabel = "日";
        private OnChooseListener onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Kept; the dialog always picks a date (DateTimeConfig.YEAR, MONTH, DAY). */
        public Builder setDisplayType(int... types) {
            this.displayType = types;
            return this;
        }

        /** Whether a button moves the picker to today. */
        public Builder showBackNow(boolean show) {
            this.backNow = show;
            return this;
        }

        /** Kept; Android's DatePicker labels its own columns. */
        public Builder showDateLabel(boolean show) {
            this.dateLabel = show;
            return this;
        }

        /** Kept; Android's DatePicker shows the focused date in its own header. */
        public Builder showFocusDateInfo(boolean show) {
            this.focusDateInfo = show;
            return this;
        }

        /** Colour of the dialog's buttons. */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setMinTime(long millis) {
            this.minTime = millis;
            return this;
        }

        public Builder setMaxTime(long millis) {
            this.maxTime = millis;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        /** Kept; Android's DatePicker labels its own columns. */
        public Builder setLabelText(String year, String month, String day) {
            this.yearLabel = year;
            this.monthLabel = month;
            this.dayLabel = day;
            return this;
        }

        public Builder setOnChoose(OnChooseListener listener) {
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
