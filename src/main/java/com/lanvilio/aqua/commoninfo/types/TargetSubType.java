/*
 * Encodes whether a target is an enterprise or a personal one as an int for the native layer.
 * Enterprise is 0 and Personal is 1, given by the nested counter in declaration order.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum TargetSubType {
    Enterprise,
    Personal;
    public final int swigValue() {
        return swigValue;
    }

    public static TargetSubType swigToEnum(int swigValue) {
        TargetSubType[] swigValues = TargetSubType.class.getEnumConstants();
        // swigToEnum(1) returns Personal straight from the array. A value such as 2 or -1 matches
        // nothing and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (TargetSubType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + TargetSubType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private TargetSubType() {
        this.swigValue = TargetSubType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private TargetSubType(int swigValue) {
        this.swigValue = swigValue;
        TargetSubType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private TargetSubType(TargetSubType swigEnum) {
        // A constant copied from another gets the same int, and the counter moves past it, so the
        // following constant continues from there.
        this.swigValue = swigEnum.swigValue;
        TargetSubType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
