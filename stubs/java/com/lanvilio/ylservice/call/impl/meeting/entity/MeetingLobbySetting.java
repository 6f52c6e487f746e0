// Stand-in for the meeting engine's lobby setting (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class MeetingLobbySetting {
    private final boolean enable;

    public MeetingLobbySetting(boolean enable) {
        this.enable = enable;
    }

    public boolean getEnable() {
        return enable;
    }
}
