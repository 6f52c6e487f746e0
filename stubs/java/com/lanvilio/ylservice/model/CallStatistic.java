// Stand-in for the meeting engine's call statistics (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

import java.util.ArrayList;
import java.util.List;

public class CallStatistic {
    private final List<VideoChannel> recvVideoChannels = new ArrayList<>();
    private VideoChannel recvShareChannel;
    private VideoChannel sendVideoChannel;

    public List<VideoChannel> getRecvVideoChannels() {
        return recvVideoChannels;
    }

    public VideoChannel getRecvShareChannel() {
        return recvShareChannel;
    }

    public void setRecvShareChannel(VideoChannel recvShareChannel) {
        this.recvShareChannel = recvShareChannel;
    }

    public VideoChannel getSendVideoChannel() {
        return sendVideoChannel;
    }

    public void setSendVideoChannel(VideoChannel sendVideoChannel) {
        this.sendVideoChannel = sendVideoChannel;
    }

    public static class VideoChannel {
        private final int id;
        private final int width;
        private final int height;
        private final int frameRate;

        public VideoChannel(int id, int width, int height, int frameRate) {
            this.id = id;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
        }

        public int getId() {
            return id;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFrameRate() {
            return frameRate;
        }

        @Override
        public String toString() {
            return id + ":" + width + "*" + height + "@" + frameRate;
        }
    }
}
