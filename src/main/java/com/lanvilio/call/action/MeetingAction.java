package com.lanvilio.call.action;

import com.lanvilio.ylservice.ServiceManager;

/**
 * What a bar asks about the meeting as a whole.
 */
public class MeetingAction {
    public boolean isWebinar() {
        return ServiceManager.getActiveCall().getMeeting().isWebinar();
    }

    public void release() {
    }
}
