/*
 * Codes a transcoding state as Start 0 or Stop 1. swigValue() produces the code and swigToEnum
 * turns a code back into the state, rejecting any other value with IllegalArgumentException.
 */
package com.lanvilio.aqua.recording.types;

public enum TranscodeStatus {
    Start,
    Stop;

    public final int swigValue() {
        return this.swigValue;
    }

    public static TranscodeStatus swigToEnum(int value) {
        TranscodeStatus[] enumConstants = (TranscodeStatus[]) TranscodeStatus.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        // This loop is the fallback for codes that do not sit at their own index; it returns the
        // first constant with a matching code.
        for (TranscodeStatus status : enumConstants) {
            if (status.swigValue == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("No enum " + TranscodeStatus.class + " with value " + value);
    }

    /**
     * Start takes 0 and Stop takes 1 from the shared counter in declaration order.
     */
    private TranscodeStatus() {
        this.swigValue = SwigNext.next++;
    }

    private TranscodeStatus(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private TranscodeStatus(TranscodeStatus other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
