// Stand-in for the meeting engine's MeetingRtmpStatus values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingRtmpStatus {
    INVALID, START, STARTING, STOP, PAUSE, RESUME
}
