// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.grandaccount.types;

public class OperationFrequentInfo {
    private final long swigCPtr;

    public OperationFrequentInfo(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(OperationFrequentInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
