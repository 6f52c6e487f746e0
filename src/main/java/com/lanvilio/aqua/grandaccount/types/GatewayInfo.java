/*
 * Java handle to a native gateway record holding an auth URL and an SSO type. Accessors forward
 * the stored native pointer to JNI calls.
 */
package com.lanvilio.aqua.grandaccount.types;

public class GatewayInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GatewayInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GatewayInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        grandaccountJNI.delete_GatewayInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAuthUrl(String value) {
    grandaccountJNI.GatewayInfo_authUrl_set(swigCPtr, this, value);
  }

  public String getAuthUrl() {
    return grandaccountJNI.GatewayInfo_authUrl_get(swigCPtr, this);
  }

  public void setType(SsoType value) {
    // A null type throws NullPointerException before any native call.
    grandaccountJNI.GatewayInfo_type_set(swigCPtr, this, value.swigValue());
  }

  public SsoType getType() {
    // The type is read as an integer and mapped back through SsoType.swigToEnum.
    return SsoType.swigToEnum(grandaccountJNI.GatewayInfo_type_get(swigCPtr, this));
  }

  public GatewayInfo() {
    this(grandaccountJNI.new_GatewayInfo(), true);
  }

}
