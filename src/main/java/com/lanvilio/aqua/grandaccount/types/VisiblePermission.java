/*
 * Wraps a native visibility-permission object held by its address in swigCPtr. Its visible type is
 * read and written through grandaccountJNI as VisibleType codes, and delete(), or finalization,
 * releases the native object when this wrapper owns it.
 */
package com.lanvilio.aqua.grandaccount.types;

/**
 * 同网控终端联系人可见权限
 */
public class VisiblePermission {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public VisiblePermission(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VisiblePermission obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete and the address is zeroed afterwards, so any
   * later call, including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        grandaccountJNI.delete_VisiblePermission(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * 联系人可见类型
   */
  public void setVisibleType(com.lanvilio.aqua.grandaccount.types.VisibleType value) {
    grandaccountJNI.VisiblePermission_visibleType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * 联系人可见类型
   */
  public com.lanvilio.aqua.grandaccount.types.VisibleType getVisibleType() {
    return VisibleType.swigToEnum(grandaccountJNI.VisiblePermission_visibleType_get(swigCPtr, this));
  }

  /**
   * 构造函数
   */
  public VisiblePermission() {
    this(grandaccountJNI.new_VisiblePermission(), true);
  }

}
