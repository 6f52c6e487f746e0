/*
 * Toggles the local microphone in the active call. Muting calls selfMute on the active meeting,
 * while unmuting asks CallUiController to open the mic with the activity.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.step.CallUiController;

public class MeetingAudioController implements IMeetingAudioController {

    @Override
    public int muteAudio(boolean muted, Activity activity) {
        if(muted) {
            CallUiController.getInstance().getActiveHandler().getMeeting().selfMute(null);
        } else {
            CallUiController.getInstance().openMic(activity);
        }
        return 200;
    }

}
