/*
 * A NoticeBar on the default content view whose notice shows only while the meeting's RTMP status
 * is START; any other status hides it.
 */
package com.lanvilio.call.bar.vc.meeting;

import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;

/**
 * Tells that the meeting is being streamed live.
 */
public class RecordAndRtmpBar extends NoticeBar {
    @Override
    protected int text() {
        return R.string.tk_live_streaming;
    }

    @Override
    protected boolean shown(MeetingHandler meeting) {
        return meeting.getRtmpStatus() == MeetingRtmpStatus.START;
    }
}
