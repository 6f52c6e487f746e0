/*
 * Encodes who hears voice prompts in a personal conference: Close 0, OnlyAttendee 1,
 * AttendeeAndHost 2, All 3, in declaration order. A value from the text notification enum has to
 * be converted by number; the two types are not interchangeable.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum PersonalConferenceVoicePromptMode {
    Close,
    OnlyAttendee,
    AttendeeAndHost,
    All;
    public final int swigValue() {
        return swigValue;
    }

    public static PersonalConferenceVoicePromptMode swigToEnum(int swigValue) {
        PersonalConferenceVoicePromptMode[] swigValues = PersonalConferenceVoicePromptMode.class.getEnumConstants();
        // For 0 to 3 the direct index returns the constant. Other values find no match in the scan
        // and throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PersonalConferenceVoicePromptMode swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PersonalConferenceVoicePromptMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PersonalConferenceVoicePromptMode() {
        this.swigValue = PersonalConferenceVoicePromptMode.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceVoicePromptMode(int swigValue) {
        this.swigValue = swigValue;
        PersonalConferenceVoicePromptMode.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceVoicePromptMode(PersonalConferenceVoicePromptMode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PersonalConferenceVoicePromptMode.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * Starts at 0 and is incremented as each constant is built, which is what ties the numbers
         * to declaration order.
         */
        private static int next = 0;
    }
}
