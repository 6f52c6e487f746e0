/*
 * A java.util.List of Integer whose elements live in a native list reached through swigCPtr, with
 * each list operation forwarded to commonJNI. The long constructor adopts an existing pointer,
 * while the others create a new native list and own it. delete() frees an owned native list once,
 * and finalize calls delete() for wrappers the caller never deleted.
 */
package com.lanvilio.aqua.common.types;

public class ListInt extends java.util.AbstractList<Integer> implements java.util.RandomAccess {
  /**
   * Native address of the list; 0 after delete() or for a wrapper built with 0.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native list; a wrapper built with cMemoryOwn false only borrows
   * it.
   */
  protected transient boolean swigCMemOwn;

  public ListInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ListInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the native free and zeroing the pointer afterwards makes a second
    // delete(), or finalize after an explicit delete, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonJNI.delete_ListInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ListInt(int[] array) {
    this();
    int n = array.length;
    reserve(n);
    for (int element : array)
      add((int)element);
  }

  public ListInt(java.lang.Iterable<Integer> iterable) {
    this();
    for (java.util.Iterator<Integer> iter = iterable.iterator(); iter.hasNext();)
      add(iter.next());
  }

  public Integer get(int index) {
    return doGet(index);
  }

  public Integer set(int index, Integer object) {
    return doSet(index, object);
  }

  public boolean add(Integer object) {
    // Bumping modCount lets iterators inherited from AbstractList detect this change and throw
    // ConcurrentModificationException.
    modCount++;
    doAdd(object);
    return true;
  }

  public void add(int index, Integer object) {
    modCount++;
    doAdd(index, object);
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ListInt() {
    this(commonJNI.new_ListInt__SWIG_0(), true);
  }

  public ListInt(ListInt other) {
    // The copy is built natively from other's pointer, and the new wrapper owns the result.
    this(commonJNI.new_ListInt__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return commonJNI.ListInt_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    commonJNI.ListInt_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return commonJNI.ListInt_isEmpty(swigCPtr, this);
  }

  public void clear() {
    commonJNI.ListInt_clear(swigCPtr, this);
  }

  public ListInt(int count, int value) {
    this(commonJNI.new_ListInt__SWIG_2(count, value), true);
  }

  private int doSize() {
    return commonJNI.ListInt_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    commonJNI.ListInt_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    commonJNI.ListInt_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return commonJNI.ListInt_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return commonJNI.ListInt_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return commonJNI.ListInt_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    commonJNI.ListInt_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
