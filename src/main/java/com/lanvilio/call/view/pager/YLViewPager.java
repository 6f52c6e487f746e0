/*
 * A ViewPager with no behaviour beyond the base class; VideoPagerView creates it in code with null
 * attributes.
 */
package com.lanvilio.call.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pages of the meeting's videos.
 */
public class YLViewPager extends ViewPager {
    public YLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
