// Stand-in for the meeting engine's active call (the native engine is not rebuilt here): one object
// for the app's whole life, idle until a meeting is joined.
package com.lanvilio.ylservice.call;

import com.lanvilio.ylservice.call.impl.CallHandler;
import com.lanvilio.ylservice.call.impl.media.MediaHandler;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;

public class HandlerGroup implements IHandlerGroup {
    private final MeetingHandler mMeeting;
    private final MediaHandler mMedia = new MediaHandler();
    private final CallHandler mCall = new CallHandler();

    HandlerGroup(CallService callService) {
        mMeeting = new MeetingHandler(callService);
    }

    @Override
    public MeetingHandler getMeeting() {
        return mMeeting;
    }

    @Override
    public MediaHandler getMedia() {
        return mMedia;
    }

    @Override
    public CallHandler getCall() {
        return mCall;
    }
}
