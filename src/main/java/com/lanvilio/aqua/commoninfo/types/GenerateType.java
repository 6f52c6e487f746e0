/*
 * Numbers how an item was generated: Order 0, Probation 1, Present 2, System 3, following
 * declaration order through the counter.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum GenerateType {
    Order,
    Probation,
    Present,
    /**
     * Within this enum, System names this constant and hides java.lang.System, which must be
     * written out in full.
     */
    System;
    public final int swigValue() {
        return swigValue;
    }

    public static GenerateType swigToEnum(int swigValue) {
        GenerateType[] swigValues = GenerateType.class.getEnumConstants();
        // swigToEnum(3) returns System directly. Values of 4 or more, or negative values, find no
        // match and throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (GenerateType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + GenerateType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private GenerateType() {
        this.swigValue = GenerateType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private GenerateType(int swigValue) {
        this.swigValue = swigValue;
        GenerateType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GenerateType(GenerateType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        GenerateType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
