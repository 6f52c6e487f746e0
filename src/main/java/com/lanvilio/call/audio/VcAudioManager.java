/*
 * Wraps one shared AppRTCAudioManager, PhoneStateManager and AudioVolumeManager behind a single
 * entry point for call audio. start registers this object as the RTC manager's event sink, starts
 * the other two managers, applies the volume for the current device and picks a default output
 * from the active call's media type; stop undoes the three starts. Device changes reported by the
 * RTC manager refresh device info and volume, then fan out to registered AudioDeviceListeners. A
 * manual device choice is first recorded with the media device service and then routed through a
 * ThrottleTask before it reaches the RTC manager.
 */
package com.lanvilio.call.audio;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.call.utils.AudioDeviceUtil;
import com.lanvilio.ylservice.ServiceManager;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VcAudioManager implements AppRTCAudioManager.AudioManagerEvents {
    private String TAG = VcAudioManager.class.getSimpleName();
    private static VcAudioManager mInstance;
    private AppRTCAudioManager mRtcAudioManager;
    private PhoneStateManager mPhoneStateManager;
    private AudioVolumeManager mAudioVolumeManager;
    /**
     * Guards start and stop so the managers are started or stopped once per cycle; a second start
     * without a stop in between returns at once.
     */
    private boolean isInit;
    /**
     * Copy-on-write, so listeners can be added or removed while onAudioDeviceChanged is iterating
     * without a ConcurrentModificationException.
     */
    private List<AudioDeviceListener> mListenerList = new CopyOnWriteArrayList<>();

    /**
     * Receives the device given to selectAudioDevice through trigger and forwards it, as mParams,
     * to the RTC manager; selectAudioDevice sends every device type here, not only Bluetooth.
     */
    private final ThrottleTask<AudioDevice> mSetBluetoothTask = new ThrottleTask<>(new ThrottleTask.Task<AudioDevice>() {
        @Override
        public void run() {
            mRtcAudioManager.selectAudioDevice(mParams);
        }
    });

    private VcAudioManager() {
        mRtcAudioManager = AppRTCAudioManager.create(AppWrapper.getApp());
        mPhoneStateManager = PhoneStateManager.create();
        mAudioVolumeManager = AudioVolumeManager.create();
    }

    /**
     * Lazily creates the one instance; synchronized so two concurrent first calls cannot build two
     * sets of managers.
     */
    public static synchronized VcAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new VcAudioManager();
        }
        return mInstance;
    }

    public synchronized void start() {
        if (isInit) {
            return;
        }

        YLog.i(TAG, "start");
        isInit = true;
        // Passing this makes onAudioDeviceChanged the callback for device changes.
        mRtcAudioManager.start(this);
        mPhoneStateManager.start();
        mAudioVolumeManager.start();
        // Volume is applied for whatever device the RTC manager reports as selected at this point,
        // before the default device below is set.
        updateVolume();
        setDefaultAudioDevice(getSpeakerOrEarpiece());
    }

    public void stop() {
        if (!isInit) {
            return;
        }

        YLog.i(TAG, "stop");
        isInit = false;
        mRtcAudioManager.stop();
        mPhoneStateManager.stop();
        mAudioVolumeManager.stop();
    }

    public void setDefaultAudioDevice(final AudioDevice device) {
        YLog.i(TAG, "setDefaultAudioDevice: " + device);
        mRtcAudioManager.setDefaultAudioDevice(device);
    }

    public void selectAudioDevice(final AudioDevice device) {
        YLog.i(TAG, "selectAudioDevice: " + device);
        // The device name is recorded with the media device service right away, while the actual
        // switch is handed to mSetBluetoothTask with false and the device as trigger arguments.
        ServiceManager.getMediaDeviceService().setCurrentUsedSpeaker(device.toString());
        YLog.i(TAG, "setCurrentUsedSpeaker: " + device.toString());
        mSetBluetoothTask.trigger(false, device);

    }

    public AudioDevice getCurrentDevice() {
        return mRtcAudioManager.getSelectedAudioDevice();
    }

    public Set<AudioDevice> getAudioDevices() {
        return mRtcAudioManager.getAudioDevices();
    }

    public boolean hasEarpiece() {
        return mRtcAudioManager.hasEarpiece();
    }

    public boolean hasWiredHeadset() {
        return mRtcAudioManager.hasWiredHeadset();
    }

    public boolean hasBluetoothHeadset() {
        return mRtcAudioManager.hasBluetoothHeadset();
    }

    public int getAudioMode() {
        return mRtcAudioManager.getAudioMode();
    }

    public void setAudioMode(int mode) {
        mRtcAudioManager.setAudioMode(mode);
    }

    /**
     * A media type of 0 selects the speakerphone; any other value selects the earpiece.
     */
    private AudioDevice getSpeakerOrEarpiece() {
        // default audioDevice
        return ServiceManager.getActiveCall().getMedia().getMediaType() == 0 ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE;
    }

    @Override
    public void onAudioDeviceChanged(final AudioDevice selectedAudioDevice, final Set<AudioDevice> availableAudioDevices) {
        // Device info is refreshed and volume re-applied for the newly selected device before any
        // listener is called.
        AudioDeviceUtil.updateDeviceInfo();
        YLog.i(TAG, "updateDeviceInfo: " + selectedAudioDevice.toString());
        updateVolume();

        for (AudioDeviceListener listener : mListenerList) {
            // Null entries are skipped rather than ending the loop.
            if (listener == null) {
                continue;
            }
            listener.onAudioDeviceChange(selectedAudioDevice, availableAudioDevices);
        }
    }

    public void addAudioDeviceListener(AudioDeviceListener audioDeviceListener) {
        // A listener already present (by equals) is not added again, so it is notified once per
        // change.
        if (!mListenerList.contains(audioDeviceListener)) {
            mListenerList.add(audioDeviceListener);
        }
    }

    public void removeAudioDeviceListener(AudioDeviceListener audioDeviceListener) {
        mListenerList.remove(audioDeviceListener);
    }

    public interface AudioDeviceListener {
        void onAudioDeviceChange(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    /**
     * Both this and updateVolume pass the device the RTC manager currently reports as selected to
     * the volume manager.
     */
    public void resetCurVolume() {
        mAudioVolumeManager.resetCurVolume(getCurrentDevice());
    }

    public void updateVolume() {
        mAudioVolumeManager.updateVolume(getCurrentDevice());
    }

    public void audioMute() {
        mAudioVolumeManager.audioMute();
    }

    public int getVoiceCallVolume() {
        return mAudioVolumeManager.getVoiceCallVolume();
    }


    public boolean isMinVolume(final int volume) {
        return mAudioVolumeManager.isMinVolume(volume);
    }

}
