package com.lanvilio.call.check;

import android.content.Context;

import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.permission.PermissionUtils;

public class CallCheck {
    /**
     * A call needs the microphone; the camera is asked for only when it is to be turned on.
     */
    public static boolean checkPermission(Context context) {
        return PermissionUtils.isGranted(PermissionHelper.PermissionModelFactory.AUDIO);
    }
}
