// Stand-in for the meeting engine's log helper (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.helper;

import com.lanvilio.base.debug.YLog;

public class YLogHelper {
    public static void logI(String tag, String method, Object value) {
        YLog.i(tag, method + " " + value);
    }

    public static void logE(String tag, String method, String msg) {
        YLog.e(tag, method + " " + msg);
    }

    public static void logIGet(String tag, String method, String result) {
        YLog.i(tag, method + result);
    }
}
