// Stand-in for the meeting engine's device events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.devicemedia;

public interface IDeviceMediaListener {
    void onMicMuteChanged(boolean isMicMute);

    void onCameraMuteChanged(boolean isCameraMute);
}
