// Stand-in for the meeting engine's WebRTC fork (its native video renderer is not rebuilt here):
// the size of the last frame a video view drew.
package org.lanvilio.webrtc;

public class DrawFrameParams {
    private final int frameWidth;
    private final int frameHeight;

    public DrawFrameParams(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public String toString() {
        return "DrawFrameParams{" + frameWidth + "x" + frameHeight + "}";
    }
}
