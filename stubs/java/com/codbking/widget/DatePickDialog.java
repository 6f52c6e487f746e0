// Stand-in for DatePickDialog of the PickTime library (com.codbking.widget), written from the
// app's callers: a dialog with a title, a line showing the date being picked in the message
// format, a date picker (years limited to now plus or minus the year limit) or a time picker by
// type, and a confirm button that hands the picked date to the OnSureLisener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Builds a platform DatePicker or TimePicker in onCreate in place of the library's wheel views.
 * Because of that, only the two types declared in this stub's DateType are offered.
 */
public class DatePickDialog extends Dialog {

    private final Calendar picked = Calendar.getInstance();
    private int yearLimit = 10;
    private String title = "";
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String format) {
        messageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        onChangeLisener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        onSureLisener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        message = new TextView(context);
        root.addView(message);
        if (type == DateType.TYPE_HM) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(picked.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                changed();
            });
            root.addView(timePicker);
        } else {
            DatePicker datePicker = new DatePicker(context);
            Calendar bound = Calendar.getInstance();
            bound.set(picked.get(Calendar.YEAR) - yearLimit, Calendar.JANUARY, 1);
            datePicker.setMinDate(bound.getTimeInMillis());
            bound.set(picked.get(Calendar.YEAR) + yearLimit, Calendar.DECEMBER, 31);
            datePicker.setMaxDate(bound.getTimeInMillis());
            datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, day) -> {
                        picked.set(year, month, day);
                        changed();
                    });
            root.addView(datePicker);
        }
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) {
                onSureLisener.onSure(picked.getTime());
            }
        });
        root.addView(sure);
        setContentView(root);
        showMessage();
    }

    private void changed() {
        showMessage();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(picked.getTime());
        }
    }

    private void showMessage() {
        message.setText(new SimpleDateFormat(messageFormat).format(picked.getTime()));
    }
}
