// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.grandaccount.types;

public class LoginUserInfos {
    private final long swigCPtr;

    public LoginUserInfos(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(LoginUserInfos obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
