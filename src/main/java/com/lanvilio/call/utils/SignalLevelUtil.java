package com.lanvilio.call.utils;

import android.widget.ImageView;

import com.lanvilio.yltalk.R;

/**
 * Shows the network's signal in the meeting's status bar.
 */
public class SignalLevelUtil {
    private static final SignalLevelUtil sInstance = new SignalLevelUtil();

    public static SignalLevelUtil getInstance() {
        return sInstance;
    }

    /** No loss figures reach the app, so the signal shows as full. */
    public void bindView(ImageView view) {
        view.setImageResource(R.drawable.tk_ic_signal);
    }
}
