/*
 * Numbers the three view layout modes in declaration order, Invalid 0, Basic 1 and Custom 2, and
 * maps an int code back to its constant with swigToEnum.
 */
package com.lanvilio.aqua.meetingview.types;

public enum LayoutMode {

    Invalid,

    Basic,

    Custom;

    public final int swigValue() {
        return this.swigValue;
    }

    public static LayoutMode swigToEnum(int value) {
        LayoutMode[] enumConstants = (LayoutMode[]) LayoutMode.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (LayoutMode mode : enumConstants) {
            if (mode.swigValue == value) {
                return mode;
            }
        }
        // Reached when neither the index check nor the scan matches, for example swigToEnum(3) or
        // swigToEnum(-1).
        throw new IllegalArgumentException("No enum " + LayoutMode.class + " with value " + value);
    }

    private LayoutMode() {
        // A constant with no explicit code takes the counter's current value, then advances the
        // counter for the next constant.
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

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
