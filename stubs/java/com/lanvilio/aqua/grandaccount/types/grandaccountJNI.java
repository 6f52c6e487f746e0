// Stand-in for the native aqua engine's grandaccount JNI module (libaqua is not rebuilt here): values
// live in the in-memory NativeHeap instead of native memory.
package com.lanvilio.aqua.grandaccount.types;

import com.lanvilio.aqua.common.types.ListString;
import com.lanvilio.aqua.common.types.NativeHeap;

/**
 * Keeps SWIG's JNI entry points, which in a generated JNI class are native methods, but gives them
 * plain Java bodies. Constructors, destructors and field accessors go to NativeHeap keyed by field
 * name, and every director and observer entry point has an empty body.
 */
public class grandaccountJNI {
    public static long new_AdditionalInfo() {
        return NativeHeap.newStruct();
    }

    public static void delete_AdditionalInfo(long ptr) {
        NativeHeap.free(ptr);
    }

    public static void AdditionalInfo_isPartyManager_set(long ptr, AdditionalInfo self, boolean value) {
        NativeHeap.set(ptr, "isPartyManager", value);
    }

    public static boolean AdditionalInfo_isPartyManager_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "isPartyManager", false);
    }

    public static void AdditionalInfo_upgraded_set(long ptr, AdditionalInfo self, boolean value) {
        NativeHeap.set(ptr, "upgraded", value);
    }

    public static boolean AdditionalInfo_upgraded_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "upgraded", false);
    }

    public static void AdditionalInfo_enableVoiceAi_set(long ptr, AdditionalInfo self, boolean value) {
        NativeHeap.set(ptr, "enableVoiceAi", value);
    }

    public static boolean AdditionalInfo_enableVoiceAi_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "enableVoiceAi", false);
    }

    public static void AdditionalInfo_enableEnterpriseCustomizeDomain_set(long ptr, AdditionalInfo self, boolean value) {
        NativeHeap.set(ptr, "enableEnterpriseCustomizeDomain", value);
    }

    public static boolean AdditionalInfo_enableEnterpriseCustomizeDomain_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "enableEnterpriseCustomizeDomain", false);
    }

    public static void AdditionalInfo_oldDomain_set(long ptr, AdditionalInfo self, String value) {
        NativeHeap.set(ptr, "oldDomain", value);
    }

    public static String AdditionalInfo_oldDomain_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "oldDomain", "");
    }

    public static void AdditionalInfo_freshDomain_set(long ptr, AdditionalInfo self, String value) {
        NativeHeap.set(ptr, "freshDomain", value);
    }

    public static String AdditionalInfo_freshDomain_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "freshDomain", "");
    }

    public static void AdditionalInfo_clientJumpLinkKeys_set(long ptr, AdditionalInfo self, long valuePtr, ListString value) {
        NativeHeap.set(ptr, "clientJumpLinkKeys", valuePtr);
    }

    public static long AdditionalInfo_clientJumpLinkKeys_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "clientJumpLinkKeys", 0L);
    }

    public static void AdditionalInfo_uhdConfig_set(long ptr, AdditionalInfo self, long valuePtr, UhdConfig value) {
        NativeHeap.set(ptr, "uhdConfig", valuePtr);
    }

    public static long AdditionalInfo_uhdConfig_get(long ptr, AdditionalInfo self) {
        return NativeHeap.get(ptr, "uhdConfig", 0L);
    }

    public static long new_AppIdLoginParams() {
        return NativeHeap.newStruct();
    }

    public static void delete_AppIdLoginParams(long ptr) {
        NativeHeap.free(ptr);
    }

    public static void AppIdLoginParams_identity_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "identity", value);
    }

    public static String AppIdLoginParams_identity_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "identity", "");
    }

    public static void AppIdLoginParams_partyId_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "partyId", value);
    }

    public static String AppIdLoginParams_partyId_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "partyId", "");
    }

    public static void AppIdLoginParams_email_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "email", value);
    }

    public static String AppIdLoginParams_email_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "email", "");
    }

    public static void AppIdLoginParams_mobile_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "mobile", value);
    }

    public static String AppIdLoginParams_mobile_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "mobile", "");
    }

    public static void AppIdLoginParams_mobileCode_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "mobileCode", value);
    }

    public static String AppIdLoginParams_mobileCode_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "mobileCode", "");
    }

    public static void AppIdLoginParams_name_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "name", value);
    }

    public static String AppIdLoginParams_name_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "name", "");
    }

    public static void AppIdLoginParams_groupName_set(long ptr, AppIdLoginParams self, String value) {
        NativeHeap.set(ptr, "groupName", value);
    }

    public static String AppIdLoginParams_groupName_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "groupName", "");
    }

    public static void AppIdLoginParams_identityType_set(long ptr, AppIdLoginParams self, int value) {
        NativeHeap.set(ptr, "identityType", value);
    }

    public static int AppIdLoginParams_identityType_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "identityType", 0);
    }

    public static void AppIdLoginParams_visiblePermission_set(long ptr, AppIdLoginParams self, long valuePtr, VisiblePermission value) {
        NativeHeap.set(ptr, "visiblePermission", valuePtr);
    }

    public static long AppIdLoginParams_visiblePermission_get(long ptr, AppIdLoginParams self) {
        return NativeHeap.get(ptr, "visiblePermission", 0L);
    }

    public static long new_GatewayInfo() {
        return NativeHeap.newStruct();
    }

    public static void delete_GatewayInfo(long ptr) {
        NativeHeap.free(ptr);
    }

    public static void GatewayInfo_authUrl_set(long ptr, GatewayInfo self, String value) {
        NativeHeap.set(ptr, "authUrl", value);
    }

    public static String GatewayInfo_authUrl_get(long ptr, GatewayInfo self) {
        return NativeHeap.get(ptr, "authUrl", "");
    }

    public static void GatewayInfo_type_set(long ptr, GatewayInfo self, int value) {
        NativeHeap.set(ptr, "type", value);
    }

    public static int GatewayInfo_type_get(long ptr, GatewayInfo self) {
        return NativeHeap.get(ptr, "type", 0);
    }

    public static long new_VisiblePermission() {
        return NativeHeap.newStruct();
    }

    public static void delete_VisiblePermission(long ptr) {
        NativeHeap.free(ptr);
    }

    public static void VisiblePermission_visibleType_set(long ptr, VisiblePermission self, int value) {
        NativeHeap.set(ptr, "visibleType", value);
    }

    public static int VisiblePermission_visibleType_get(long ptr, VisiblePermission self) {
        return NativeHeap.get(ptr, "visibleType", 0);
    }

    public static long new_GrandAccountObserver() {
        return NativeHeap.newStruct();
    }

    public static void delete_GrandAccountObserver(long ptr) {
        NativeHeap.free(ptr);
    }

    /**
     * SWIG's director_connect links the Java observer to its C++ counterpart so that the engine's
     * virtual calls reach Java overrides. This body is empty, so nothing is linked and no engine
     * event reaches a GrandAccountObserver subclass this way.
     */
    public static void GrandAccountObserver_director_connect(GrandAccountObserver self, long ptr, boolean memOwn, boolean weakGlobal) {
    }

    /**
     * SWIG's change_ownership hands the C++ object's lifetime to Java or back to the native side.
     * Here it records nothing, so takeOrRelease has no effect.
     */
    public static void GrandAccountObserver_change_ownership(GrandAccountObserver self, long ptr, boolean takeOrRelease) {
    }

    // The base observer's events, which do nothing.
    public static void GrandAccountObserver_OnSelectingEnterprise(long ptr, GrandAccountObserver self, long enterpriseListPtr, LoginUserInfos enterpriseList) {
    }

    /**
     * In SWIG the SwigExplicit form calls the base class's own implementation, while the plain
     * form dispatches virtually and can reach a Java override. In this stub both forms have empty
     * bodies, for this event and every event below.
     */
    public static void GrandAccountObserver_OnSelectingEnterpriseSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, long enterpriseListPtr, LoginUserInfos enterpriseList) {
    }

    public static void GrandAccountObserver_OnLoggedIn(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnLoggedInSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnLoggedOut(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnLoggedOutSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnVmr(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnVmrSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnUserInfo(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnUserInfoSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnAdditionalInfoChanged(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnAdditionalInfoChangedSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnKickedOffline(long ptr, GrandAccountObserver self, int status, String name, String message) {
    }

    public static void GrandAccountObserver_OnKickedOfflineSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, int status, String name, String message) {
    }

    public static void GrandAccountObserver_OnReloginFailed(long ptr, GrandAccountObserver self, int cause, String callId) {
    }

    public static void GrandAccountObserver_OnReloginFailedSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, int cause, String callId) {
    }

    public static void GrandAccountObserver_OnMeetingAccountKeepAliveStateChanged(long ptr, GrandAccountObserver self, boolean keepAlive) {
    }

    public static void GrandAccountObserver_OnMeetingAccountKeepAliveStateChangedSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, boolean keepAlive) {
    }

    public static void GrandAccountObserver_OnPrivacyPolicyChanged(long ptr, GrandAccountObserver self, long policyPtr, PrivacyPolicyText policy) {
    }

    public static void GrandAccountObserver_OnPrivacyPolicyChangedSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, long policyPtr, PrivacyPolicyText policy) {
    }

    public static void GrandAccountObserver_OnTokenChangedByNetwork(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnTokenChangedByNetworkSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self) {
    }

    public static void GrandAccountObserver_OnLoginFailedByOperationFrequent(long ptr, GrandAccountObserver self, long infoPtr, OperationFrequentInfo operationFrequentInfo) {
    }

    public static void GrandAccountObserver_OnLoginFailedByOperationFrequentSwigExplicitGrandAccountObserver(long ptr, GrandAccountObserver self, long infoPtr, OperationFrequentInfo operationFrequentInfo) {
    }
}
