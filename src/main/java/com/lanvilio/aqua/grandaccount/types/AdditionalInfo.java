/*
 * Java handle to a native additional-info record. Each getter and setter passes the stored native
 * pointer to a JNI call that reads or writes one field, so no field values are kept in Java. An
 * object made with the no-argument constructor owns its native memory and frees it in delete();
 * nested objects returned by getters are wrapped without ownership.
 */
package com.lanvilio.aqua.grandaccount.types;

import com.lanvilio.aqua.common.types.ListString;

public class AdditionalInfo {
  /**
   * Address of the native record, set to 0 by delete(); accessors called afterwards pass 0 to JNI.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AdditionalInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AdditionalInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owner flag is cleared before the native free and the pointer
   * is zeroed, so a second call or the later finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        grandaccountJNI.delete_AdditionalInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsPartyManager(boolean value) {
    grandaccountJNI.AdditionalInfo_isPartyManager_set(swigCPtr, this, value);
  }

  public boolean getIsPartyManager() {
    return grandaccountJNI.AdditionalInfo_isPartyManager_get(swigCPtr, this);
  }

  public void setUpgraded(boolean value) {
    grandaccountJNI.AdditionalInfo_upgraded_set(swigCPtr, this, value);
  }

  public boolean getUpgraded() {
    return grandaccountJNI.AdditionalInfo_upgraded_get(swigCPtr, this);
  }

  public void setEnableVoiceAi(boolean value) {
    grandaccountJNI.AdditionalInfo_enableVoiceAi_set(swigCPtr, this, value);
  }

  public boolean getEnableVoiceAi() {
    return grandaccountJNI.AdditionalInfo_enableVoiceAi_get(swigCPtr, this);
  }

  public void setEnableEnterpriseCustomizeDomain(boolean value) {
    grandaccountJNI.AdditionalInfo_enableEnterpriseCustomizeDomain_set(swigCPtr, this, value);
  }

  public boolean getEnableEnterpriseCustomizeDomain() {
    return grandaccountJNI.AdditionalInfo_enableEnterpriseCustomizeDomain_get(swigCPtr, this);
  }

  public void setOldDomain(String value) {
    grandaccountJNI.AdditionalInfo_oldDomain_set(swigCPtr, this, value);
  }

  public String getOldDomain() {
    return grandaccountJNI.AdditionalInfo_oldDomain_get(swigCPtr, this);
  }

  public void setFreshDomain(String value) {
    grandaccountJNI.AdditionalInfo_freshDomain_set(swigCPtr, this, value);
  }

  public String getFreshDomain() {
    return grandaccountJNI.AdditionalInfo_freshDomain_get(swigCPtr, this);
  }

  public void setClientJumpLinkKeys(ListString value) {
    grandaccountJNI.AdditionalInfo_clientJumpLinkKeys_set(swigCPtr, this, ListString.getCPtr(value), value);
  }

  public ListString getClientJumpLinkKeys() {
    long cPtr = grandaccountJNI.AdditionalInfo_clientJumpLinkKeys_get(swigCPtr, this);
    // Wraps the native field with the owner flag false, so deleting the returned list never frees
    // it; a native address of 0 gives a Java null.
    return (cPtr == 0) ? null : new ListString(cPtr, false);
  }

  public void setUhdConfig(UhdConfig value) {
    grandaccountJNI.AdditionalInfo_uhdConfig_set(swigCPtr, this, UhdConfig.getCPtr(value), value);
  }

  public UhdConfig getUhdConfig() {
    long cPtr = grandaccountJNI.AdditionalInfo_uhdConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new UhdConfig(cPtr, false);
  }

  public AdditionalInfo() {
    // Allocates a fresh native record and marks this wrapper as its owner.
    this(grandaccountJNI.new_AdditionalInfo(), true);
  }

}
