/*
 * Java side of a native account observer whose callbacks can be overridden in Java. The
 * no-argument constructor allocates the native observer, takes ownership and connects it to this
 * object. Each callback then calls into JNI. When the object is exactly this class it makes the
 * plain native call. For a subclass it makes the explicit variant, which runs the native base
 * implementation instead of dispatching virtually back into Java. Ownership of the native observer
 * can be handed to the native side or taken back.
 */
package com.lanvilio.aqua.grandaccount.types;

public class GrandAccountObserver {
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native observer; swigSetCMemOwn and the two ownership
   * methods change it.
   */
  private transient boolean swigCMemOwn;

  protected GrandAccountObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GrandAccountObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        grandaccountJNI.delete_GrandAccountObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete() drops the native address without freeing the native
   * observer.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Clears the Java owner flag so delete() and the finalizer no longer free the native observer,
   * then tells JNI of the change with false.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    grandaccountJNI.GrandAccountObserver_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverse of swigReleaseOwnership: afterwards delete() frees the native observer again.
   */
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    grandaccountJNI.GrandAccountObserver_change_ownership(this, swigCPtr, true);
  }

  public void OnSelectingEnterprise(LoginUserInfos enterpriseList) {
    // Exact-class check: a plain GrandAccountObserver makes the ordinary native call, while any
    // subclass, such as the delegates observer, makes the explicit base call. The list travels
    // both as a native address and as the Java object.
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnSelectingEnterprise(swigCPtr, this, LoginUserInfos.getCPtr(enterpriseList), enterpriseList); else grandaccountJNI.GrandAccountObserver_OnSelectingEnterpriseSwigExplicitGrandAccountObserver(swigCPtr, this, LoginUserInfos.getCPtr(enterpriseList), enterpriseList);
  }

  public void OnLoggedIn() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnLoggedIn(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnLoggedInSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnLoggedOut() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnLoggedOut(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnLoggedOutSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnVmr() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnVmr(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnVmrSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnUserInfo() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnUserInfo(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnUserInfoSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnAdditionalInfoChanged() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnAdditionalInfoChanged(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnAdditionalInfoChangedSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnKickedOffline(int status, String name, String message) {
    // Primitive and string arguments go straight to JNI without conversion.
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnKickedOffline(swigCPtr, this, status, name, message); else grandaccountJNI.GrandAccountObserver_OnKickedOfflineSwigExplicitGrandAccountObserver(swigCPtr, this, status, name, message);
  }

  public void OnReloginFailed(int cause, String callId) {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnReloginFailed(swigCPtr, this, cause, callId); else grandaccountJNI.GrandAccountObserver_OnReloginFailedSwigExplicitGrandAccountObserver(swigCPtr, this, cause, callId);
  }

  public void OnMeetingAccountKeepAliveStateChanged(boolean keepAlive) {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnMeetingAccountKeepAliveStateChanged(swigCPtr, this, keepAlive); else grandaccountJNI.GrandAccountObserver_OnMeetingAccountKeepAliveStateChangedSwigExplicitGrandAccountObserver(swigCPtr, this, keepAlive);
  }

  public void OnPrivacyPolicyChanged(PrivacyPolicyText policy) {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnPrivacyPolicyChanged(swigCPtr, this, PrivacyPolicyText.getCPtr(policy), policy); else grandaccountJNI.GrandAccountObserver_OnPrivacyPolicyChangedSwigExplicitGrandAccountObserver(swigCPtr, this, PrivacyPolicyText.getCPtr(policy), policy);
  }

  public void OnTokenChangedByNetwork() {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnTokenChangedByNetwork(swigCPtr, this); else grandaccountJNI.GrandAccountObserver_OnTokenChangedByNetworkSwigExplicitGrandAccountObserver(swigCPtr, this);
  }

  public void OnLoginFailedByOperationFrequent(OperationFrequentInfo operationFrequentInfo) {
    if (getClass() == GrandAccountObserver.class) grandaccountJNI.GrandAccountObserver_OnLoginFailedByOperationFrequent(swigCPtr, this, OperationFrequentInfo.getCPtr(operationFrequentInfo), operationFrequentInfo); else grandaccountJNI.GrandAccountObserver_OnLoginFailedByOperationFrequentSwigExplicitGrandAccountObserver(swigCPtr, this, OperationFrequentInfo.getCPtr(operationFrequentInfo), operationFrequentInfo);
  }

  public GrandAccountObserver() {
    // Allocates the native observer and makes this wrapper its owner before connecting.
    this(grandaccountJNI.new_GrandAccountObserver(), true);
    // Links the native observer to this Java object so native callbacks can reach Java overrides;
    // it needs swigCPtr, so it must run after this(...) has set it.
    grandaccountJNI.GrandAccountObserver_director_connect(this, swigCPtr, true, true);
  }

}
