/*
 * Two recording media kinds with codes Video 0 and Share 1. swigValue() gives a kind's code and
 * swigToEnum converts a code back, throwing IllegalArgumentException for anything other than 0 or
 * 1.
 */
package com.lanvilio.aqua.recording.types;

public enum RecordingMediaType {

    Video,

    Share;

    public final int swigValue() {
        return this.swigValue;
    }

    public static RecordingMediaType swigToEnum(int value) {
        RecordingMediaType[] enumConstants = (RecordingMediaType[]) RecordingMediaType.class.getEnumConstants();
        // Both codes equal their positions, so either valid value returns here; for example,
        // swigToEnum(1) gives Share.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (RecordingMediaType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + RecordingMediaType.class + " with value " + value);
    }

    private RecordingMediaType() {
        this.swigValue = SwigNext.next++;
    }

    private RecordingMediaType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    /**
     * Reuses another constant's code and sets the counter to that code plus one.
     */
    private RecordingMediaType(RecordingMediaType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
