/*
 * Numbers how a personal conference was created: EnterpriseReg 0, PersonalReg 1, AdministratorAdd
 * 2. The values are assigned in declaration order by the nested counter, so inserting a constant
 * ahead of others renumbers everything after it.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum PersonalConferenceCreateType {
    EnterpriseReg,
    PersonalReg,
    AdministratorAdd;
    public final int swigValue() {
        return swigValue;
    }

    public static PersonalConferenceCreateType swigToEnum(int swigValue) {
        PersonalConferenceCreateType[] swigValues = PersonalConferenceCreateType.class.getEnumConstants();
        // A value that equals its constant's index, such as 1 for PersonalReg, skips the loop. A
        // value with no constant, such as 3, throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PersonalConferenceCreateType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PersonalConferenceCreateType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PersonalConferenceCreateType() {
        this.swigValue = PersonalConferenceCreateType.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceCreateType(int swigValue) {
        this.swigValue = swigValue;
        PersonalConferenceCreateType.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PersonalConferenceCreateType(PersonalConferenceCreateType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PersonalConferenceCreateType.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * The counter is held in a nested class because enum constructors cannot touch the enum's
         * own non-constant static fields. It is initialized to 0 before the first constant exists.
         */
        private static int next = 0;
    }
}
