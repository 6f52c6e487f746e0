/*
 * start saves the current audio mode and speakerphone flag, switches to MODE_IN_COMMUNICATION and
 * picks a device. stop puts the saved values back and drops the listener. Each device-state update
 * rebuilds the set of available devices and chooses one: Bluetooth first, then a wired headset,
 * and otherwise the default. Every selection turns speakerphone on only for SPEAKER_PHONE, and
 * reports the choice and a copy of the set to the AudioManagerEvents given to start.
 */
package com.lanvilio.call.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.lanvilio.base.debug.YLog;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Routes the call's sound: puts the audio system in communication mode for the call, knows the
 * devices there are, and plays on the one chosen (a headset wins over the default).
 */
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";
    private final Context mContext;
    private final AudioManager mAudioManager;
    private AudioManagerEvents mEvents;
    /**
     * Chosen when neither a Bluetooth nor a wired headset is found.
     */
    private AudioDevice mDefaultDevice = AudioDevice.SPEAKER_PHONE;
    private AudioDevice mSelectedDevice = AudioDevice.NONE;
    private final Set<AudioDevice> mDevices = new LinkedHashSet<>();
    /**
     * MODE_INVALID means no mode has been saved, and stop checks for it before restoring.
     */
    private int mSavedAudioMode = AudioManager.MODE_INVALID;
    private boolean mSavedSpeakerphone;

    private AppRTCAudioManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    public void start(AudioManagerEvents events) {
        mEvents = events;
        // Saved before the mode changes, so stop can put back exactly what was there.
        mSavedAudioMode = mAudioManager.getMode();
        mSavedSpeakerphone = mAudioManager.isSpeakerphoneOn();
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The listener is set before this, so the first selection is reported to it.
        updateAudioDeviceState();
    }

    public void stop() {
        mAudioManager.setSpeakerphoneOn(mSavedSpeakerphone);
        if (mSavedAudioMode != AudioManager.MODE_INVALID) {
            mAudioManager.setMode(mSavedAudioMode);
        }
        // After stop, selections still set the speakerphone but are reported to nobody.
        mEvents = null;
        mSelectedDevice = AudioDevice.NONE;
    }

    /** The device used when no headset is plugged in. */
    public void setDefaultAudioDevice(AudioDevice device) {
        // Example: asking for EARPIECE on a device without telephony gives SPEAKER_PHONE. The
        // device state is rebuilt right away, so the new default applies at once when no headset
        // is present.
        mDefaultDevice = device == AudioDevice.EARPIECE && !hasEarpiece() ? AudioDevice.SPEAKER_PHONE : device;
        updateAudioDeviceState();
    }

    public void selectAudioDevice(AudioDevice device) {
        // Only a device in the last rebuilt set can be chosen. A null or absent device is logged
        // and ignored, and the current selection stays.
        if (device == null || !mDevices.contains(device)) {
            YLog.w(TAG, "selectAudioDevice: not available " + device);
            return;
        }
        setSelected(device);
    }

    public AudioDevice getSelectedAudioDevice() {
        return mSelectedDevice;
    }

    public Set<AudioDevice> getAudioDevices() {
        // Returns a copy, so callers and listeners cannot change the internal set.
        return new HashSet<>(mDevices);
    }

    public boolean hasEarpiece() {
        // Having an earpiece is judged by whether the device supports telephony.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @SuppressWarnings("deprecation")
    public boolean hasWiredHeadset() {
        return mAudioManager.isWiredHeadsetOn();
    }

    @SuppressWarnings("deprecation")
    public boolean hasBluetoothHeadset() {
        return mAudioManager.isBluetoothScoOn();
    }

    public int getAudioMode() {
        return mAudioManager.getMode();
    }

    public void setAudioMode(int mode) {
        mAudioManager.setMode(mode);
    }

    private void updateAudioDeviceState() {
        // Rebuilt from scratch each time, with the speaker always offered. The earpiece is offered
        // only when no wired headset is in. Example: with telephony and a wired headset the set is
        // {SPEAKER_PHONE, WIRED_HEADSET}; once the headset is unplugged it becomes {SPEAKER_PHONE,
        // EARPIECE}.
        mDevices.clear();
        mDevices.add(AudioDevice.SPEAKER_PHONE);
        if (hasBluetoothHeadset()) {
            mDevices.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset()) {
            mDevices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            mDevices.add(AudioDevice.EARPIECE);
        }
        // Example: Bluetooth SCO on with a wired headset also plugged in selects BLUETOOTH. With
        // neither present, mDefaultDevice is selected.
        AudioDevice device = hasBluetoothHeadset() ? AudioDevice.BLUETOOTH
                : hasWiredHeadset() ? AudioDevice.WIRED_HEADSET : mDefaultDevice;
        setSelected(device);
    }

    private void setSelected(AudioDevice device) {
        mSelectedDevice = device;
        // Speakerphone is turned off for every device other than SPEAKER_PHONE.
        mAudioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        if (mEvents != null) {
            mEvents.onAudioDeviceChanged(mSelectedDevice, getAudioDevices());
        }
    }
}
