/*
 * Two vote choice constants, Single with code 0 and Multiple with code 1. swigValue() gives a
 * constant's code and swigToEnum maps a code back, throwing IllegalArgumentException for any other
 * value.
 */
package com.lanvilio.aqua.meetingvote.types;

public enum ChoiceType {
    Single,
    Multiple;

    public final int swigValue() {
        return this.swigValue;
    }

    public static ChoiceType swigToEnum(int value) {
        ChoiceType[] enumConstants = (ChoiceType[]) ChoiceType.class.getEnumConstants();
        // The bounds are checked before indexing, so a negative or too-large value goes straight
        // to the scan instead of raising ArrayIndexOutOfBoundsException.
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (ChoiceType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + ChoiceType.class + " with value " + value);
    }

    private ChoiceType() {
        this.swigValue = SwigNext.next++;
    }

    private ChoiceType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private ChoiceType(ChoiceType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
