/*
 * Holds a single constant, Customized, with code 0. swigToEnum accepts only 0 and throws
 * IllegalArgumentException for any other value.
 */
package com.lanvilio.aqua.meetingvote.types;

public enum VoteType {
    Customized;

    public final int swigValue() {
        return this.swigValue;
    }

    public static VoteType swigToEnum(int value) {
        VoteType[] enumConstants = (VoteType[]) VoteType.class.getEnumConstants();
        // With one constant, this check covers the only valid code, so the scan below can never
        // match after it fails.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (VoteType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + VoteType.class + " with value " + value);
    }

    /**
     * Customized is built here; it takes the counter's starting 0 and leaves the counter at 1.
     */
    private VoteType() {
        this.swigValue = SwigNext.next++;
    }

    private VoteType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private VoteType(VoteType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
