package com.lanvilio.sdk.api;

import com.lanvilio.call.ui.IMeetingUIProxy;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

/**
 * What the meeting screens show, and who opens them.
 */
public interface IMeetingUIController {
    void setMeetingUIOption(MeetingUIOptions option);

    MeetingUIOptions getMeetingUIOption();

    void setMeetingUIProxy(IMeetingUIProxy proxy);
}
