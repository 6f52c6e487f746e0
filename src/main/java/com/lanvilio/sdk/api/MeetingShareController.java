package com.lanvilio.sdk.api;

import com.lanvilio.manager.ScreenCaptureManager;

public class MeetingShareController implements IMeetingShareController {
    /**
     * Stops capturing the screen and sending it to the meeting.
     */
    @Override
    public void stopShareScreen() {
        ScreenCaptureManager.stopShareSend();
    }
}
