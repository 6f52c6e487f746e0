/*
 * Holds the interface HeaderScrollView uses to reach the current inner scrolling view.
 */
package com.galbevo.ydbgoutline.util;

import android.view.View;

public class HeaderScrollHelper {

    /**
     * 头部滑出后接着滑动的内部列表
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
