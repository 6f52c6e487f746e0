/*
 * Static entry points that send queries for configuration, service, ticket, conference and storage
 * data to the native "aqua" library. Every method does the same two steps: it releases Java
 * ownership of the callback, then passes its arguments to the matching commoninfo wrapper. The
 * static initializer loads the library when the class is initialized, before any of these methods
 * runs. Each method returns void, so any result has to come back through the callback.
 */
package com.lanvilio.aqua.commoninfo;

import com.lanvilio.aqua.common.types.ServiceOwnership;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoEnterpriseConferenceConfigCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoFreeConferenceAbilityInfoCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoImPersonalConfigCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoListTerminalConfigureInfoCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoPartyInviteInfoCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoPersonalConferenceConfigCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoRecordStorageInfoCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoSchedulerMetaInfoCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoServiceFeatureCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoServiceTicketAvailableListCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoStringCallback;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoVectorServiceTicketInfoCallback;
import com.lanvilio.aqua.commoninfo.types.HttpRequestParam4UI;
import com.lanvilio.aqua.commoninfo.types.ListServicePackageCategory;
import com.lanvilio.aqua.commoninfo.types.commoninfo;

public class CommonInfo {

    public static void queryConfigureInfo(String deviceType , ServiceOwnership serviceOwnership , CommonInfoListTerminalConfigureInfoCallback callback){
        // Releasing ownership first keeps the callback's native peer from being freed along with
        // the Java object while native code may still call it. A null callback fails here with
        // NullPointerException before anything reaches the native side.
        callback.swigReleaseOwnership();
        // Arguments go to the wrapper unchanged, and only after the release step, so the two lines
        // keep this order.
        commoninfo.commoninfo_queryConfigureInfo(deviceType , serviceOwnership , callback);
    }

    public static void queryMetaInfo(CommonInfoSchedulerMetaInfoCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryMetaInfo(callback);
    }

    public static void queryServiceFeature(CommonInfoServiceFeatureCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryServiceFeature(callback);
    }
    public static void queryPartyInviteInfo(CommonInfoPartyInviteInfoCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryPartyInviteInfo(callback);
    }

    public static void queryServiceTicket(CommonInfoVectorServiceTicketInfoCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryServiceTicket(callback);
    }

    public static void queryFreeConferenceAbility(CommonInfoFreeConferenceAbilityInfoCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryFreeConferenceAbility(callback);
    }

    public static void queryEnterpriseConferenceConfig(CommonInfoEnterpriseConferenceConfigCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryEnterpriseConferenceConfig(callback);
    }
    public static void queryImPersonalConfig(CommonInfoImPersonalConfigCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryImPersonalConfig(callback);
    }
    public static void queryPersonalConferenceConfig(CommonInfoPersonalConferenceConfigCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryPersonalConferenceConfig(callback);
    }

    /**
     * listPackageType is forwarded as given, with no check or copy here.
     */
    public static void queryServiceTicketAvailable(ListServicePackageCategory listPackageType ,CommonInfoServiceTicketAvailableListCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_queryServiceTicketAvailable(listPackageType , callback);
    }

    /**
     * param is not validated here; its contents reach the native wrapper exactly as the caller
     * built them.
     */
    public static void sendHttpRequest4UI(HttpRequestParam4UI param , CommonInfoStringCallback callback ){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_sendHttpRequest4UI(param , callback);
    }

    public static void getCloudRecordStorageInfo(CommonInfoRecordStorageInfoCallback callback){
        callback.swigReleaseOwnership();
        commoninfo.commoninfo_getCloudRecordStorageInfo(callback);
    }
    static {
        // Runs once, on class initialization. If the library cannot be loaded, an
        // UnsatisfiedLinkError leaves the class uninitialized and none of its methods can run.
        System.loadLibrary("aqua");
    }
}
