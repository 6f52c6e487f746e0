// Stand-in for the meeting engine's MeetingChatPermission values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingChatPermission {
    ALL, DISABLED, PUBLIC, HOST, INVALID
}
