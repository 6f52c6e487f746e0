package com.lanvilio.base.debug;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times named pieces of work and logs how long they took.
 */
public class PerformanceTrack {
    private static final long WARNING_MS = 100;
    private static final Map<String, Long> sStarts = new ConcurrentHashMap<>();

    public static void startTrack(String name) {
        sStarts.put(name, SystemClock.elapsedRealtime());
    }

    public static long endTrack(String name) {
        Long start = sStarts.remove(name);
        long took = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        YLog.d("PerformanceTrack", name + " took " + took + "ms");
        return took;
    }

    /** Like endTrack, with a warning when the work took longer than it should. */
    public static void endTrackWithWarning(String name) {
        long took = endTrack(name);
        if (took > WARNING_MS) {
            YLog.w("PerformanceTrack", name + " is slow: " + took + "ms");
        }
    }
}
