/*
 * Numbers four login-URL states in declaration order, Closed 0, Getting 1, WaitingScan 2 and
 * Confirmed 3. swigValue() gives a state's code and swigToEnum converts a code back to its state.
 */
package com.lanvilio.aqua.netdiskaccount.types;

public enum NetDiskLoginUrlStatus {
    Closed,
    Getting,
    WaitingScan,
    Confirmed;

    public final int swigValue() {
        return this.swigValue;
    }

    public static NetDiskLoginUrlStatus swigToEnum(int value) {
        NetDiskLoginUrlStatus[] enumConstants = (NetDiskLoginUrlStatus[]) NetDiskLoginUrlStatus.class.getEnumConstants();
        if ((value < enumConstants.length) && (value >= 0) && (enumConstants[value].swigValue == value)) {
            return enumConstants[value];
        }
        // The fallback scan walks the constants in declaration order and returns the first one
        // whose code equals value.
        for (NetDiskLoginUrlStatus status : enumConstants) {
            if (status.swigValue == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("No enum " + NetDiskLoginUrlStatus.class + " with value " + value);
    }

    /**
     * Post-increment reads the counter before raising it, so Closed gets 0 and leaves 1 for
     * Getting.
     */
    private NetDiskLoginUrlStatus() {
        this.swigValue = SwigNext.next++;
    }

    private NetDiskLoginUrlStatus(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private NetDiskLoginUrlStatus(NetDiskLoginUrlStatus other) {
        this.swigValue = other.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;
    }

    private final int swigValue;
}
