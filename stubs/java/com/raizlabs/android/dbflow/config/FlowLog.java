// Stand-in for FlowLog of the DBFlow library (com.raizlabs.android.dbflow.config): DBFlow's log,
// which writes messages at or above its minimum level to android.util.Log.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {

    public enum Level {
        V, D, I, W, E, WTF
    }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    static void log(Level level, String message) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(Log.VERBOSE + level.ordinal(), "FlowLog", message);
        }
    }
}
