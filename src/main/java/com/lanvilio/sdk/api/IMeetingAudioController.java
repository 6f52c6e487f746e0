package com.lanvilio.sdk.api;

import android.app.Activity;

/**
 * Turns this instance's microphone on or off during a meeting.
 */
public interface IMeetingAudioController {
    int muteAudio(boolean muted, Activity activity);
}
