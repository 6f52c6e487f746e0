// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.grandaccount.types;

public class PrivacyPolicyText {
    private final long swigCPtr;

    public PrivacyPolicyText(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(PrivacyPolicyText obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
