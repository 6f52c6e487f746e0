// Stand-in for the meeting engine's YoutubeLiveStatus values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum YoutubeLiveStatus {
    INVALID, START, STARTING, STOP, PAUSE
}
