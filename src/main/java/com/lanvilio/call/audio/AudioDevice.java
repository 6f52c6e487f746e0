package com.lanvilio.call.audio;

/**
 * Where the call's sound is played.
 */
public enum AudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}
