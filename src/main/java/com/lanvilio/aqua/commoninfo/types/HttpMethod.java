/*
 * Maps HTTP verbs to ints for the native layer by declaration order: Post 0, Get 1, Put 2. So
 * Get.swigValue() is 1, and swigToEnum(1) gives Get back.
 */
package com.lanvilio.aqua.commoninfo.types;

public enum HttpMethod {
    Post,
    Get,
    Put;
    public final int swigValue() {
        return swigValue;
    }

    public static HttpMethod swigToEnum(int swigValue) {
        HttpMethod[] swigValues = HttpMethod.class.getEnumConstants();
        // The bounds are checked before the array is indexed, so an out-of-range value never
        // indexes the array. It goes to the scan and then to IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (HttpMethod swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + HttpMethod.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private HttpMethod() {
        this.swigValue = HttpMethod.SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private HttpMethod(int swigValue) {
        // An explicit value resets the counter to value plus one, so numbering continues from
        // there for any later constant without an argument.
        this.swigValue = swigValue;
        HttpMethod.SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private HttpMethod(HttpMethod swigEnum) {
        this.swigValue = swigEnum.swigValue;
        HttpMethod.SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
