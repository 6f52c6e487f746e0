/*
 * Keeps a full-screen layout above the soft keyboard by resizing the content view. The constructor
 * hooks a global-layout listener onto the first child of android.R.id.content. On each layout
 * pass, resize sets that child's height to the height of the visible window frame.
 */
package com.galbevo.net.cn.ys.wsft.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏画面弹出软键盘时，把内容的高度缩到可见区域，输入框不被键盘遮住。
 */
public class AndroidBug5497Workaround {
    private final View child;
    private int previousHeight;

    /**
     * Call this after setContentView; before that the content frame has no child, and
     * getChildAt(0) returns null. The listener holds the instance, so no reference needs to be
     * kept.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    /**
     * Example: with no keyboard, the frame spans top 0 to bottom 1920, giving 1920. When the
     * keyboard shows, bottom drops to 1100, so the child is set to 1100 px.
     */
    private void resize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int height = r.bottom - r.top;
        // requestLayout triggers another global layout. Acting only on a change stops that from
        // looping. Because previousHeight starts at 0, the first pass always applies.
        if (height != previousHeight) {
            child.getLayoutParams().height = height;
            child.requestLayout();
            previousHeight = height;
        }
    }
}
