// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingusers.types;

/**
 * How a screen share is sent.
 */
public class ShareOptions {
    private final ShareCoopType coopType;
    private final Annotation annotation;
    private final Resolution resolution;

    public ShareOptions(ShareCoopType coopType, Annotation annotation, Resolution resolution) {
        this.coopType = coopType;
        this.annotation = annotation;
        this.resolution = resolution;
    }

    public ShareCoopType getCoopType() {
        return coopType;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    public Resolution getResolution() {
        return resolution;
    }
}
