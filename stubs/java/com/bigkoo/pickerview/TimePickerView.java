// Stand-in for TimePickerView of the Android-PickerView library (com.bigkoo.pickerview, 3.x
// Builder API), written from the app's callers: a dialog with one wheel for each of year, month,
// day, hour, minute and second that the type shows, starting at now within the range; its confirm
// button hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A plain Dialog holding platform NumberPicker wheels, whereas the library's picker is not a
 * Dialog and by default shows as a panel at the bottom of the window. Only the year wheel takes
 * the range from setRangDate. In the library, the month and day wheels also stop at the range
 * ends. Here any month and day in the end years can be turned to, and picked() then swaps a date
 * outside the range for the nearer end.
 */
public class TimePickerView extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] BOUNDS = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar now = clamp(Calendar.getInstance());
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(builder.context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            builder.listener.onTimeSelect(picked().getTime(), v);
        });
        bar.addView(cancel);
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setMinValue(i == 0 && builder.start != null ? builder.start.get(Calendar.YEAR) : BOUNDS[i][0]);
            wheels[i].setMaxValue(i == 0 && builder.end != null ? builder.end.get(Calendar.YEAR) : BOUNDS[i][1]);
            wheels[i].setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
            if (builder.type[i]) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        fitDays();
        root.addView(row);
        setContentView(root);
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date on the wheels, kept within the range. */
    private Calendar picked() {
        fitDays();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        return clamp(calendar);
    }

    private Calendar clamp(Calendar calendar) {
        if (builder.start != null && calendar.before(builder.start)) {
            return (Calendar) builder.start.clone();
        }
        if (builder.end != null && calendar.after(builder.end)) {
            return (Calendar) builder.end.clone();
        }
        return calendar;
    }

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
