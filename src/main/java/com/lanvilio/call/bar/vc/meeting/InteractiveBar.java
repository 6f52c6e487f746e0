package com.lanvilio.call.bar.vc.meeting;

import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

/**
 * Tells an audience member that they watch the meeting without taking part.
 */
public class InteractiveBar extends NoticeBar {
    @Override
    protected int text() {
        return R.string.tk_audience_notice;
    }

    @Override
    protected boolean shown(MeetingHandler meeting) {
        return meeting.selfGetRole() == MeetingMemberRole.AUDIENCE;
    }
}
