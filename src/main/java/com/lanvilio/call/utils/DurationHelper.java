/*
 * Shows how long the active call or meeting has lasted in a text view, refreshing once a second
 * through a handler loop. bindTextView creates the handler and starts the loop, so it must be
 * called before the start or cancel methods. Each tick recomputes the elapsed time from a start
 * timestamp rather than counting ticks, so missed ticks do not cause drift.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.impl.CallSession;

public class DurationHelper implements Handler.Callback {
    private static final String TAG = "DurationHelper";
    private static final int MSG_UPDATE_CALL_DURATION = 101;


    private Handler mHandler;
    private TextView mTimeText;
    private IHandlerGroup mApi;
    private long mCreatTime;

    public DurationHelper() {
        mApi = ServiceManager.getActiveCall();
        // Fallback start time, used when neither a meeting join time nor a non-zero session
        // creation time is available.
        mCreatTime = System.currentTimeMillis();
    }

    /**
     * Formats seconds as hh:mm:ss. For 3725 the steps give second 5, minute 62, tempMin 2 and hour
     * 1, so the result is "01:02:05". Hours do not wrap, so 100 hours shows as "100:00:00".
     */
    public static String toDurationString(int duration) {
        int second = duration % 60;
        int minute = duration / 60;
        int tempMin = minute % 60;
        int hour = minute / 60;
        String hourStr = formatStr(hour);
        String minuteStr = formatStr(tempMin);
        String secondStr = formatStr(second);
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    private static String formatStr(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    public void bindTextView(TextView textView) {
        mTimeText = textView;
        mHandler = new Handler(this);
        startCallDurationCounter();
    }

    public void startCallDurationCounter() {
        YLog.i(TAG, "startCallDurationCount");
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000);
    }

    public void cancelCallDurationCount() {
        YLog.i(TAG, "cancelCallDurationCount");
        mHandler.removeMessages(MSG_UPDATE_CALL_DURATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_CALL_DURATION:
                // The tick re-posts itself only while the view is visible; once the view is
                // hidden, updates stop until startCallDurationCounter is called again.
                if (mTimeText != null && mTimeText.getVisibility() == View.VISIBLE) {
                    long timeCreate = mCreatTime;
                    // Start time priority: the meeting join time when the meeting is initialised,
                    // else a non-zero session creation time, else the construction time.
                    if(mApi.getMeeting().isInit()) {
                        timeCreate = mApi.getMeeting().getJoinTime();
                    } else {
                        CallSession session = mApi.getCall().getSession();
                        if (session != null && session.getTimeCreate() != 0) {
                            timeCreate = session.getTimeCreate();
                        }
                    }
                    int time = (int) ((System.currentTimeMillis() - timeCreate) / 1000);
                    mTimeText.setText(toDurationString(time));
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000);
                }
                break;
        }
        return false;
    }

}
