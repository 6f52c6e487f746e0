/*
 * Codes the vertical banner positions as Top 0, Center 1 and Bottom 2, with swigValue() reading a
 * code and swigToEnum mapping a code back to its position.
 */
package com.lanvilio.aqua.recording.types;

public enum BannerPosY {

    Top,

    Center,

    Bottom;

    public final int swigValue() {
        return this.swigValue;
    }

    public static BannerPosY swigToEnum(int value) {
        BannerPosY[] enumConstants = (BannerPosY[]) BannerPosY.class.getEnumConstants();
        // The fast path relies on code and position matching; swigToEnum(2) returns Bottom without
        // running the scan.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (BannerPosY y : enumConstants) {
            if (y.swigValue == value) {
                return y;
            }
        }
        throw new IllegalArgumentException("No enum " + BannerPosY.class + " with value " + value);
    }

    /**
     * Each constant here is built by this constructor, so the codes simply follow declaration
     * order from 0.
     */
    private BannerPosY() {
        this.swigValue = SwigNext.next++;
    }

    private BannerPosY(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private BannerPosY(BannerPosY other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
