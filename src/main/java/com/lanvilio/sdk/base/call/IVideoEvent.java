package com.lanvilio.sdk.base.call;

/**
 * The user's camera in the meeting.
 */
public interface IVideoEvent {
    void onVideoMuteChanged(boolean muted);
}
