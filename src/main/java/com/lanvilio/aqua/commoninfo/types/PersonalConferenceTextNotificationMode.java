/*
 * Encodes who gets text notifications in a personal conference: Close 0, OnlyAttendee 1,
 * AttendeeAndHost 2, All 3. The voice prompt enum has the same names and numbers but is a separate
 * type, with its own counter and lookup.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum PersonalConferenceTextNotificationMode {
    Close,
    OnlyAttendee,
    AttendeeAndHost,
    All;
    public final int swigValue() {
        return swigValue;
    }

    public static PersonalConferenceTextNotificationMode swigToEnum(int swigValue) {
        PersonalConferenceTextNotificationMode[] swigValues = PersonalConferenceTextNotificationMode.class.getEnumConstants();
        // swigToEnum(2) returns AttendeeAndHost from the direct index. A value of 4 fails the
        // bounds test, matches nothing in the loop and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PersonalConferenceTextNotificationMode swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PersonalConferenceTextNotificationMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PersonalConferenceTextNotificationMode() {
        this.swigValue = PersonalConferenceTextNotificationMode.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceTextNotificationMode(int swigValue) {
        this.swigValue = swigValue;
        // An explicit value moves the counter to value plus one, so a constant with no argument
        // after it continues from that point.
        PersonalConferenceTextNotificationMode.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceTextNotificationMode(PersonalConferenceTextNotificationMode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PersonalConferenceTextNotificationMode.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
