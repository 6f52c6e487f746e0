/*
 * Codes four recording layout modes in order, None 0, SharePopup 1, ShareInternal 2 and Broadcast
 * 3. swigValue() reads a mode's code and swigToEnum looks a mode up by code.
 */
package com.lanvilio.aqua.recording.types;

public enum LayoutMode {

    None,

    SharePopup,

    ShareInternal,

    Broadcast;

    public final int swigValue() {
        return this.swigValue;
    }

    public static LayoutMode swigToEnum(int value) {
        LayoutMode[] enumConstants = (LayoutMode[]) LayoutMode.class.getEnumConstants();
        // swigToEnum(3) passes the range check, finds Broadcast at index 3 with code 3, and
        // returns it.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (LayoutMode mode : enumConstants) {
            if (mode.swigValue == value) {
                return mode;
            }
        }
        throw new IllegalArgumentException("No enum " + LayoutMode.class + " with value " + value);
    }

    private LayoutMode() {
        this.swigValue = SwigNext.next++;
    }

    private LayoutMode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private LayoutMode(LayoutMode other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter is initialised when the first constant's constructor touches it, so numbering
     * always starts at 0.
     */
    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
