// Stand-in for the meeting engine's barrage receivers (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

/**
 * Which roles see the barrage.
 */
public class Receiver {
    private boolean hostReceive;
    private boolean attendeeReceive;
    private boolean audienceReceive;

    public boolean isHostReceive() {
        return hostReceive;
    }

    public void setHostReceive(boolean hostReceive) {
        this.hostReceive = hostReceive;
    }

    public boolean isAttendeeReceive() {
        return attendeeReceive;
    }

    public void setAttendeeReceive(boolean attendeeReceive) {
        this.attendeeReceive = attendeeReceive;
    }

    public boolean isAudienceReceive() {
        return audienceReceive;
    }

    public void setAudienceReceive(boolean audienceReceive) {
        this.audienceReceive = audienceReceive;
    }
}
