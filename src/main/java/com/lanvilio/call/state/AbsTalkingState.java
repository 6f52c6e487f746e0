/*
 * Manages the bars of one call screen. init creates the bars for the subclass's CallStyle,
 * initialises each one and starts the auto-hide timer. mBarsShown tracks visibility, so toggleBars
 * can flip it. Showing the bars restarts the timer; hiding them, by a tap or by the timer, cancels
 * it. destroy cancels the timer, destroys the bars and empties the list.
 */
package com.lanvilio.call.state;

import android.os.Bundle;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.model.CallStyle;
import com.lanvilio.call.utils.AutoHideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of one call screen: made for its call style, hidden a while after they are shown,
 * and shown or hidden together when the user taps the video.
 */
public abstract class AbsTalkingState {
    private final List<AbsBar> mBars = new ArrayList<>();
    /**
     * This starts as true because the bars are visible after init, which only schedules their
     * hiding.
     */
    private boolean mBarsShown = true;
    /**
     * When the timer runs out it hides the bars, the same as a tap would.
     */
    private final AutoHideHelper mAutoHideHelper = new AutoHideHelper() {
        @Override
        public void performHide() {
            hideBars();
        }
    };

    protected abstract CallStyle getCallStyle();

    public void init(UIProvider uiProvider, Bundle savedInstanceState) {
        mBars.addAll(BarFactory.createBars(getCallStyle()));
        for (AbsBar bar : mBars) {
            bar.init(uiProvider, this, savedInstanceState);
        }
        mAutoHideHelper.scheduleMenuAutoHide();
    }

    public List<AbsBar> getBars() {
        return mBars;
    }

    public void toggleBars() {
        if (mBarsShown) {
            hideBars();
        } else {
            showBars();
        }
    }

    public void showBars() {
        mBarsShown = true;
        for (AbsBar bar : mBars) {
            bar.show();
        }
        // Each show restarts the timer, so the bars stay up for a full period after the last show.
        mAutoHideHelper.scheduleMenuAutoHide();
    }

    public void hideBars() {
        mBarsShown = false;
        // Cancelling first stops a pending timer from running hideBars a second time.
        mAutoHideHelper.cancelMenuAutoHide();
        for (AbsBar bar : mBars) {
            bar.hide();
        }
    }

    public boolean isBarsShown() {
        return mBarsShown;
    }

    public void onScreenOrientationChanged(int orientation) {
        for (AbsBar bar : mBars) {
            bar.onScreenOrientationChanged(orientation);
        }
    }

    public void destroy() {
        mAutoHideHelper.cancelMenuAutoHide();
        for (AbsBar bar : mBars) {
            bar.destroy();
        }
        // The list is emptied so later show, hide or orientation calls reach no destroyed bar.
        mBars.clear();
    }
}
