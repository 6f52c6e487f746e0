// Stand-in for the native aqua engine's common JNI module (libaqua is not rebuilt here): values
// live in the in-memory NativeHeap instead of native memory.
package com.lanvilio.aqua.common.types;

import com.lanvilio.aqua.common.types.NativeHeap;

public class commonJNI {
    public static long new_ListInt__SWIG_0() {
        return NativeHeap.newList();
    }

    public static long new_ListInt__SWIG_1(long other, ListInt otherObject) {
        return NativeHeap.alloc(new java.util.ArrayList<Integer>(NativeHeap.<Integer>list(other)));
    }

    public static long new_ListInt__SWIG_2(int count, int value) {
        return NativeHeap.alloc(new java.util.ArrayList<Integer>(java.util.Collections.nCopies(count, value)));
    }

    public static void delete_ListInt(long ptr) {
        NativeHeap.free(ptr);
    }

    /**
     * In this stub the capacity is always the list's size, while the native module reports the
     * vector's capacity, which can be larger than its size.
     */
    public static long ListInt_capacity(long ptr, ListInt self) {
        return NativeHeap.list(ptr).size();
    }

    /**
     * Does nothing in this stub, while the native module calls std::vector::reserve, which raises
     * the capacity to at least n.
     */
    public static void ListInt_reserve(long ptr, ListInt self, long n) {
    }

    public static boolean ListInt_isEmpty(long ptr, ListInt self) {
        return NativeHeap.list(ptr).isEmpty();
    }

    public static void ListInt_clear(long ptr, ListInt self) {
        NativeHeap.list(ptr).clear();
    }

    public static int ListInt_doSize(long ptr, ListInt self) {
        return NativeHeap.list(ptr).size();
    }

    public static void ListInt_doAdd__SWIG_0(long ptr, ListInt self, int x) {
        NativeHeap.<Integer>list(ptr).add(x);
    }

    public static void ListInt_doAdd__SWIG_1(long ptr, ListInt self, int index, int x) {
        NativeHeap.<Integer>list(ptr).add(index, x);
    }

    public static int ListInt_doRemove(long ptr, ListInt self, int index) {
        return NativeHeap.<Integer>list(ptr).remove(index);
    }

    public static int ListInt_doGet(long ptr, ListInt self, int index) {
        return NativeHeap.<Integer>list(ptr).get(index);
    }

    public static int ListInt_doSet(long ptr, ListInt self, int index, int val) {
        return NativeHeap.<Integer>list(ptr).set(index, val);
    }

    public static void ListInt_doRemoveRange(long ptr, ListInt self, int fromIndex, int toIndex) {
        NativeHeap.list(ptr).subList(fromIndex, toIndex).clear();
    }

    public static long new_ListUnsignedChar__SWIG_0() {
        return NativeHeap.newList();
    }

    public static long new_ListUnsignedChar__SWIG_1(long other, ListUnsignedChar otherObject) {
        return NativeHeap.alloc(new java.util.ArrayList<Short>(NativeHeap.<Short>list(other)));
    }

    public static long new_ListUnsignedChar__SWIG_2(int count, short value) {
        return NativeHeap.alloc(new java.util.ArrayList<Short>(java.util.Collections.nCopies(count, value)));
    }

    public static void delete_ListUnsignedChar(long ptr) {
        NativeHeap.free(ptr);
    }

    public static long ListUnsignedChar_capacity(long ptr, ListUnsignedChar self) {
        return NativeHeap.list(ptr).size();
    }

    public static void ListUnsignedChar_reserve(long ptr, ListUnsignedChar self, long n) {
    }

    public static boolean ListUnsignedChar_isEmpty(long ptr, ListUnsignedChar self) {
        return NativeHeap.list(ptr).isEmpty();
    }

    public static void ListUnsignedChar_clear(long ptr, ListUnsignedChar self) {
        NativeHeap.list(ptr).clear();
    }

    public static int ListUnsignedChar_doSize(long ptr, ListUnsignedChar self) {
        return NativeHeap.list(ptr).size();
    }

    /**
     * This stub keeps the short as given, while the native module casts it to unsigned char, so
     * 300 would be stored and read back as 44.
     */
    public static void ListUnsignedChar_doAdd__SWIG_0(long ptr, ListUnsignedChar self, short x) {
        NativeHeap.<Short>list(ptr).add(x);
    }

    public static void ListUnsignedChar_doAdd__SWIG_1(long ptr, ListUnsignedChar self, int index, short x) {
        NativeHeap.<Short>list(ptr).add(index, x);
    }

    public static short ListUnsignedChar_doRemove(long ptr, ListUnsignedChar self, int index) {
        return NativeHeap.<Short>list(ptr).remove(index);
    }

    public static short ListUnsignedChar_doGet(long ptr, ListUnsignedChar self, int index) {
        return NativeHeap.<Short>list(ptr).get(index);
    }

    public static short ListUnsignedChar_doSet(long ptr, ListUnsignedChar self, int index, short val) {
        return NativeHeap.<Short>list(ptr).set(index, val);
    }

    public static void ListUnsignedChar_doRemoveRange(long ptr, ListUnsignedChar self, int fromIndex, int toIndex) {
        NativeHeap.list(ptr).subList(fromIndex, toIndex).clear();
    }
}
