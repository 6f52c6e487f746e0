/*
 * Keeps the voice-call stream volume for each AudioDevice in an EnumMap. start records the volume
 * from before the call. On each device change, updateVolume stores the current volume under the
 * device being left and applies the new device's stored volume, if there is one. stop restores the
 * pre-call volume and forgets the current device.
 */
package com.lanvilio.call.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.lanvilio.base.AppWrapper;

import java.util.EnumMap;
import java.util.Map;

/**
 * The call volume of each output device: a device gets back the volume it had last time, and the
 * volume before the call is restored after it.
 */
public class AudioVolumeManager {
    private final AudioManager mAudioManager;
    private final Map<AudioDevice, Integer> mVolumes = new EnumMap<>(AudioDevice.class);
    private AudioDevice mCurrentDevice;
    /**
     * -1 until start runs; stop restores only a value of 0 or more.
     */
    private int mVolumeBeforeCall = -1;

    private AudioVolumeManager() {
        mAudioManager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioVolumeManager create() {
        return new AudioVolumeManager();
    }

    public void start() {
        mVolumeBeforeCall = getVoiceCallVolume();
    }

    public void stop() {
        if (mVolumeBeforeCall >= 0) {
            setVolume(mVolumeBeforeCall);
        }
        mCurrentDevice = null;
    }

    /** Keeps the old device's volume and sets the new device's own. */
    public void updateVolume(AudioDevice device) {
        if (mCurrentDevice != null) {
            // The system volume is read now, so changes the user made with the volume keys on that
            // device are kept.
            mVolumes.put(mCurrentDevice, getVoiceCallVolume());
        }
        mCurrentDevice = device;
        resetCurVolume(device);
    }

    public void resetCurVolume(AudioDevice device) {
        // A device seen for the first time has no stored volume, and the stream keeps whatever
        // volume it has.
        Integer volume = mVolumes.get(device);
        if (volume != null) {
            setVolume(volume);
        }
    }

    public void audioMute() {
        setVolume(minVolume());
    }

    public int getVoiceCallVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public boolean isMinVolume(int volume) {
        return volume <= minVolume();
    }

    private int minVolume() {
        // Before Android P there is no stream minimum to ask for, so 0 is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? mAudioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL) : 0;
    }

    private void setVolume(int volume) {
        // Flags are 0, so the system shows no volume UI for this change.
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }
}
