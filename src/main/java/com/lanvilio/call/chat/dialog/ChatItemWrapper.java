/*
 * Wraps one chat message for display. Each getter except getContent reads the sender again on
 * every call, and nothing is cached, so a row always shows the message's sender as it is at bind
 * time.
 */
package com.lanvilio.call.chat.dialog;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;

/**
 * One chat message as a row shows it.
 */
public class ChatItemWrapper {
    private final MeetingChatMessage mMessage;

    public ChatItemWrapper(MeetingChatMessage message) {
        mMessage = message;
    }

    public boolean getIsFemale() {
        return mMessage.getSender().getIsFemale();
    }

    public String getName() {
        return mMessage.getSender().getDisplayName();
    }

    public MeetingEndpointType getEndpointType() {
        return mMessage.getSender().getEndpointType();
    }

    public String getContent() {
        return mMessage.getContent();
    }

    public boolean isSelf() {
        return mMessage.getSender().getIsSelf();
    }
}
