// Stand-in for the meeting engine's MeetingMediaServerType values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingMediaServerType {
    INVALID
}
