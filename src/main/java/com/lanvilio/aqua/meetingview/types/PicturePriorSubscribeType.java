/*
 * Pairs five prior-subscribe picture types with int codes: Invalid 0, Speaker 1, Poll 2, Users 3,
 * Sharer 4. swigValue() returns a constant's code, and swigToEnum turns a code back into the
 * constant or rejects it.
 */
package com.lanvilio.aqua.meetingview.types;

public enum PicturePriorSubscribeType {

    Invalid,

    Speaker,

    Poll,

    Users,

    Sharer;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * The method first tries the constant at index value and then scans them all. A constant whose
     * explicit code differs from its position is therefore still found.
     */
    public static PicturePriorSubscribeType swigToEnum(int value) {
        PicturePriorSubscribeType[] enumConstants = (PicturePriorSubscribeType[]) PicturePriorSubscribeType.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (PicturePriorSubscribeType type : enumConstants) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + PicturePriorSubscribeType.class + " with value " + value);
    }

    private PicturePriorSubscribeType() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * Sets an explicit code and moves the counter past it, so later constants continue numbering
     * from that code plus one.
     */
    private PicturePriorSubscribeType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private PicturePriorSubscribeType(PicturePriorSubscribeType other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
