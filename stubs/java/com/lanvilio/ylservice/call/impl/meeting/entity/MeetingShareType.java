// Stand-in for the meeting engine's MeetingShareType values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingShareType {
    DESCKTOP
}
