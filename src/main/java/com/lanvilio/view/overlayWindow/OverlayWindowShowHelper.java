package com.lanvilio.view.overlayWindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;

/**
 * The window floated over other apps while the screen is shared.
 */
public class OverlayWindowShowHelper {
    private static final OverlayWindowShowHelper sInstance = new OverlayWindowShowHelper();
    private View mWindow;

    public static OverlayWindowShowHelper getInstance() {
        return sInstance;
    }

    /** Takes the floating window away, if one is shown. */
    public void hideWindow() {
        if (mWindow != null) {
            WindowManager windowManager = (WindowManager) AppWrapper.getApp().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(mWindow);
            mWindow = null;
        }
    }
}
