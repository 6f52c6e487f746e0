/*
 * Declares a single call that turns local video on or off, given an Activity.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

public interface IMeetingVideoController {

    /**
     * 打开/关闭本实例的摄像头
     *
     * @param muted    打开或者禁用
     */
    int muteVideo(boolean muted, Activity activity);

}
