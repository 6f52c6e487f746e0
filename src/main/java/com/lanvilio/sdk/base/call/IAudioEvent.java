package com.lanvilio.sdk.base.call;

/**
 * The user's microphone in the meeting.
 */
public interface IAudioEvent {
    void onAudioMuteChanged(boolean muted);
}
