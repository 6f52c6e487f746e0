/*
 * Holds the settings for a date-and-time picker: the context, the result callback, the start and
 * end bounds, and two flags.
 */
package com.galbevo.net.cn.ys.widget;

import android.content.Context;

/**
 * 日期时间选择器：在 startDate 与 endDate（"yyyy-MM-dd HH:mm"）之间选时间，结果交给 ResultHandler。
 */
public class CustomDatePicker {
    private Context context;
    private ResultHandler handler;
    private String startDate, endDate;
    /**
     * Both flags start as true until showSpecificTime or setIsLoop changes them.
     */
    private boolean specificTime = true;
    private boolean loop = true;

    /**
     * Receives the chosen time as a String.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Only stores the flag; it takes effect wherever specificTime is read.
     */
    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }
}
