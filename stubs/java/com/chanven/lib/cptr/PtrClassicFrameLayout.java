// Stand-in for PtrClassicFrameLayout of the CommonPullToRefresh library (com.chanven.lib.cptr):
// the pull-to-refresh layout with its text header, as the app's layouts and screens use it.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
