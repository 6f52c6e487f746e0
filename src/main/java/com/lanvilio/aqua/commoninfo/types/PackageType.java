/*
 * Encodes the package type as an int for the native layer. Base is 0 and ValueAdd 1, taken from
 * the counter in declaration order.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum PackageType {
    Base,
    ValueAdd;
    public final int swigValue() {
        return swigValue;
    }

    public static PackageType swigToEnum(int swigValue) {
        PackageType[] swigValues = PackageType.class.getEnumConstants();
        // swigToEnum(0) returns Base through the direct index. A value such as 2 has no constant
        // and throws IllegalArgumentException after the loop.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PackageType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PackageType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PackageType() {
        this.swigValue = PackageType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PackageType(int swigValue) {
        this.swigValue = swigValue;
        PackageType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PackageType(PackageType swigEnum) {
        // Copying another constant's value also sets the counter past it, so numbering after it
        // continues without a gap.
        this.swigValue = swigEnum.swigValue;
        PackageType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
