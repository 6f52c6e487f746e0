/*
 * Maps each load status to a fixed integer code and back: swigValue() returns a constant's code,
 * and swigToEnum() finds the constant for a code or throws IllegalArgumentException for an unknown
 * one.
 */
package com.lanvilio.recentsession.types;

/**
 * load status of recent sessions
 */
public enum RecentSessionLoadStatus {
    LOADING(0),
    LOADED(1),
    UNLOADING(2),
    UNLOADED(3);

    public final int swigValue() {
        return swigValue;
    }

    public static RecentSessionLoadStatus swigToEnum(int swigValue) {
        RecentSessionLoadStatus[] swigValues =
        RecentSessionLoadStatus.class.getEnumConstants();
        // Codes 0 to 3 equal the ordinals, so every valid code resolves here without the scan; for
        // example, 2 reads index 2 and returns UNLOADING.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (RecentSessionLoadStatus swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + RecentSessionLoadStatus.class + " with value " + swigValue);
    }

    @SuppressWarnings("unchecked")
    private RecentSessionLoadStatus(RecentSessionLoadStatus swigValue) {
        this.swigValue = swigValue.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    @SuppressWarnings("unchecked")
    private RecentSessionLoadStatus() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unchecked")
    private RecentSessionLoadStatus(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    /**
     * Enum constructors cannot read the enum's own mutable static fields, so the running counter
     * lives in this nested class.
     */
    private static class SwigNext {
        private static int next = 0;
    }

}
