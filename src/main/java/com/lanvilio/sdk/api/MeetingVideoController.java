/*
 * Turns the local camera off through the active meeting handler, or reopens it through
 * CallUiController with the given activity, and returns 200 in both cases.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.step.CallUiController;

public class MeetingVideoController implements IMeetingVideoController {


    @Override
    public int muteVideo(boolean bMute, Activity activity) {
        if (bMute) {
            CallUiController.getInstance().getActiveHandler().getMeeting().selfSetVideoOff(null);
        } else {
            CallUiController.getInstance().openCamera(activity);
        }
        return 200;
    }


}
