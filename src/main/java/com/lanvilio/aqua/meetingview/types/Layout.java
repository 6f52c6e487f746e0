/*
 * Gives the five meeting-view layout constants int codes from a shared counter, Invalid 0 through
 * Single 4, and converts both ways: swigValue() reads a constant's code and swigToEnum finds the
 * constant for a code.
 */
package com.lanvilio.aqua.meetingview.types;

public enum Layout {

    Invalid,

    Speaker,

    Gallery,

    PictureInPicture,

    Single;

    public final int swigValue() {
        return this.swigValue;
    }

    public static Layout swigToEnum(int value) {
        Layout[] enumConstants = (Layout[]) Layout.class.getEnumConstants();
        // Here every code equals the constant's position, so the code works as an array index;
        // swigToEnum(2) returns Gallery at once without scanning.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (Layout layout : enumConstants) {
            if (layout.swigValue == value) {
                return layout;
            }
        }
        throw new IllegalArgumentException("No enum " + Layout.class + " with value " + value);
    }

    private Layout() {
        this.swigValue = SwigNext.next++;
    }

    private Layout(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private Layout(Layout other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
