/*
 * Binds the device's push token to the logged-in account and turns incoming-call and
 * meeting-invite pushes into a placed call or a joined meeting. A push that arrives too early is
 * held in one shared PushNotificationData until it can run. A push is acted on only once the
 * native SDK has finished initializing, and a meeting invite also needs the account in the REGED
 * state. onInitFinish replays a stored incoming call and adds the login listener, and each login
 * success rebinds the token and replays a stored invite.
 */
package com.lanvilio.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.CallEntrance;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.utils.PushUriHelper;
import com.lanvilio.ylservice.NativeInit;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.listener.AccountLoginListener;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.CredentialModel;

public class TalkingPushHelp implements NativeInit.SdkInitListener {

    private static final String TAG = "TalkingPushHelp";
    private static TalkingPushHelp mInstance;
    /**
     * Empty until saveTokenInfo runs; bindTalkPush does nothing while it is empty.
     */
    private String token = "";
    private String version = "";
    private String platform = "";
    private boolean isDebug = true;
    private Handler mHandler;
    /**
     * Pending push data; each successful call or join clears it, so a push is handled once.
     */
    private PushNotificationData mPushData;


    /**
     * Holds at most one pending incoming call and one pending meeting invite; a newer push
     * overwrites the older values.
     */
    public static class PushNotificationData {
        private String callId = "";
        /**
         * 1 is the value handleIncomingCall treats as nothing to place, so a fresh or cleared
         * object replays as a no-op.
         */
        private int state = 1;
        private String gruu = "";
        private CredentialModel credentialModel;
        private String invitetransid;

        public void clear() {
            this.callId = "";
            this.state = 1;
            this.gruu = "";
            this.credentialModel = null;
            // Starts null, but clear resets it to an empty string.
            this.invitetransid = "";
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getGruu() {
            return gruu;
        }

        public void setGruu(String gruu) {
            this.gruu = gruu;
        }

        public CredentialModel getCredentialModel() {
            return credentialModel;
        }

        public void setCredentialModel(CredentialModel credentialModel) {
            this.credentialModel = credentialModel;
        }

        public String getInvitetransid() {
            return invitetransid;
        }

        public void setInvitetransid(String invitetransid) {
            this.invitetransid = invitetransid;
        }

        @Override
        public String toString() {
            return "PushNotificationData{" +
                    "callId='" + callId + '\'' +
                    ", state=" + state +
                    ", gruu='" + gruu + '\'' +
                    ", credentialModel=" + credentialModel +
                    ", invitetransid='" + invitetransid + '\'' +
                    '}';
        }
    }

    /**
     * Registering with NativeInit lets onInitFinish attach the login listener if the SDK is not
     * ready yet; when it already is, the listener is added here. mLoginListener is an instance
     * field initializer, which runs before this body, so it is non-null here.
     */
    private TalkingPushHelp() {
        NativeInit.registerListener(this);
        mPushData = new PushNotificationData();
        //初始化了，注册登录监听；未初始化，在初始化完成回调
        if (NativeInit.isInited()) {
            ServiceManager.getAccountService().addLoginListener(mLoginListener);
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized static TalkingPushHelp getInstance() {
        if (mInstance == null) {
            mInstance = new TalkingPushHelp();
        }
        return mInstance;
    }

    public void onNotificationClick(String bundleJson) {
        YLogHelper.logI(TAG, "onNotificationClick", bundleJson);
    }

    public void saveTokenInfo(String token, String version, String platform, boolean isDebug) {
        this.token = token;
        this.version = version;
        this.platform = platform;
        this.isDebug = isDebug;
    }

    public void bindTalkPush() {
        /*
         * 绑定 PUSH Token 获取成功后调用
         * 绑定的 PUSH Token 需要跟登录账号相关联，退出账号或切换账号时 应该解绑该Token。
         * 如果 PUSH Token 有变化需重新将新 PUSH Token 绑定到账号
         * 该方法会被多处调用，如果当前的 token 为空 不做任何处理
         * 不能在用户登录前 调用该方式
         */
        if (TextUtils.isEmpty(token)) {
            YLog.e(TAG, "bindTalkPush error token is null!");
            return;
        }
        // The later guards return without logging, so a missing init or login leaves the token
        // unbound until onInitFinish or onLoginSuccess calls this again.
        if (!NativeInit.isInited()) {
            return;
        }
        if (!ServiceManager.getAccountService().isLogined()) {
            return;
        }
        ServiceManager.getAccountService().pushBind(token, platform);
    }

    public void unBindTalkPush() {
        // Only the init state is checked; the stored token and platform are sent as they are.
        if (NativeInit.isInited()) {
            ServiceManager.getAccountService().pushUnbind(token, platform);
        } else {
            YLog.e(TAG, "bindTalkPush NativeInit false");
        }
    }

    public void handlePushIntent(Intent intent) {
        PushUriHelper pushUriHelper = new PushUriHelper(intent);
        // PushUriHelper reads the type and fields from the intent; types other than INCOMING and
        // MEETING_INVITE are ignored.
        switch (pushUriHelper.getPushType()) {
            case INCOMING:
                handleIncomingCall(pushUriHelper.getCallId(), pushUriHelper.getState());
                break;
            case MEETING_INVITE:
                // Hides the push notification before the join, whether the join runs now or is
                // deferred.
                CallUiController.getInstance().hidePushNotifyication();
                handleMeetingInvite(AppWrapper.getApp(), pushUriHelper);
                break;
            default:
                break;
        }
    }

    public void handleIncomingCall(String callId, int state) {
        //状态检查
        YLogHelper.logI(TAG, "handleIncomingCall", "callId " + callId + ",state " + state);
        // Example: state 1 clears only the call id and keeps the stored state, so nothing is
        // placed; any other state stores both values.
        if (state == 1) {
            YLogHelper.logI(TAG, "handleIncomingCall", "return when state == 1");
            mPushData.setCallId("");
            return;
        }
        mPushData.setCallId(callId);
        mPushData.setState(state);
        YLogHelper.logI(TAG, "handleIncomingCall", mPushData);
        // When the SDK is not ready, the id and state stay stored and onInitFinish calls this
        // method again with them; clear resets state to 1, so a later replay stops at the first
        // check.
        if (NativeInit.isInited() && !TextUtils.isEmpty(mPushData.getCallId())) {
            ServiceManager.getCallService().makeApnsCall(mPushData.getCallId());
            mPushData.clear();
        }
    }

    public void handleMeetingInvite(Context context, PushUriHelper pushUriHelper) {
        YLogHelper.logI(TAG, "handleMeetingInvite", mPushData);
        // A null helper, as passed by the login listener, skips the update and retries whatever
        // invite is already stored.
        if (pushUriHelper != null) {
            CredentialModel model = new CredentialModel();
            model.setMeetingNumber(pushUriHelper.getMeetingnum());
            model.setLocation(pushUriHelper.getLocation());
            model.setCredential(pushUriHelper.getCredential());
            mPushData.setCredentialModel(model);
            mPushData.setInvitetransid(pushUriHelper.getInvitetransid());
        }

        // All three conditions must hold; if any fails, the credential stays stored for the next
        // login success.
        if (NativeInit.isInited() && mPushData.getCredentialModel() != null
                && AccountState.REGED.equals(ServiceManager.getAccountService().getLoginState())) {
            CallEntrance.joinMeeting(context, mPushData.getCredentialModel(), mPushData.getInvitetransid());
            mPushData.clear();
        }
    }

    @Override
    public void onInitFinish() {
        ServiceManager.getAccountService().addLoginListener(mLoginListener);
        bindTalkPush();
        // Replays an incoming call that arrived before init; with nothing stored the state is 1
        // and the call returns at once.
        handleIncomingCall(mPushData.getCallId(), mPushData.getState());
    }

    @Override
    public void onWarning() {

    }

    @Override
    public void onNativeError(int code) {

    }

    /**
     * Runs on each login success: rebinds the token, which needs a login, and joins a stored
     * meeting invite if one is pending.
     */
    private AccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onLoginSuccess() {
            bindTalkPush();
            handleMeetingInvite(AppWrapper.getApp(), null);
        }
    };
}
