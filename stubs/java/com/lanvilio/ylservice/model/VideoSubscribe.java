// Stand-in for the meeting engine's video subscription request (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

/**
 * One video asked for at one size.
 */
public class VideoSubscribe {
    private final int entity;
    private final int width;
    private final int height;

    public VideoSubscribe(int vid, int width, int height) {
        this.entity = vid;
        this.width = width;
        this.height = height;
    }

    public int getEntity() {
        return entity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return entity + ":" + width + "x" + height;
    }
}
