// Stand-in for DatePicker of the AndroidPicker library (cn.qqtheme.framework.picker), written
// from the app's callers: a dialog with a title between cancel and confirm buttons and year,
// month and day wheels kept within the range; each wheel turned is reported to the wheel
// listener, and confirm hands the picked year, month and day (month and day in two digits) to
// the date pick listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePicker {

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private int topPadding;
    private int[] rangeStart = {1970, 1, 1};
    private int[] rangeEnd = {2050, 12, 31};
    private int[] selected;
    private CharSequence titleText = "";
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private TextView title;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private int year;
    private int month;
    private int day;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** Whether turning the year (or month) wheel puts the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (title != null) {
            title.setText(text);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Calendar today = Calendar.getInstance();
        int[] start = selected != null ? selected : new int[]{today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        year = start[0];
        month = start[1];
        day = start[2];
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, topPadding, 0, 0);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        title = new TextView(activity);
        title.setText(titleText);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (onDatePickListener != null) {
                onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        dayWheel = addWheel(wheels);
        root.addView(wheels);
        fitWheels();
        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            year = newValue;
            if (resetWhileWheel) {
                month = 1;
                day = 1;
            }
            fitWheels();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(year - yearWheel.getMinValue(), getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            month = newValue;
            if (resetWhileWheel) {
                day = 1;
            }
            fitWheels();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(month - monthWheel.getMinValue(), getSelectedMonth());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            day = newValue;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(day - dayWheel.getMinValue(), getSelectedDay());
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        // Each wheel here is a platform NumberPicker laid out by this stub, unlike AndroidPicker,
        // which draws its date wheels with its own WheelView, so wheel styling and wheel behaviour
        // differ from the library's.
        NumberPicker wheel = new NumberPicker(activity);
        wheels.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Sets each wheel's bounds from the range and the wheels before it, and keeps the picked date inside. */
    private void fitWheels() {
        year = fit(yearWheel, rangeStart[0], rangeEnd[0], year);
        boolean first = year == rangeStart[0];
        boolean last = year == rangeEnd[0];
        month = fit(monthWheel, first ? rangeStart[1] : 1, last ? rangeEnd[1] : 12, month);
        Calendar days = Calendar.getInstance();
        days.clear();
        days.set(year, month - 1, 1);
        day = fit(dayWheel, first && month == rangeStart[1] ? rangeStart[2] : 1,
                last && month == rangeEnd[1] ? rangeEnd[2] : days.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    private static int fit(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        int fitted = Math.max(min, Math.min(max, value));
        wheel.setValue(fitted);
        return fitted;
    }

    public interface OnYearMonthDayPickListener {

        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {

        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
