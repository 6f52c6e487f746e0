/*
 * Lets the header scroll away first, then stops intercepting touches so the current inner list
 * scrolls. Once the inner list is back at its top, a downward drag lets this view intercept again
 * and pull the header back. The host must call setCurrentScrollableContainer whenever the visible
 * list changes; with none set, this behaves like a plain ScrollView.
 */
package com.galbevo.ydbgoutline.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 头部先滑出, 头部滑出后把滑动交给当前的内部列表; 列表回到顶部后向下滑再拉出头部
 */
public class HeaderScrollView extends ScrollView {
    private HeaderScrollHelper.ScrollableContainer container;
    private float downY;

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so later moves can tell an upward finger move from a
            // downward one.
            downY = ev.getY();
        }
        View inner = container == null ? null : container.getScrollableView();
        // True when scrolled to the end: child 1500 px high and view 1000 px means scrollY >= 500.
        boolean headerGone = getChildCount() > 0 && getScrollY() >= getChildAt(0).getHeight() - getHeight();
        // Not intercepting lets the inner list take the move when the finger goes up or the list
        // can still scroll back.
        if (inner != null && headerGone && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (ev.getY() < downY || inner.canScrollVertically(-1))) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
