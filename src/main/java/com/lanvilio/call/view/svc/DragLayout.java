/*
 * Moves a drag target by touch. On a press it asks the subclass, through isInDragTargetRect,
 * whether the touch started on the target, and once such a touch has moved more than 10 pixels it
 * intercepts the gesture from the children. Each later move shifts the target by changing its
 * right and bottom margins, kept within the layout. setDragTarget must be called before any drag
 * can start, and a touch that never passes the threshold stays with the children.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lets the user drag one child (the drag target) about inside the layout; a touch that does not
 * move is a tap on it.
 */
public abstract class DragLayout extends RelativeLayout {
    private View mDragTarget;
    private boolean mDragging;
    private float mLastX;
    private float mLastY;
    private float mMoved;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragTarget(View target) {
        mDragTarget = target;
    }

    public abstract boolean isInDragTargetRect(MotionEvent event);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // State is reset on every press, so each gesture starts with no movement counted.
                mDragging = mDragTarget != null && isInDragTargetRect(ev);
                mLastX = ev.getX();
                mLastY = ev.getY();
                mMoved = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the press point as |dx|+|dy|. Example: a move of (6,5)
                // counts as 11, passes 10, and starts the drag.
                return mDragging && moved(ev) > 10;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that are not part of a drag get RelativeLayout's normal handling.
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            LayoutParams params = (LayoutParams) mDragTarget.getLayoutParams();
            // The margins count from the right and bottom, so a move right by d shrinks
            // rightMargin by d. Each margin stays between 0 and the free space. Example: in a
            // layout 1000 px wide with a 300 px target, rightMargin stays within 0 to 700.
            params.rightMargin = clamp(params.rightMargin - (int) (event.getX() - mLastX), getWidth() - mDragTarget.getWidth());
            params.bottomMargin = clamp(params.bottomMargin - (int) (event.getY() - mLastY), getHeight() - mDragTarget.getHeight());
            mDragTarget.setLayoutParams(params);
            mLastX = event.getX();
            mLastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return true;
    }

    private float moved(MotionEvent ev) {
        // Keeps the largest distance seen, so moving back toward the press point doesn't undo it.
        mMoved = Math.max(mMoved, Math.abs(ev.getX() - mLastX) + Math.abs(ev.getY() - mLastY));
        return mMoved;
    }

    private static int clamp(int value, int max) {
        // If the target is larger than the layout, the limit becomes 0 and the margin is pinned at
        // 0.
        return Math.max(0, Math.min(value, Math.max(max, 0)));
    }
}
