/*
 * A ListView that measures its height to fit all of its rows, so it can sit inside a scrolling
 * parent and show every item without scrolling on its own.
 */
package com.galbevo.ycsqydbg.cwgl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *@ClassName WrapContentListView
 *@Description 用于被 ScrollView 嵌套的 ListView
 */
public class WrapContentListView extends ListView {
    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is ignored and AT_MOST is passed with a size near the largest
        // allowed. MeasureSpec keeps the mode in the top two bits, so the size must fit in the
        // lower 30, and shifting Integer.MAX_VALUE right by two gives 536870911, which fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 , MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
