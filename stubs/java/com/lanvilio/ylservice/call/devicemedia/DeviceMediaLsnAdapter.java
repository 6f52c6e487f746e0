// Stand-in for the meeting engine's no-op device listener (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.devicemedia;

public class DeviceMediaLsnAdapter implements IDeviceMediaListener {
    @Override
    public void onMicMuteChanged(boolean isMicMute) {
    }

    @Override
    public void onCameraMuteChanged(boolean isCameraMute) {
    }
}
