package com.lanvilio.call.view.svc;

import android.app.ActivityManager;
import android.content.Context;

import com.lanvilio.base.AppWrapper;

/**
 * How strong this device is, for the sizes of the videos it asks for: 1 to 3 are strong devices
 * (8 cores and 6 GB, 8 cores, 4 cores and 4 GB), 4 a weak one, 999 one whose memory is unknown.
 */
public class GetDeviceInfoUtil {
    private static final GetDeviceInfoUtil sInstance = new GetDeviceInfoUtil();
    private static final long GB = 1024L * 1024L * 1024L;

    public static GetDeviceInfoUtil getInstance() {
        return sInstance;
    }

    public int judgeDeviceLevel() {
        ActivityManager am = (ActivityManager) AppWrapper.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        if (info.totalMem <= 0) {
            return 999;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        if (cores >= 8 && info.totalMem >= 6 * GB) {
            return 1;
        }
        if (cores >= 8) {
            return 2;
        }
        if (cores >= 4 && info.totalMem >= 4 * GB) {
            return 3;
        }
        return 4;
    }
}
