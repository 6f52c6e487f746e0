package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers a tile whose member sends no video.
 */
public class NoVideoView extends View {
    public NoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
