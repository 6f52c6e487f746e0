/*
 * ListView that measures its full content height. The height spec is replaced by AT_MOST with a
 * size of Integer.MAX_VALUE >> 2, which fits in MeasureSpec's 30 size bits. As a result, ListView
 * measures every row instead of being limited by its parent; the width spec passes through
 * unchanged.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//手写自定义ListView 解决Scrollview中item显示不全问题
public class MyListVIew extends ListView {
    public MyListVIew(Context context) {
        super(context);
    }

    public MyListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyListVIew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
