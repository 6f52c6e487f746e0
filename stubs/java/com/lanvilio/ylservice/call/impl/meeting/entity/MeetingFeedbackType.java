// Stand-in for the meeting engine's MeetingFeedbackType values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingFeedbackType {
    AGREE, REFUSE, FASTER, SLOWER, ASKHELP, LEAVETEMP, CANCEL, INVALID
}
