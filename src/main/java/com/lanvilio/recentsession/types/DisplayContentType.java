/*
 * Maps each content type to a fixed integer code and back: swigValue() returns a constant's code,
 * and swigToEnum() finds the constant for a code or throws IllegalArgumentException for an unknown
 * one.
 */
package com.lanvilio.recentsession.types;

public enum DisplayContentType {
    UNDEFINE(-1),
    IM_MESSAGE(0),
    DRAFT_MESSAGE(1);

    public final int swigValue() {
        return swigValue;
    }

    public static DisplayContentType swigToEnum(int swigValue) {
        DisplayContentType[] swigValues =
        DisplayContentType.class.getEnumConstants();
        // The direct lookup needs a code to equal its index; UNDEFINE(-1) sits at index 0, so code
        // 0 reads -1 there, fails, and IM_MESSAGE is found by the scan.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (DisplayContentType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + DisplayContentType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unchecked")
    private DisplayContentType(DisplayContentType swigValue) {
        this.swigValue = swigValue.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    @SuppressWarnings("unchecked")
    private DisplayContentType() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unchecked")
    private DisplayContentType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

}
