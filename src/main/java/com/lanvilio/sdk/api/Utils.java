/*
 * Tells whether the calling process is the app's main process. It finds this process's pid in the
 * running-process list and compares that entry's name with the package name.
 */
package com.lanvilio.sdk.api;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

class Utils {
    /**
     * Whether this is the app's main process (the one named after the package).
     */
    static boolean isMainProccess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, or the pid is not in it, the answer falls back to
        // true.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
