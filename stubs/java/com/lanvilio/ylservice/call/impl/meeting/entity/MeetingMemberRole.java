// Stand-in for the meeting engine's MeetingMemberRole values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingMemberRole {
    HOST, CO_HOST, ATTENDEE, AUDIENCE, INVALID
}
