/*
 * Gives the horizontal banner positions codes Left 0, Center 1 and Right 2. swigValue() and
 * swigToEnum convert between these constants and their codes.
 */
package com.lanvilio.aqua.recording.types;

public enum BannerPosX {

    Left,

    Center,

    Right;

    public final int swigValue() {
        return this.swigValue;
    }

    public static BannerPosX swigToEnum(int value) {
        BannerPosX[] enumConstants = (BannerPosX[]) BannerPosX.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (BannerPosX x : enumConstants) {
            if (x.swigValue == value) {
                return x;
            }
        }
        // Thrown for any code that matches no constant, such as 3 or -1, with the class and the
        // value in the message.
        throw new IllegalArgumentException("No enum " + BannerPosX.class + " with value " + value);
    }

    private BannerPosX() {
        this.swigValue = SwigNext.next++;
    }

    private BannerPosX(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    /**
     * Takes the other constant's code and moves the counter just past it.
     */
    private BannerPosX(BannerPosX other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
