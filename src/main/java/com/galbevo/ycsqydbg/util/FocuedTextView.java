/*
 * TextView that reports itself as focused at all times. Behaviour that depends on focus, such as
 * marquee scrolling with ellipsize set to marquee, therefore runs without the view holding real
 * focus.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocuedTextView extends TextView {


    public FocuedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FocuedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocuedTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
