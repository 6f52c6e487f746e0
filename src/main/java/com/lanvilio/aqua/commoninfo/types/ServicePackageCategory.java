/*
 * Numbers the seventeen service package categories in declaration order, from CloudRegServie 0 to
 * WebcastPort 16. Any insertion or reordering shifts the ints of every constant after it.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum ServicePackageCategory {
    CloudRegServie,
    HardwareConfPort,
    SoftwareConfPort,
    VirtualConf,
    Webinar,
    ThirdPartyTermial,
    Pstn,
    CloudStorage,
    Rtmp,
    Teams,
    WeChat,
    TerminalManage,
    Host,
    ConfRoomDevice,
    /**
     * Counting from CloudRegServie at 0, ConfPort is 14, so swigValue() returns 14 and
     * swigToEnum(14) returns ConfPort.
     */
    ConfPort,
    HardwareHost,
    WebcastPort;
    public final int swigValue() {
        return swigValue;
    }

    public static ServicePackageCategory swigToEnum(int swigValue) {
        ServicePackageCategory[] swigValues = ServicePackageCategory.class.getEnumConstants();
        // Values 0 to 16 match their index and return without a scan. A value of 17, or a negative
        // one, goes through the loop without a match and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (ServicePackageCategory swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + ServicePackageCategory.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ServicePackageCategory() {
        this.swigValue = ServicePackageCategory.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ServicePackageCategory(int swigValue) {
        this.swigValue = swigValue;
        ServicePackageCategory.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ServicePackageCategory(ServicePackageCategory swigEnum) {
        this.swigValue = swigEnum.swigValue;
        ServicePackageCategory.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
