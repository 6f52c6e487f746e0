// Stand-in for ConvertUtils of the AndroidPicker library (cn.qqtheme.framework.util): converts
// density-independent pixels to pixels.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
