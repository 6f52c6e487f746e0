// Stand-in for the meeting engine's trace helper (the native engine is not rebuilt here).
package com.lanvilio.ylservice.utils;

import com.lanvilio.base.debug.YLog;

public class PUtils {
    public static void screenCaptureMenu(String tag, String msg) {
        YLog.i("ScreenCapture", tag + " " + msg);
    }
}
