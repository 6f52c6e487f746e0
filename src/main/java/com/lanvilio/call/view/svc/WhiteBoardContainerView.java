package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A video container that may also show a shared whiteboard.
 */
public class WhiteBoardContainerView extends VideoContainerView {
    public WhiteBoardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
