package com.lanvilio.call.bar.vc.meeting;

import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;

/**
 * Tells that a webinar is still in its practice session, before the audience is let in.
 */
public class PrepareWebinarBar extends NoticeBar {
    @Override
    protected int text() {
        return R.string.tk_webinar_practice;
    }

    @Override
    protected boolean shown(MeetingHandler meeting) {
        return meeting.isWebinar() && meeting.isPracticeSession();
    }
}
