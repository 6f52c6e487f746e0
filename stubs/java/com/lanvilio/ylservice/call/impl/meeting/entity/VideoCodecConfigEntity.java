// Stand-in for the meeting engine's codec configuration (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class VideoCodecConfigEntity {
    private final VideoCodecSpecEntity maxDecodeSpec;

    public VideoCodecConfigEntity(VideoCodecSpecEntity maxDecodeSpec) {
        this.maxDecodeSpec = maxDecodeSpec;
    }

    public VideoCodecSpecEntity getMaxDecodeSpec() {
        return maxDecodeSpec;
    }
}
