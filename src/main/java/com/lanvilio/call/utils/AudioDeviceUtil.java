package com.lanvilio.call.utils;

import com.lanvilio.call.audio.VcAudioManager;
import com.lanvilio.ylservice.ServiceManager;

public class AudioDeviceUtil {
    /**
     * Tells the engine which device the call's sound now plays on.
     */
    public static void updateDeviceInfo() {
        ServiceManager.getMediaDeviceService().setCurrentUsedSpeaker(String.valueOf(VcAudioManager.getInstance().getCurrentDevice()));
    }
}
