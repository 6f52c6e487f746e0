/*
 * Adapts the native-facing observer base class to lower-camel-case hooks. Each final upper-case
 * override forwards its arguments unchanged to the matching empty hook. An app subclasses this and
 * overrides only the hooks it needs. Because the overrides are final, a subclass cannot replace
 * the forwarding, and any hook it leaves alone does nothing.
 */
package com.lanvilio.aqua.grandaccount.delegates;

import com.lanvilio.aqua.grandaccount.types.LoginUserInfos;
import com.lanvilio.aqua.grandaccount.types.OperationFrequentInfo;
import com.lanvilio.aqua.grandaccount.types.PrivacyPolicyText;

/**
 * Instances are built through the base no-argument constructor, which allocates a native observer
 * and connects it back to this Java object.
 */
public class GrandAccountObserver extends com.lanvilio.aqua.grandaccount.types.GrandAccountObserver {
   /**
    * 帐号需要选择企业回调
    */
   public void onSelectingEnterprise(LoginUserInfos enterpriseList) {
   }

   /**
    * 登录成功回调
    */
   public void onLoggedIn() {
   }

   /**
    * 注销成功回调
    */
   public void onLoggedOut() {
   }

   /**
    * 获取配置完成回调
    */
   public void onVmr() {
   }

   /**
    * 获取用户信息回调
    */
   public void onUserInfo() {
   }

   /**
    * 附加信息发生变化回调
    */
   public void onAdditionalInfoChanged() {
   }

   /**
    * 踢下线回调
    */
   public void onKickedOffline(int status, String name, String message) {
   }

   /**
    * 帐号需要重新登录的回调
    */
   public void onReloginFailed(int cause, String callId) {
   }

   /**
    * 保持在线状态发生变更的回调
    * 
    * @param keepAlive 是否保持在线
    */
   public void onMeetingAccountKeepAliveStateChanged(boolean keepAlive) {
   }

   /**
    * 隐私政策发生变化的回调
    */
   public void onPrivacyPolicyChanged(PrivacyPolicyText text) {
   }

   /**
    * 登录凭证过期的回调
    */
   public void onTokenChangedByNetwork() {
   }

   /**
    * 登录请求过于频繁的回调
    */
   public void onLoginFailedByOperationFrequent(OperationFrequentInfo operationFrequentInfo) {
   }

   /**
    * Final, so overriding the lower-case hook is the only way a subclass can react here; the list
    * is handed on exactly as received, null included.
    */
   @Override
   final public void OnSelectingEnterprise(LoginUserInfos enterpriseList) {
      onSelectingEnterprise(enterpriseList);
   }

   @Override
   final public void OnLoggedIn() {
      onLoggedIn();
   }

   @Override
   final public void OnLoggedOut() {
      onLoggedOut();
   }

   @Override
   final public void OnVmr() {
      onVmr();
   }

   @Override
   final public void OnUserInfo() {
      onUserInfo();
   }

   @Override
   final public void OnAdditionalInfoChanged() {
      onAdditionalInfoChanged();
   }

   @Override
   final public void OnKickedOffline(int status, String name, String message) {
      onKickedOffline(status, name, message);
   }

   @Override
   final public void OnReloginFailed(int cause, String callId) {
      onReloginFailed(cause, callId);
   }

   @Override
   final public void OnMeetingAccountKeepAliveStateChanged(boolean keepAlive) {
      onMeetingAccountKeepAliveStateChanged(keepAlive);
   }

   /**
    * The base class names this parameter policy; only the name differs, and the same object is
    * passed to the hook.
    */
   @Override
   final public void OnPrivacyPolicyChanged(PrivacyPolicyText text) {
      onPrivacyPolicyChanged(text);
   }

   @Override
   final public void OnTokenChangedByNetwork() {
      onTokenChangedByNetwork();
   }

   @Override
   final public void OnLoginFailedByOperationFrequent(OperationFrequentInfo operationFrequentInfo) {
      onLoginFailedByOperationFrequent(operationFrequentInfo);
   }

}
