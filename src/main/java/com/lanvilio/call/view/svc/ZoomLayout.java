/*
 * Scales every child by one factor, kept between 1 and mMaxScale. The factor is set either by a
 * two-finger pinch passed through a ScaleGestureDetector or directly by scale(). Only multi-finger
 * gestures are intercepted, so single-finger taps and drags still reach the children, and the last
 * pointer count seen is kept for isSingleFinger. A parent asking canScrollHorizontally sees this
 * view as scrollable only while it is zoomed in and horizontal swipes are not forced to the page.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user pinch a video larger (up to the maximum scale) when touch is allowed.
 */
public class ZoomLayout extends FrameLayout {
    private final ScaleGestureDetector mScaleDetector;
    private boolean mCanTouch = true;
    private float mMaxScale = 4.0f;
    private float mScale = 1.0f;
    private int mPointerCount = 1;
    private int mAlwaysCanScrollHorizontally;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors compound: with 1.0 and then events of 2.0 and 1.5, the scale
                // becomes 3.0, and a further 2.0 is clamped to 4.0 under the default maximum.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void addZoomView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addZoomView(View view, ViewGroup.LayoutParams params) {
        addView(view, params);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    /** 1 + deltaRatio times the normal size; 0 returns to the normal size. */
    public void scale(float deltaRatio) {
        // The new scale does not depend on the current one: scale(0.5) gives 1.5 from any zoom,
        // and anything below 0 clamps to 1.
        setScale(1.0f + deltaRatio);
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public float getScale() {
        return mScale;
    }

    /** Whether a horizontal swipe always moves the page (1) rather than a zoomed video. */
    public void setAlwaysCanScrollHorizontally(int always) {
        mAlwaysCanScrollHorizontally = always;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // direction is ignored; any nonzero value set through setAlwaysCanScrollHorizontally makes
        // this false even while zoomed.
        return mAlwaysCanScrollHorizontally == 0 && mScale > 1.0f;
    }

    public boolean isSingleFinger() {
        return mPointerCount <= 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mPointerCount = ev.getPointerCount();
        // Intercepting only at two or more pointers routes pinches to onTouchEvent; with touch
        // disabled nothing is intercepted.
        return mCanTouch && ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mPointerCount = event.getPointerCount();
        return mCanTouch && mScaleDetector.onTouchEvent(event);
    }

    private void setScale(float scale) {
        // Clamp example with the default maximum of 4: 0.8 becomes 1.0 and 5.0 becomes 4.0.
        mScale = Math.max(1.0f, Math.min(mMaxScale, scale));
        for (int i = 0; i < getChildCount(); i++) {
            // Children scale about their own pivot, which by default is their center.
            getChildAt(i).setScaleX(mScale);
            getChildAt(i).setScaleY(mScale);
        }
    }
}
