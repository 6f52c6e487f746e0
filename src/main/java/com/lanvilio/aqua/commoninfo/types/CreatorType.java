/*
 * Numbers the kinds of creator for the native layer: System 0, User 1, Proxy 2, Enterprise 3,
 * Administrator 4. Each value is taken from the counter in declaration order.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum CreatorType {
    /**
     * Inside this enum, the simple name System means this constant, so java.lang.System has to be
     * written out in full here.
     */
    System,
    User,
    Proxy,
    Enterprise,
    Administrator;
    public final int swigValue() {
        return swigValue;
    }

    public static CreatorType swigToEnum(int swigValue) {
        CreatorType[] swigValues = CreatorType.class.getEnumConstants();
        // A value from 0 to 4 resolves by direct index. Anything else ends in
        // IllegalArgumentException after the scan finds no match.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (CreatorType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + CreatorType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private CreatorType() {
        this.swigValue = CreatorType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private CreatorType(int swigValue) {
        this.swigValue = swigValue;
        CreatorType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private CreatorType(CreatorType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        CreatorType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
