/*
 * Keeps one shared activity reference and turns its display rotation into degrees. setActivity
 * must be called before getDeviceOrientation can read a real value, and releaseActivity drops the
 * reference again. Readings are cached in static fields and refreshed at most once per second.
 */
package org.lanvilio.webrtc;

import android.util.Log;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

public class ContextUtil {

    private static final String TAG = "ContextUtil";
    private static ContextUtil mInstance;
    private AppCompatActivity activity;
    private static long lastTime;
    private static int rotation;

    private ContextUtil() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ContextUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ContextUtil();
        }
        return mInstance;
    }

    public void setActivity(AppCompatActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity context cannot be null for ContextUtils.initialize.");
        }
        this.activity = activity;
    }

    public void releaseActivity() {
        this.activity = null;
    }

    public int getDeviceOrientation() {

        // Reuse the cached rotation if it was queried less than a second ago
        long nowTime = System.currentTimeMillis();
        // If a reading was taken at 5000 ms, calls up to 5999 ms return the cached value, and a
        // call at 6000 ms reads again.
        if (nowTime - lastTime < 1 * 1000) {
            return rotation;
        }
        // This is stamped before the null check, so a call with no activity also starts a new
        // one-second window. It then returns the last rotation, or 0 if none was ever read.
        lastTime = nowTime;

        if(activity == null){
            Log.e(TAG, "activity context cannot be null ");
            return rotation;
        }
        int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (orientation) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            case Surface.ROTATION_0:
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }
}
