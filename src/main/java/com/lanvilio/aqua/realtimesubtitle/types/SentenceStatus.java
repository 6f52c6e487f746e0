/*
 * Codes the states of a subtitle sentence as Start 0, Changing 1 and End 2. swigValue() exposes a
 * constant's code and swigToEnum rebuilds the constant from it, throwing if no constant matches.
 */
package com.lanvilio.aqua.realtimesubtitle.types;

public enum SentenceStatus {
    Start,
    Changing,
    End;

    public final int swigValue() {
        return this.swigValue;
    }

    public static SentenceStatus swigToEnum(int value) {
        SentenceStatus[] enumConstants = (SentenceStatus[]) SentenceStatus.class.getEnumConstants();
        // For example, swigToEnum(1) finds Changing at index 1 with code 1 and returns it
        // immediately.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (SentenceStatus status : enumConstants) {
            if (status.swigValue == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("No enum " + SentenceStatus.class + " with value " + value);
    }

    private SentenceStatus() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit code overrides the counter and resets it to that code plus one for the constants
     * that follow.
     */
    private SentenceStatus(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private SentenceStatus(SentenceStatus other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
