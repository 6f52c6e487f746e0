/*
 * Maps six banner colors to int codes in declaration order, None 0, Black 1, White 2, Red 3,
 * Yellow 4 and Blue 5, and converts codes back through swigToEnum.
 */
package com.lanvilio.aqua.recording.types;

public enum BannerColor {

    None,

    Black,

    White,

    Red,

    Yellow,

    Blue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static BannerColor swigToEnum(int value) {
        BannerColor[] enumConstants = (BannerColor[]) BannerColor.class.getEnumConstants();
        // Every code here equals its position, so any value from 0 to 5 returns from this branch;
        // swigToEnum(4) gives Yellow.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (BannerColor color : enumConstants) {
            if (color.swigValue == value) {
                return color;
            }
        }
        throw new IllegalArgumentException("No enum " + BannerColor.class + " with value " + value);
    }

    private BannerColor() {
        this.swigValue = SwigNext.next++;
    }

    private BannerColor(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private BannerColor(BannerColor other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * Set once per constant by one of the constructors, then read by swigValue() and swigToEnum.
     */
    private final int swigValue;
}
