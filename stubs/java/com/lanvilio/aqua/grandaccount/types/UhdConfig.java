// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.grandaccount.types;

public class UhdConfig {
    private final long swigCPtr;

    public UhdConfig(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(UhdConfig obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
