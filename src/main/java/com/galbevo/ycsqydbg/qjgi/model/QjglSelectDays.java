/*
 * Holds the day count as a String, so any number parsing is left to whoever reads it.
 */
package com.galbevo.ycsqydbg.qjgi.model;

/**
 * 请假天数 (ydbg_ezyQjdGetDays): ts = days.
 */
public class QjglSelectDays {

    private String ts;

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
