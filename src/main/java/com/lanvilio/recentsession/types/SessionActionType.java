/*
 * Maps each session action to a fixed integer code and back: swigValue() returns a constant's
 * code, and swigToEnum() finds the constant for a code or throws IllegalArgumentException for an
 * unknown one.
 */
package com.lanvilio.recentsession.types;

public enum SessionActionType {
    UNDEFINE(-1),
    DELETE_SESSION(0),
    READED_SESSION(1),
    ADD_SESSION(2),
    DELETE_DRAFT(3),
    SAVE_DRAFT(4),
    STICKED(5),
    UNSTICKED(6);

    public final int swigValue() {
        return swigValue;
    }

    public static SessionActionType swigToEnum(int swigValue) {
        SessionActionType[] swigValues =
        SessionActionType.class.getEnumConstants();
        // UNDEFINE(-1) at index 0 puts each code one place off its index, so this check never
        // matches; for example, code 2 reads READED_SESSION(1) at index 2, fails, and the scan
        // returns ADD_SESSION.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SessionActionType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SessionActionType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unchecked")
    private SessionActionType(SessionActionType swigValue) {
        this.swigValue = swigValue.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    @SuppressWarnings("unchecked")
    private SessionActionType() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unchecked")
    private SessionActionType(int swigValue) {
        // Setting next to code plus one makes a following constant without a code continue the
        // sequence.
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

}
