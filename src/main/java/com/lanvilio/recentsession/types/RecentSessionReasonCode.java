/*
 * Maps each reason code to its integer value and back: swigValue() returns a constant's code, and
 * swigToEnum() finds the constant for a code or throws IllegalArgumentException for an unknown
 * one.
 */
package com.lanvilio.recentsession.types;

/**
 * recent session module reason code
 */
public enum RecentSessionReasonCode {
    SUCCESS(0),

    INIT(411200),

    NULL_PTR(411201),

    NOT_FIND(411202);

    public final int swigValue() {
        return swigValue;
    }

    public static RecentSessionReasonCode swigToEnum(int swigValue) {
        RecentSessionReasonCode[] swigValues =
        RecentSessionReasonCode.class.getEnumConstants();
        // Only SUCCESS(0) matches by index; codes such as 411200 exceed the array length of 4 and
        // are found by the linear scan, so 411202 returns NOT_FIND.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (RecentSessionReasonCode swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + RecentSessionReasonCode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unchecked")
    private RecentSessionReasonCode(RecentSessionReasonCode swigValue) {
        this.swigValue = swigValue.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    @SuppressWarnings("unchecked")
    private RecentSessionReasonCode() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unchecked")
    private RecentSessionReasonCode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

}
