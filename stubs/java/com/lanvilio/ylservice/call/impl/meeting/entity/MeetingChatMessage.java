// Stand-in for the meeting engine's chat message (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

/**
 * One message of the meeting's group chat.
 */
public class MeetingChatMessage {
    private final MeetingMemberInfo sender;
    private final String content;
    private final long time;

    public MeetingChatMessage(MeetingMemberInfo sender, String content, long time) {
        this.sender = sender;
        this.content = content;
        this.time = time;
    }

    public MeetingMemberInfo getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
