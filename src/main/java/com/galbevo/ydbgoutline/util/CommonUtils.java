/*
 * Static helpers that read screen height and status-bar height, and convert dp to pixels, from a
 * Context's resources.
 */
package com.galbevo.ydbgoutline.util;

import android.content.Context;

public class CommonUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getBarHeight(Context context) {
        // Looks up the system dimension by name; a result of 0 means it was not found, and 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
