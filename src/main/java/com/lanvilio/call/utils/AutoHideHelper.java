/*
 * Hides a menu five seconds after the most recent schedule call. It posts a delayed message to its
 * own handler and calls the subclass's performHide when the message arrives. Scheduling and
 * cancelling act only when the active call's media type is 0.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Message;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.ServiceManager;

public abstract class AutoHideHelper implements Handler.Callback {
    private static final String TAG = "AutoHideHelper";

    private static final int MSG_HIDE_MENU = 100;
    private static final long MENU_HIDE_DELAY = 5000;

    /**
     * Created along with the instance, so it posts to the looper of the constructing thread, and
     * performHide runs on that thread.
     */
    private Handler mHandler = new Handler(this);

    public abstract void performHide();

    public void scheduleMenuAutoHide() {
        YLog.i(TAG, "scheduleMenuAutoHide");
        if (ServiceManager.getActiveCall().getMedia().getMediaType() == 0) {
            // Removing the pending message first restarts the five-second window instead of
            // stacking several hides.
            mHandler.removeMessages(MSG_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, MENU_HIDE_DELAY);
        }
    }

    public void cancelMenuAutoHide() {
        YLog.i(TAG, "cancelMenuAutoHide");
        if (ServiceManager.getActiveCall().getMedia().getMediaType() == 0) {
            mHandler.removeMessages(MSG_HIDE_MENU);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE_MENU:
                YLog.i(TAG, "performHide");
                performHide();
                break;
        }
        return false;
    }
}
