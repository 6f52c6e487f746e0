// Stand-in for the meeting engine's active-call handle (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call;

import com.lanvilio.ylservice.call.impl.CallHandler;
import com.lanvilio.ylservice.call.impl.media.MediaHandler;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;

/**
 * One call: its meeting, its media and its point-to-point part.
 */
public interface IHandlerGroup {
    MeetingHandler getMeeting();

    MediaHandler getMedia();

    CallHandler getCall();
}
