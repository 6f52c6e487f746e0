/*
 * Encodes commercial status as ints for the native layer: Probation 0 and Regular 1. The nested
 * counter assigns them in declaration order.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum CommercialType {
    Probation,
    Regular;
    public final int swigValue() {
        return swigValue;
    }

    public static CommercialType swigToEnum(int swigValue) {
        CommercialType[] swigValues = CommercialType.class.getEnumConstants();
        // For 1, the direct index returns Regular without a scan. An int with no constant, such as
        // 2, falls through the loop and throws IllegalArgumentException rather than mapping to a
        // default.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (CommercialType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + CommercialType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private CommercialType() {
        this.swigValue = CommercialType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private CommercialType(int swigValue) {
        this.swigValue = swigValue;
        CommercialType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private CommercialType(CommercialType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        CommercialType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * The counter is separate for each enum, so numbering starts again at 0 here.
         */
        private static int next = 0;
    }
}
