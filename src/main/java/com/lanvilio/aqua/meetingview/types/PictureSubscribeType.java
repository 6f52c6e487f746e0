/*
 * Assigns consecutive int codes to five picture subscribe types, from Invalid 0 to Sharer 4, and
 * converts between constants and codes through swigValue() and swigToEnum.
 */
package com.lanvilio.aqua.meetingview.types;

public enum PictureSubscribeType {

    Invalid,

    Speaker,

    Poll,

    Users,

    Sharer;

    public final int swigValue() {
        return this.swigValue;
    }

    public static PictureSubscribeType swigToEnum(int value) {
        PictureSubscribeType[] enumConstants = (PictureSubscribeType[]) PictureSubscribeType.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (PictureSubscribeType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + PictureSubscribeType.class + " with value " + value);
    }

    private PictureSubscribeType() {
        this.swigValue = SwigNext.next++;
    }

    private PictureSubscribeType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    /**
     * Copies the code of another constant and continues numbering after it, so two constants built
     * this way would share a code.
     */
    private PictureSubscribeType(PictureSubscribeType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields. It starts at 0 for the first constant.
     */
    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
