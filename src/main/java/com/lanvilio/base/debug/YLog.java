/*
 * Thin wrappers over android.util.Log, one per level, some with a Throwable whose stack trace Log
 * appends; each passes the message through String.valueOf, so a null message is logged as the text
 * "null".
 */
package com.lanvilio.base.debug;

import android.util.Log;

/**
 * The SDK's log, written to logcat.
 */
public class YLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
