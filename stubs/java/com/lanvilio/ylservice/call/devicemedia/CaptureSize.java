// Stand-in for the meeting engine's camera capture size (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.devicemedia;

public class CaptureSize {
    private static final CaptureSize MEETING = new CaptureSize(640, 360);
    private final int width;
    private final int height;

    public CaptureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size the camera captures at in a meeting. */
    public static CaptureSize getMeetingCaptureSize() {
        return MEETING;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
