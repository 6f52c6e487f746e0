// Stand-in for the native aqua engine's meetingusers JNI module (libaqua is not rebuilt here): values
// live in the in-memory NativeHeap instead of native memory.
package com.lanvilio.aqua.meetingusers.types;

import com.lanvilio.aqua.common.types.NativeHeap;

public class meetingusersJNI {
    public static long new_ListBool__SWIG_0() {
        return NativeHeap.newList();
    }

    public static long new_ListBool__SWIG_1(long other, ListBool otherObject) {
        return NativeHeap.alloc(new java.util.ArrayList<Boolean>(NativeHeap.<Boolean>list(other)));
    }

    public static long new_ListBool__SWIG_2(int count, boolean value) {
        return NativeHeap.alloc(new java.util.ArrayList<Boolean>(java.util.Collections.nCopies(count, value)));
    }

    public static void delete_ListBool(long ptr) {
        NativeHeap.free(ptr);
    }

    /**
     * This stub returns the list's size, whereas the SWIG vector wrapper returns the native
     * vector's capacity, which can exceed its size.
     */
    public static long ListBool_capacity(long ptr, ListBool self) {
        return NativeHeap.list(ptr).size();
    }

    /**
     * This stub ignores n, whereas the SWIG vector wrapper reserves native capacity for n
     * elements.
     */
    public static void ListBool_reserve(long ptr, ListBool self, long n) {
    }

    public static boolean ListBool_isEmpty(long ptr, ListBool self) {
        return NativeHeap.list(ptr).isEmpty();
    }

    public static void ListBool_clear(long ptr, ListBool self) {
        NativeHeap.list(ptr).clear();
    }

    public static int ListBool_doSize(long ptr, ListBool self) {
        return NativeHeap.list(ptr).size();
    }

    public static void ListBool_doAdd__SWIG_0(long ptr, ListBool self, boolean x) {
        NativeHeap.<Boolean>list(ptr).add(x);
    }

    public static void ListBool_doAdd__SWIG_1(long ptr, ListBool self, int index, boolean x) {
        NativeHeap.<Boolean>list(ptr).add(index, x);
    }

    public static boolean ListBool_doRemove(long ptr, ListBool self, int index) {
        return NativeHeap.<Boolean>list(ptr).remove(index);
    }

    public static boolean ListBool_doGet(long ptr, ListBool self, int index) {
        return NativeHeap.<Boolean>list(ptr).get(index);
    }

    public static boolean ListBool_doSet(long ptr, ListBool self, int index, boolean val) {
        return NativeHeap.<Boolean>list(ptr).set(index, val);
    }

    public static void ListBool_doRemoveRange(long ptr, ListBool self, int fromIndex, int toIndex) {
        NativeHeap.list(ptr).subList(fromIndex, toIndex).clear();
    }
}
