package com.lanvilio.call.bar;

import android.os.Bundle;

import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;

/**
 * One part of the meeting screen. Bars that lie over the video (isOverLayer) are hidden and shown
 * together when the user taps the video.
 */
public abstract class AbsBar {
    protected UIProvider mUIProvider;
    protected AbsTalkingState mTalkingState;
    protected boolean mInit;

    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        mUIProvider = uiProvider;
        mTalkingState = talkingState;
        mInit = true;
    }

    public void destroy() {
        mInit = false;
    }

    public void hide() {
    }

    public void show() {
    }

    public boolean isVisible() {
        return false;
    }

    public boolean isOverLayer() {
        return false;
    }

    public void onScreenOrientationChanged(int orientation) {
    }

    public void switchMediaType(int mediaType) {
    }
}
