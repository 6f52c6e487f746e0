package com.lanvilio.call.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the small video, whose size follows the video's shape.
 */
public class ScalableLayout extends FrameLayout {
    public ScalableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
