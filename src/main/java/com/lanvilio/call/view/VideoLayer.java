/*
 * Detects taps on the video area without taking touches from its children. dispatchTouchEvent lets
 * the children handle each event first and records where a press went down. On release it runs the
 * tap listener if the finger moved less than 20 pixels on each axis and was not over a registered
 * clickable view.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the video. A tap on it (not on one of its clickable views) toggles the bars.
 */
public class VideoLayer extends RelativeLayout {
    private final List<View> mClickableViews = new ArrayList<>();
    private Runnable mOnTap;
    private float mDownX;
    private float mDownY;

    public VideoLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A view whose taps are its own, not a toggle of the bars. */
    public void addClickableView(View view) {
        mClickableViews.add(view);
    }

    public void setOnTapListener(Runnable onTap) {
        mOnTap = onTap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get every event first, so their own buttons still work. Their result is ignored
        // and true is returned, so this layer keeps receiving the rest of the gesture.
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnTap != null
                && Math.abs(ev.getX() - mDownX) < 20 && Math.abs(ev.getY() - mDownY) < 20
                && !onClickableView(ev.getRawX(), ev.getRawY())) {
            // Example: down at (100,100) and up at (112,95) gives differences of 12 and 5, both
            // under 20, so it counts as a tap.
            mOnTap.run();
        }
        return true;
    }

    private boolean onClickableView(float rawX, float rawY) {
        Rect rect = new Rect();
        for (View view : mClickableViews) {
            // Views that are hidden or have no visible part never block a tap.
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }
}
