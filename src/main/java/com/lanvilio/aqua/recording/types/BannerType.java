/*
 * Numbers the three banner kinds, Banner 0, News 1 and MeetingHall 2. swigToEnum turns an int code
 * into its kind and swigValue() returns the code, so both directions go through the same stored
 * field.
 */
package com.lanvilio.aqua.recording.types;

public enum BannerType {

    Banner,

    News,

    MeetingHall;

    public final int swigValue() {
        return this.swigValue;
    }

    public static BannerType swigToEnum(int value) {
        BannerType[] enumConstants = (BannerType[]) BannerType.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        // The scan only runs after the index check fails; with these codes it finds nothing more
        // and the method falls through to the exception.
        for (BannerType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + BannerType.class + " with value " + value);
    }

    private BannerType() {
        this.swigValue = SwigNext.next++;
    }

    private BannerType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private BannerType(BannerType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * The stored code, which can differ from ordinal() when a constant is given an explicit value.
     */
    private final int swigValue;
}
