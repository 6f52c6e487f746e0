/*
 * Encodes the separator mode as an int for the native layer: Invalid 0, Yms 1, Cloud 2, assigned
 * in declaration order by the nested counter.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum SeparatorMode {
    Invalid,
    Yms,
    Cloud;
    public final int swigValue() {
        return swigValue;
    }

    public static SeparatorMode swigToEnum(int swigValue) {
        SeparatorMode[] swigValues = SeparatorMode.class.getEnumConstants();
        // swigToEnum(0) yields Invalid like any other value; it is a normal constant here, not an
        // error. Values outside 0 to 2 throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SeparatorMode swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SeparatorMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SeparatorMode() {
        this.swigValue = SeparatorMode.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SeparatorMode(int swigValue) {
        this.swigValue = swigValue;
        SeparatorMode.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SeparatorMode(SeparatorMode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SeparatorMode.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * The counter is separate for each enum, so numbering here starts at 0 regardless of the
         * other enums.
         */
        private static int next = 0;
    }
}
