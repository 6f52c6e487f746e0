/*
 * Assigns codes to recording media layouts, where None takes an explicit -1 and the rest continue
 * from 0. As a result, codes and positions never line up, and swigToEnum depends on its scan.
 */
package com.lanvilio.aqua.recording.types;

public enum RecordingMediaLayoutType {

    /**
     * The explicit -1 sets the counter to 0, so Gallery gets 0, Speaker 1 and Custom 2.
     */
    None(-1),

    Gallery,

    Speaker,

    Custom;

    public final int swigValue() {
        return this.swigValue;
    }

    public static RecordingMediaLayoutType swigToEnum(int value) {
        RecordingMediaLayoutType[] enumConstants = (RecordingMediaLayoutType[]) RecordingMediaLayoutType.class.getEnumConstants();
        // Index 0 holds None with code -1, so swigToEnum(0) fails here and the scan finds Gallery.
        // swigToEnum(-1) fails the range check, and the scan finds None.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (RecordingMediaLayoutType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + RecordingMediaLayoutType.class + " with value " + value);
    }

    private RecordingMediaLayoutType() {
        this.swigValue = SwigNext.next++;
    }

    private RecordingMediaLayoutType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private RecordingMediaLayoutType(RecordingMediaLayoutType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
