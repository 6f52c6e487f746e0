// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.common.types;

/**
 * A list of strings held behind a handle of the NativeHeap.
 */
public class ListString extends java.util.AbstractList<String> {
    private final long swigCPtr;

    public ListString(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(ListString obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public String get(int index) {
        return NativeHeap.<String>list(swigCPtr).get(index);
    }

    @Override
    public int size() {
        return NativeHeap.list(swigCPtr).size();
    }
}
