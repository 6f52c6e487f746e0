/*
 * Maps three known engine codes to their own string resources and any other code to a generic
 * message that includes the number.
 */
package com.lanvilio.module.common.utils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.yltalk.R;

public class ErrorUtils {
    /**
     * The text shown for an engine error code.
     */
    public static String getBizCodeMessage(int bizCode) {
        switch (bizCode) {
            case 901382:
                return AppWrapper.getString(R.string.err_901382);
            case 901383:
                return AppWrapper.getString(R.string.err_901383);
            case 901309:
                return AppWrapper.getString(R.string.tk_password_error);
            default:
                // For example, 12345 falls here and is formatted into tk_err_unknown as its
                // argument.
                return AppWrapper.getString(R.string.tk_err_unknown, bizCode);
        }
    }
}
