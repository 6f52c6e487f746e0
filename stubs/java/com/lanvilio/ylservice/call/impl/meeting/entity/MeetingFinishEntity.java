// Stand-in for the meeting engine's meeting-end record (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class MeetingFinishEntity {
    private final long duration;

    public MeetingFinishEntity(long duration) {
        this.duration = duration;
    }

    /** Seconds spent in the meeting. */
    public long getDuration() {
        return duration;
    }
}
