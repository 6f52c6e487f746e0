/*
 * Presents a list of booleans, held behind the handle swigCPtr, as a java.util List. Each public
 * List method forwards to a private do* helper, which passes the handle and this to a static
 * meetingusersJNI call. add, remove and removeRange bump modCount first, so AbstractList iterators
 * fail fast after a change. The ownership flag decides whether delete releases the underlying
 * list.
 */
package com.lanvilio.aqua.meetingusers.types;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ListBool extends AbstractList<Boolean> implements RandomAccess {
  /**
   * Handle of the underlying list; it becomes 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when delete should release the underlying list. Every public constructor except (long,
   * boolean) passes true.
   */
  protected transient boolean swigCMemOwn;

  public ListBool(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0.
   */
  public static long getCPtr(ListBool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * delete clears the flag before the release call and zeroes the handle afterward. A second call,
   * or finalize after an explicit delete, therefore releases nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingusersJNI.delete_ListBool(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for every element first, then appends each one in order; for example, {true,
   * false} gives size 2 with get(0) equal to true.
   */
  public ListBool(boolean[] initialElements) {
    this();
    reserve(initialElements.length);

    for (boolean element : initialElements) {
      add(element);
    }
  }

  public ListBool(Iterable<Boolean> initialElements) {
    this();
    // There is no reserve here because an Iterable's size is unknown. A null element throws
    // NullPointerException when it is unboxed for doAdd.
    for (Boolean element : initialElements) {
      add(element);
    }
  }

  @Override
  public Boolean get(int index) {
    return doGet(index);
  }

  @Override
  public Boolean set(int index, Boolean e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Boolean e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Boolean e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Boolean remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList calls this for subList(...).clear(). Per the List contract, fromIndex is
   * inclusive and toIndex is exclusive.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public ListBool() {
    this(meetingusersJNI.new_ListBool__SWIG_0(), true);
  }

  public ListBool(ListBool other) {
    this(meetingusersJNI.new_ListBool__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return meetingusersJNI.ListBool_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    meetingusersJNI.ListBool_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return meetingusersJNI.ListBool_isEmpty(swigCPtr, this);
  }

  public void clear() {
    meetingusersJNI.ListBool_clear(swigCPtr, this);
  }

  /**
   * Builds count copies of value; for example, (3, false) gives [false, false, false].
   */
  public ListBool(int count, boolean value) {
    this(meetingusersJNI.new_ListBool__SWIG_2(count, value), true);
  }

  private int doSize() {
    return meetingusersJNI.ListBool_doSize(swigCPtr, this);
  }

  private void doAdd(boolean x) {
    meetingusersJNI.ListBool_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, boolean x) {
    meetingusersJNI.ListBool_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private boolean doRemove(int index) {
    return meetingusersJNI.ListBool_doRemove(swigCPtr, this, index);
  }

  private boolean doGet(int index) {
    return meetingusersJNI.ListBool_doGet(swigCPtr, this, index);
  }

  private boolean doSet(int index, boolean val) {
    return meetingusersJNI.ListBool_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    meetingusersJNI.ListBool_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
