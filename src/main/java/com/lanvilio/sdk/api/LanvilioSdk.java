/*
 * Entry point of the SDK, built from static methods and lazily created singletons. initSdk checks
 * the credentials and sets up the app wrapper, then, only in the main process, starts the DBFlow
 * database, ARouter, the work directory and the native layer. Authentication and meeting setup
 * wait for the native layer's init-finished callback. That callback authenticates with the
 * captured appId and secret, turns off the fraud-warning prompts, initializes the meeting service,
 * and agrees to the privacy policy. Only after that agreement succeeds does it auto-login and
 * report success.
 */
package com.lanvilio.sdk.api;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.module.common.OnShareEvent;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.module.common.utils.ShareUtils;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.SdkInitListener;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.NativeInit;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.listener.AccountLoginListener;
import com.lanvilio.ylservice.account.listener.IAccountLoginListener;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * SDK接口调用
 */
public class LanvilioSdk {

    private static final String TAG = "LanvilioSdk";
    //SDK版本
    public static final String VERSION = "4.1.0";
    /**
     * Created on first request by the synchronized getters below, and null until then.
     */
    private static IAuthService mAuthService;
    private static IMeetingService mMeetingService;
    /**
     * Agrees to the privacy policy again, with no callback, whenever it changes. initSdk registers
     * it only after native init finishes.
     */
    private static IAccountLoginListener mAccountLoginListener = new AccountLoginListener() {
        @Override
        public void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicyModel) {
            ServiceManager.getAccountService().setAgreePrivacyPolicy(true, null);
        }
    };

    /**
     * SDK接口调用的开始，调用此接口后，SDK将开始初始化
     *
     * @param mContext         Application
     * @param appSecret        appSecret,调用云会议接口需要的鉴权凭证，不能为空，否则会失败
     * @param appId            appId,调用云会议接口需要的鉴权凭证，不能为空，否则会失败
     * @param sdkInitListener  初始化结果的回调
     */
    public static boolean initSdk(Application mContext, final String appSecret, final String appId,
                                  SdkInitListener sdkInitListener) {
        // Both credentials must be non-empty. On failure the listener gets code 0, a toast is
        // shown and false is returned, so sdkInitListener is used even on this early path.
        if (TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appId)) {
            YLog.e(TAG, "initSdk: appSecret or appId is empty");
            ToastUtil.toast(mContext, "appSecret or appId is empty");
            sdkInitListener.onFailure(0);
            return false;
        }
        // Runs in every process, before the main-process check.
        AppWrapper.getInstance().init(mContext);
        //只在主进程中继续初始化
        boolean mainProccess = Utils.isMainProccess(mContext);
        // A secondary process returns true here without calling sdkInitListener at all.
        if (!mainProccess) {
            return true;
        }
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
        FlowManager.init(new FlowConfig.Builder(mContext).build());
        ARouter.init(mContext);
        // The work directory is the app's files dir plus "/aqua", and it is set before
        // NativeInit.init runs.
        ServiceManager.getSettingsService().setWorkDir(mContext.getFilesDir() + "/aqua");
        NativeInit.init(mContext);
        // Native init finishes asynchronously. A true return from initSdk only means startup was
        // started, and success arrives later through sdkInitListener.onSuccess.
        NativeInit.registerListener(new NativeInit.SdkInitListener() {
            @Override
            public void onInitFinish() {
                AuthParam authParam = new AuthParam();
                authParam.setAppScrect(appSecret);
                authParam.setAppId(appId);
                // Uses this class's lazy AuthService, not ServiceManager's account service.
                getAccountService().sdkAuth(authParam);

                Oem.getInstance().setNoRecoveryMeeting(true);
                //禁止防诈骗
                ServiceManager.getSettingsService().setShowPreventDefraud(false);
                ServiceManager.getSettingsService().setShowPreventDefraudAgain(false);
                ServiceManager.getSettingsService().setShowSharePreventDefraud(false);
                ServiceManager.getSettingsService().setWarningPreventFraud(false);

                // Registers the meeting and media listeners and builds the controllers. The
                // controller getters return null before this step.
                LanvilioSdk.getMeetingService().initialize();
                ServiceManager.getAccountService().addLoginListener(mAccountLoginListener);
                //同意隐私政策，成功后自动登录
                ServiceManager.getAccountService().setAgreePrivacyPolicy(true, new CallBack<Integer, BizCodeModel>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        //自动登录
                        ServiceManager.getAccountService().autoLogin(null);
                        //初始化完成的回调
                        sdkInitListener.onSuccess();
                    }
                });
            }

            @Override
            public void onWarning() {

            }

            @Override
            public void onNativeError(int errorCode) {
                // The native error code is passed to the caller unchanged.
                sdkInitListener.onFailure(errorCode);
            }
        });
        // Runs synchronously, whatever the native init result turns out to be.
        ActivityStackManager.getInstance().init(mContext);
        return true;
    }

    /**
     * Reflects only the native layer's flag, not whether authentication or the privacy step has
     * finished.
     */
    public static boolean isInit() {
        return NativeInit.isInited();
    }

    public static void initActivityStackManager(Application application) {
        ActivityStackManager.getInstance().init(application);
    }

    public static void setOnShareEvent(OnShareEvent shareEvent) {
        ShareUtils.setOnShareEvent(shareEvent);
    }


    /**
     * 获取会议相关的接口类实例
     *
     * @return IMeetingService
     */
    public synchronized static IMeetingService getMeetingService() {
        // The getter is synchronized, so concurrent first calls still create only one instance.
        if (mMeetingService == null) {
            mMeetingService = new MeetingService();
        }
        return mMeetingService;
    }

    /**
     * 获取登录相关的接口类实例
     *
     * @return IAuthService
     */
    public synchronized static IAuthService getAccountService() {
        if (mAuthService == null) {
            mAuthService = new AuthService();
        }
        return mAuthService;
    }
}
