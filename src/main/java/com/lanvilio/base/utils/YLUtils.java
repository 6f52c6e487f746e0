package com.lanvilio.base.utils;

import android.os.Build;
import android.os.SystemClock;

public class YLUtils {
    private static final long CLICK_INTERVAL = 500;
    /** Images above this many pixels are decoded scaled down. */
    private static final long MAX_IMAGE_PIXELS = 4096L * 4096L;
    private static final int MAX_IMAGE_BYTES = 10 * 1024 * 1024;
    private static long sLastClick;

    /**
     * True for a tap that follows the last one within half a second.
     */
    public static synchronized boolean isInvalidClick() {
        long now = SystemClock.elapsedRealtime();
        boolean invalid = sLastClick != 0 && now - sLastClick < CLICK_INTERVAL;
        if (!invalid) {
            sLastClick = now;
        }
        return invalid;
    }

    /**
     * Whether the app sees other apps' files only through content URIs (scoped storage).
     */
    public static boolean isExternalStorageFiltered() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isImageTooLarge(int bytes, int width, int height) {
        return bytes > MAX_IMAGE_BYTES || (long) width * height > MAX_IMAGE_PIXELS;
    }
}
