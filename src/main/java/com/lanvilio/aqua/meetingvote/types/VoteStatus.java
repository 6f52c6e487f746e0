/*
 * Codes the vote lifecycle in declaration order, NotStarted 0, InProcess 1 and Ended 2. swigToEnum
 * restores a status from its int code and swigValue() reads the code back.
 */
package com.lanvilio.aqua.meetingvote.types;

public enum VoteStatus {
    NotStarted,
    InProcess,
    Ended;

    public final int swigValue() {
        return this.swigValue;
    }

    public static VoteStatus swigToEnum(int value) {
        VoteStatus[] enumConstants = (VoteStatus[]) VoteStatus.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        for (VoteStatus status : enumConstants) {
            if (status.swigValue == value) {
                return status;
            }
        }
        // Any value outside 0 to 2 ends here; swigToEnum(5) throws with the enum class and 5 in
        // the message.
        throw new IllegalArgumentException("No enum " + VoteStatus.class + " with value " + value);
    }

    private VoteStatus() {
        this.swigValue = SwigNext.next++;
    }

    private VoteStatus(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private VoteStatus(VoteStatus other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * Fixed for each constant when it is built. It is what swigValue() returns and what swigToEnum
     * compares against.
     */
    private final int swigValue;
}
