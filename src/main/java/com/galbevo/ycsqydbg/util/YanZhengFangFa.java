/*
 * Checks that a string is exactly 11 digits starting with 1, and returns false for null or empty
 * input.
 */
package com.galbevo.ycsqydbg.util;

import android.text.TextUtils;

/**
 * 验证类
 */

public class YanZhengFangFa {
    public static boolean isMobileNO(String mobiles){
        if(TextUtils.isEmpty(mobiles)) return  false;
        return mobiles.matches("^(1)\\d{10}$");
    }
}
