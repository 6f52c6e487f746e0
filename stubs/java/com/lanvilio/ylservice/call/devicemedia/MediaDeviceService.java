// Stand-in for the meeting engine's media-device service (the native engine and the device's camera,
// microphone and screen capture are not rebuilt here): it keeps the state a device would have and
// tells the listeners when it changes.
package com.lanvilio.ylservice.call.devicemedia;

import android.content.Intent;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.model.BizCodeModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaDeviceService {
    private final List<IDeviceMediaListener> mListeners = new CopyOnWriteArrayList<>();
    private CaptureSize mCaptureSize;
    private boolean mCameraMute = true;
    private boolean mMicMute;
    private boolean mAudioCapturing;
    private String mCurrentSpeaker;
    private Intent mScreenCaptureData;
    private boolean mScreenCapturing;
    private boolean mFrontCamera = true;

    public void addDeviceMediaListener(IDeviceMediaListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDeviceMediaListener(IDeviceMediaListener listener) {
        mListeners.remove(listener);
    }

    public void initializeCameraCapture(CaptureSize size) {
        mCaptureSize = size;
    }

    public void uninitializeCameraCapture() {
        mCaptureSize = null;
        setCameraMute(true);
    }

    /** The size the camera captures at, or null while it is not set up. */
    public CaptureSize getCaptureSize() {
        return mCaptureSize;
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void setCameraMute(final boolean mute) {
        if (mCameraMute == mute) {
            return;
        }
        mCameraMute = mute;
        Engine.post(() -> {
            for (IDeviceMediaListener listener : mListeners) {
                listener.onCameraMuteChanged(mute);
            }
        });
    }

    public boolean isCameraMute() {
        return mCameraMute;
    }

    public void setMicMute(final boolean mute) {
        if (mMicMute == mute) {
            return;
        }
        mMicMute = mute;
        Engine.post(() -> {
            for (IDeviceMediaListener listener : mListeners) {
                listener.onMicMuteChanged(mute);
            }
        });
    }

    public boolean isMicMute() {
        return mMicMute;
    }

    public void startAudioCapture() {
        mAudioCapturing = true;
    }

    public boolean isAudioCapturing() {
        return mAudioCapturing;
    }

    public void setCurrentUsedSpeaker(String speaker) {
        mCurrentSpeaker = speaker;
    }

    public String getCurrentUsedSpeaker() {
        return mCurrentSpeaker;
    }

    public void initScreenCaptureData(Intent data) {
        mScreenCaptureData = data;
    }

    public void clearScreenCaptureData() {
        mScreenCaptureData = null;
    }

    /** Starts capturing the screen with the consent given to initScreenCaptureData. */
    public void startScreenCapture(CallBack<Void, BizCodeModel> callBack) {
        mScreenCapturing = mScreenCaptureData != null;
        Engine.reply(callBack, mScreenCapturing ? BizCodeModel.SUCCESS : 900599, null);
    }

    public void stopScreenCapture() {
        mScreenCapturing = false;
    }

    public boolean isScreenCaptureStarting() {
        return mScreenCapturing;
    }
}
