// Stand-in for the meeting engine's codec size (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class VideoCodecSpecEntity {
    private final int width;
    private final int height;

    public VideoCodecSpecEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
