/*
 * A java.util.List of Short whose storage is a native list reached through swigCPtr, with each
 * operation forwarded to commonJNI. Wrappers made by the public constructors other than the
 * pointer one own their list and free it in delete(), which finalize also calls; a wrapper built
 * from a raw pointer frees it only if cMemoryOwn was true.
 */
package com.lanvilio.aqua.common.types;

public class ListUnsignedChar extends java.util.AbstractList<Short> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ListUnsignedChar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, otherwise the raw pointer, without changing ownership.
   */
  public static long getCPtr(ListUnsignedChar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A pointer of 0 means already freed or never set, so repeated delete() calls, and finalize
    // after one, are no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonJNI.delete_ListUnsignedChar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ListUnsignedChar(short[] array) {
    this();
    int n = array.length;
    reserve(n);
    // Each element goes through add(Short), so every one also bumps modCount.
    for (short element : array)
      add((short)element);
  }

  public ListUnsignedChar(java.lang.Iterable<Short> iterable) {
    this();
    for (java.util.Iterator<Short> iter = iterable.iterator(); iter.hasNext();)
      add(iter.next());
  }

  public Short get(int index) {
    return doGet(index);
  }

  public Short set(int index, Short object) {
    // set leaves the size unchanged, so unlike add and remove it doesn't touch modCount, matching
    // AbstractList's rule that only structural changes count.
    return doSet(index, object);
  }

  public boolean add(Short object) {
    modCount++;
    doAdd(object);
    return true;
  }

  public void add(int index, Short object) {
    modCount++;
    doAdd(index, object);
  }

  public Short remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Overriding this lets subList(...).clear() remove the whole range with one native call
    // instead of element by element.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ListUnsignedChar() {
    this(commonJNI.new_ListUnsignedChar__SWIG_0(), true);
  }

  public ListUnsignedChar(ListUnsignedChar other) {
    this(commonJNI.new_ListUnsignedChar__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return commonJNI.ListUnsignedChar_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    commonJNI.ListUnsignedChar_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return commonJNI.ListUnsignedChar_isEmpty(swigCPtr, this);
  }

  public void clear() {
    commonJNI.ListUnsignedChar_clear(swigCPtr, this);
  }

  public ListUnsignedChar(int count, short value) {
    // Creates a native list holding count copies of value, so (3, (short) 7) gives [7, 7, 7].
    this(commonJNI.new_ListUnsignedChar__SWIG_2(count, value), true);
  }

  private int doSize() {
    return commonJNI.ListUnsignedChar_doSize(swigCPtr, this);
  }

  private void doAdd(short x) {
    commonJNI.ListUnsignedChar_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, short x) {
    commonJNI.ListUnsignedChar_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private short doRemove(int index) {
    return commonJNI.ListUnsignedChar_doRemove(swigCPtr, this, index);
  }

  private short doGet(int index) {
    return commonJNI.ListUnsignedChar_doGet(swigCPtr, this, index);
  }

  private short doSet(int index, short val) {
    return commonJNI.ListUnsignedChar_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    commonJNI.ListUnsignedChar_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
