// Stand-in for the native aqua engine's commoninfo module (libaqua and the vendor's servers are
// not rebuilt here): every query is answered on the main thread with the engine's result, the
// refusal while the SDK is not authorised.
package com.lanvilio.aqua.commoninfo.types;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.common.types.ServiceOwnership;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoCallback;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.account.AccountService;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Forwards no argument except the callback, where a SWIG module function would pass every argument
 * on to the native engine. It answers with a bare Result whose code is fixed by the authorisation
 * check made at call time, not when the callback runs.
 */
public class commoninfo {
    private static void answer(final CommonInfoCallback callback) {
        final int code = AccountService.isAuthorized() ? BizCodeModel.SUCCESS : AccountService.UNAUTHORIZED;
        Engine.post(new Runnable() {
            @Override
            public void run() {
                callback.OnResult(new Result(code, code == BizCodeModel.SUCCESS ? "" : "unauthorized"));
            }
        });
    }

    public static void commoninfo_queryConfigureInfo(String deviceType, ServiceOwnership serviceOwnership, CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryMetaInfo(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryServiceFeature(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryPartyInviteInfo(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryServiceTicket(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryFreeConferenceAbility(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryEnterpriseConferenceConfig(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryImPersonalConfig(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryPersonalConferenceConfig(CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_queryServiceTicketAvailable(ListServicePackageCategory categories, CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_sendHttpRequest4UI(HttpRequestParam4UI param, CommonInfoCallback callback) {
        answer(callback);
    }

    public static void commoninfo_getCloudRecordStorageInfo(CommonInfoCallback callback) {
        answer(callback);
    }
}
