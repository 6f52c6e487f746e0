// Stand-in for the meeting engine's meeting info snapshot (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

/**
 * The meeting's number, subject and kind as the engine last reported them.
 */
public class MeetingInfoDatum {
    private final String number;
    private final String subject;
    private final boolean webinar;

    public MeetingInfoDatum(String number, String subject, boolean webinar) {
        this.number = number;
        this.subject = subject;
        this.webinar = webinar;
    }

    public String getNumber() {
        return number;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isWebinar() {
        return webinar;
    }
}
