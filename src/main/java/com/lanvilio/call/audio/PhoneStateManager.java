/*
 * Registers a PhoneStateListener for call state with the TelephonyManager on start, and
 * unregisters it on stop. When a phone call goes off-hook while the active meeting is initialised,
 * it mutes self in the meeting. Nothing here unmutes again afterwards.
 */
package com.lanvilio.call.audio;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.ServiceManager;

/**
 * Mutes the meeting's microphone when the user answers a phone call, so the phone call is not
 * heard in the meeting.
 */
@SuppressWarnings("deprecation")
public class PhoneStateManager {
    private static final String TAG = "PhoneStateManager";
    private final TelephonyManager mTelephonyManager;
    private final PhoneStateListener mListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            YLog.i(TAG, "onCallStateChanged " + state);
            // OFFHOOK covers answering an incoming call and dialling out; a phone that only rings
            // does not mute anything.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK
                    && ServiceManager.getActiveCall().getMeeting().isInit()) {
                ServiceManager.getActiveCall().getMeeting().selfMute(null);
            }
        }
    };

    private PhoneStateManager() {
        mTelephonyManager = (TelephonyManager) AppWrapper.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static PhoneStateManager create() {
        return new PhoneStateManager();
    }

    public void start() {
        // getSystemService may return null; in that case both start and stop do nothing.
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stop() {
        if (mTelephonyManager != null) {
            // LISTEN_NONE unregisters this same listener instance, so start and stop must both
            // pass mListener.
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
