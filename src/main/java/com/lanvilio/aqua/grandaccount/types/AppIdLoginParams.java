/*
 * Java handle to a native set of login parameters: identity and its type, party id, contact
 * details, names and a visible-permission object. Each accessor forwards the stored pointer to a
 * JNI call, and delete() frees the native object only when this wrapper owns it.
 */
package com.lanvilio.aqua.grandaccount.types;

public class AppIdLoginParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AppIdLoginParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AppIdLoginParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Clears the owner flag before freeing, so a repeated call or the finalizer cannot free the same
   * native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        grandaccountJNI.delete_AppIdLoginParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIdentity(String value) {
    grandaccountJNI.AppIdLoginParams_identity_set(swigCPtr, this, value);
  }

  public String getIdentity() {
    return grandaccountJNI.AppIdLoginParams_identity_get(swigCPtr, this);
  }

  public void setIdentityType(IdentityType value) {
    // Stores only the enum's integer; a null value throws NullPointerException here, before any
    // native call.
    grandaccountJNI.AppIdLoginParams_identityType_set(swigCPtr, this, value.swigValue());
  }

  public IdentityType getIdentityType() {
    // Converts the stored native integer back with swigToEnum, which throws if the number is
    // outside 0 to 2.
    return IdentityType.swigToEnum(grandaccountJNI.AppIdLoginParams_identityType_get(swigCPtr, this));
  }

  public void setPartyId(String value) {
    grandaccountJNI.AppIdLoginParams_partyId_set(swigCPtr, this, value);
  }

  public String getPartyId() {
    return grandaccountJNI.AppIdLoginParams_partyId_get(swigCPtr, this);
  }

  public void setEmail(String value) {
    grandaccountJNI.AppIdLoginParams_email_set(swigCPtr, this, value);
  }

  public String getEmail() {
    return grandaccountJNI.AppIdLoginParams_email_get(swigCPtr, this);
  }

  public void setMobile(String value) {
    grandaccountJNI.AppIdLoginParams_mobile_set(swigCPtr, this, value);
  }

  public String getMobile() {
    return grandaccountJNI.AppIdLoginParams_mobile_get(swigCPtr, this);
  }

  public void setMobileCode(String value) {
    grandaccountJNI.AppIdLoginParams_mobileCode_set(swigCPtr, this, value);
  }

  public String getMobileCode() {
    return grandaccountJNI.AppIdLoginParams_mobileCode_get(swigCPtr, this);
  }

  public void setName(String value) {
    grandaccountJNI.AppIdLoginParams_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return grandaccountJNI.AppIdLoginParams_name_get(swigCPtr, this);
  }

  public void setGroupName(String value) {
    grandaccountJNI.AppIdLoginParams_groupName_set(swigCPtr, this, value);
  }

  public String getGroupName() {
    return grandaccountJNI.AppIdLoginParams_groupName_get(swigCPtr, this);
  }

  public void setVisiblePermission(VisiblePermission value) {
    // Passes the permission's native address together with the Java object itself.
    grandaccountJNI.AppIdLoginParams_visiblePermission_set(swigCPtr, this, VisiblePermission.getCPtr(value), value);
  }

  public VisiblePermission getVisiblePermission() {
    long cPtr = grandaccountJNI.AppIdLoginParams_visiblePermission_get(swigCPtr, this);
    // Wraps the native field with the owner flag false; an address of 0 yields null.
    return (cPtr == 0) ? null : new VisiblePermission(cPtr, false);
  }

  public AppIdLoginParams() {
    // Allocates the native parameter object and makes this wrapper its owner.
    this(grandaccountJNI.new_AppIdLoginParams(), true);
  }

}
