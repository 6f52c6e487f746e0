// Stand-in for the meeting engine's account service (the native engine and its account and
// licence servers are not rebuilt here). The SDK authorisation is a licence check: like the
// vendor's licence server, this stand-in refuses every app secret and app id, and an engine that
// is not authorised answers every server request with the refusal.
package com.lanvilio.ylservice.account;

import com.lanvilio.aqua.grandaccount.types.AccountHistoryParam;
import com.lanvilio.aqua.grandaccount.types.AccountType;
import com.lanvilio.aqua.sdkauth.types.AuthState;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.NativeInit;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountHistoryRecord;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.FreeConferenceAbilityInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.OperationFrequentModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.SsoAuthInfoEntity;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.WechatUserInfoModel;
import com.lanvilio.ylservice.account.listener.IAccountConfigListener;
import com.lanvilio.ylservice.account.listener.IAccountLoginListener;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.sdk.entity.AppIdLoginParamsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountService implements IAccountService {
    private static final String TAG = "AccountService";
    /** The code the engine answers with while the SDK is not authorised. */
    public static final int UNAUTHORIZED = AuthState.Unauthorized.swigValue();
    /** Only the vendor's licence server could change this; the stand-in never does. */
    static AuthState sAuthState = AuthState.Unauthorized;

    private final List<IAccountLoginListener> mLoginListeners = new CopyOnWriteArrayList<>();
    private final List<IAccountConfigListener> mConfigListeners = new CopyOnWriteArrayList<>();
    private String mAppId;
    private String mDispatcherHost = "";
    private boolean mAgreePrivacyPolicy;
    private boolean mAutoLogin;
    private AccountState mLoginState = AccountState.UNKNOWN;
    private LoginType mLoginType;
    private SubAccountModel mCurLogin;

    public static boolean isAuthorized() {
        return sAuthState == AuthState.Authorized;
    }

    @Override
    public void setAppAuthParam(String businessTag, String businessKey, String businessSecret) {
        mAppId = businessKey;
        if (!isAuthorized()) {
            YLog.e(TAG, "SDK authorisation refused for app id " + businessKey);
            NativeInit.reportError(UNAUTHORIZED);
        }
    }

    private int serverCode() {
        return isAuthorized() ? BizCodeModel.SUCCESS : UNAUTHORIZED;
    }

    @Override
    public void setAgreePrivacyPolicy(boolean state, CallBack<Integer, BizCodeModel> callback) {
        if (isAuthorized()) {
            mAgreePrivacyPolicy = state;
        }
        Engine.reply(callback, serverCode(), 0);
    }

    @Override
    public void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, mAgreePrivacyPolicy);
    }

    /** Logs in again with the account of the last session, when there is one to keep. */
    public void autoLogin(CallBack<Integer, BizCodeModel> callback) {
        if (mAutoLogin && mCurLogin != null && isAuthorized()) {
            login(mLoginType, mCurLogin.getSubject().getName(), callback);
        } else if (callback != null) {
            Engine.reply(callback, isAuthorized() ? 900599 : UNAUTHORIZED, null);
        }
    }

    private <T> void login(LoginType type, String name, CallBack<T, BizCodeModel> callback) {
        int code = serverCode();
        if (name == null || name.isEmpty()) {
            code = 901000;
        }
        if (code == BizCodeModel.SUCCESS) {
            mLoginType = type;
            mLoginState = AccountState.REGED;
            mCurLogin = new SubAccountModel(String.valueOf(name.hashCode()), name);
        } else {
            mLoginState = AccountState.REG_FAILED;
        }
        final int result = code;
        Engine.reply(callback, code, null);
        Engine.post(new Runnable() {
            @Override
            public void run() {
                for (IAccountLoginListener listener : mLoginListeners) {
                    if (result == BizCodeModel.SUCCESS) {
                        listener.onLoginSuccess();
                    } else {
                        listener.onLoginFailed(BizCodeModel.create(result));
                    }
                }
            }
        });
    }

    @Override
    public void loginByCloudAccount(String userName, String password, CallBack<AccountGroup, BizCodeModel> listener) {
        login(LoginType.PhoneNumber, userName, listener);
    }

    @Override
    public void loginByEmail(String email, String password, CallBack<AccountGroup, BizCodeModel> listener) {
        login(LoginType.Email, email, listener);
    }

    @Override
    public void loginByThirdParty(String thirdParty, String autoLoginToken, CallBack<Integer, BizCodeModel> listener) {
        login(LoginType.SSO, thirdParty, listener);
    }

    @Override
    public void loginAppId(AppIdLoginParamsEntity entity, CallBack<Integer, BizCodeModel> callback) {
        login(LoginType.PhoneNumber, entity.getIdentity(), callback);
    }

    @Override
    public void loginBySSO(String server, String domain, String partyId, String authUrl, CallBack<AccountGroup, BizCodeModel> callback) {
        login(LoginType.SSO, partyId, callback);
    }

    @Override
    public void loginByWechat(String code, String state, String authUrl, CallBack<AccountGroup, BizCodeModel> callback) {
        login(LoginType.WeChat, code, callback);
    }

    @Override
    public void loginBySms(String mesage, String version, CallBack<AccountGroup, BizCodeModel> callback) {
        login(LoginType.Sms, mesage, callback);
    }

    @Override
    public void logout(CallBack<Integer, Integer> listener) {
        mLoginState = AccountState.UNKNOWN;
        mCurLogin = null;
        Engine.reply(listener, BizCodeModel.SUCCESS, 0);
        Engine.post(new Runnable() {
            @Override
            public void run() {
                for (IAccountLoginListener l : mLoginListeners) {
                    l.onLogout(BizCodeModel.SUCCESS);
                }
            }
        });
    }

    @Override
    public void setAutoLogin(boolean state, CallBack<Integer, BizCodeModel> callback) {
        mAutoLogin = state;
        Engine.reply(callback, BizCodeModel.SUCCESS, 0);
    }

    @Override
    public void getAutoLogin(CallBack<Boolean, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, mAutoLogin);
    }

    @Override
    public void queryServiceFeature(CallBack<ServiceFeatureModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ServiceFeatureModel(ServiceFeatureModel.TenantMode.Multi));
    }

    @Override
    public void queryThirdPartyAuthInfoV2(String domain, String partyId, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ThirdPartyInfoModel());
    }

    @Override
    public void queryThirdPartyAuthInfo(String server, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ThirdPartyInfoModel());
    }

    @Override
    public void addLoginListener(IAccountLoginListener loginListener) {
        if (!mLoginListeners.contains(loginListener)) {
            mLoginListeners.add(loginListener);
        }
    }

    @Override
    public void removeLoginListener(IAccountLoginListener loginListener) {
        mLoginListeners.remove(loginListener);
    }

    @Override
    public void addConfigListener(IAccountConfigListener configListener) {
        mConfigListeners.add(configListener);
    }

    @Override
    public void removeConfigListener(IAccountConfigListener configListener) {
        mConfigListeners.remove(configListener);
    }

    @Override
    public void setEnterprise(String enterpriseId, boolean isToOther, CallBack<Integer, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), 0);
    }

    @Override
    public boolean isLogined() {
        return mLoginState == AccountState.REGED;
    }

    @Override
    public AccountState getLoginState() {
        return mLoginState;
    }

    @Override
    public List<SubAccountModel> getLoginUserInfos() {
        List<SubAccountModel> list = new ArrayList<>();
        if (mCurLogin != null) {
            list.add(mCurLogin);
        }
        return list;
    }

    @Override
    public SubAccountModel getCurLoginInfo() {
        return mCurLogin;
    }

    /** The session of the logged-in account; null while offline. */
    public String getAccountSession() {
        return isLogined() ? mCurLogin.getAccount().getUid() : null;
    }

    @Override
    public String getDispatcherHost() {
        return mDispatcherHost;
    }

    @Override
    public void setDispatcherHost(String dispatcherHost) {
        mDispatcherHost = dispatcherHost;
    }

    @Override
    public LoginType getLoginType() {
        return mLoginType;
    }

    @Override
    public String getCurUserName() {
        return mCurLogin == null ? "" : mCurLogin.getSubject().getName();
    }

    @Override
    public String getPrinciple() {
        return mCurLogin == null ? "" : mCurLogin.getAccount().getPrinciple();
    }

    @Override
    public void pushBind(String clientId, String version) {
        YLog.i(TAG, "pushBind " + clientId + " " + version);
    }

    @Override
    public void pushUnbind(String clientId, String version) {
        YLog.i(TAG, "pushUnbind " + clientId + " " + version);
    }

    // What follows is account-server work that no job of this app reaches: each answers with
    // an empty result (or the refusal while unauthorised).

    @Override
    public void initialize() {
    }

    @Override
    public void uninitialize() {
    }

    @Override
    public boolean isInitialized() {
        return NativeInit.isInited();
    }

    @Override
    public void setLanguage(String language) {
    }

    @Override
    public void setProxyServer(String proxyServer) {
    }

    @Override
    public void setProxPort(int port) {
    }

    @Override
    public boolean getCloudSpeedup() {
        return false;
    }

    @Override
    public boolean setCloudSpeedup(boolean cloudSpeedup) {
        return false;
    }

    @Override
    public String getCloudSpeedupEnterpriseDomain() {
        return "";
    }

    @Override
    public boolean setEnterpriseDomain(String domain) {
        return false;
    }

    @Override
    public boolean isKeepAlive() {
        return isLogined();
    }

    @Override
    public void querySsoAuthInfo(String server, String domain, String partyId, PartyInfoModel.ServiceOwnership ownership, CallBack<SsoAuthInfoEntity, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new SsoAuthInfoEntity());
    }

    @Override
    public void queryThirdPartyEnterpriseConfig(CallBack<EnterpriseConferenceCfgModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new EnterpriseConferenceCfgModel());
    }

    @Override
    public void queryWechatAuthInfo(String domain, String partyId, CallBack<WechatUserInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new WechatUserInfoModel());
    }

    @Override
    public String getSsoLoginUrl(ThirdPartyInfoModel authInfoModel, String ssoDomain) {
        return "";
    }

    @Override
    public void sendSms(String message, CallBack<Integer, BizCodeModel> listener) {
        Engine.reply(listener, serverCode(), 0);
    }

    @Override
    public void clearAccountHistory(AccountType accountType, CallBack<Integer, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, 0);
    }

    @Override
    public void moveAccountHistory(CallBack<Integer, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, 0);
    }

    @Override
    public void clearCurAccountLocalCache() {
    }

    @Override
    public void getAccountHistory(LoginType accountType, CallBack<List<AccountHistoryRecord>, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, new ArrayList<AccountHistoryRecord>());
    }

    @Override
    public void deleteAccountHistory(AccountHistoryParam param, CallBack<Integer, BizCodeModel> callback) {
        Engine.reply(callback, BizCodeModel.SUCCESS, 0);
    }

    @Override
    public void checkAccountHistoryTimeStampExpired() {
    }

    @Override
    public void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ArrayList<ServiceTicketInfoModel>());
    }

    @Override
    public void queryServiceTicketAvailable(CallBack<ScheduleServiceModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ScheduleServiceModel());
    }

    @Override
    public void queryPersonalConferenceConfig(CallBack<ScheduleConfigModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new ScheduleConfigModel());
    }

    @Override
    public void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new SchedulerMetaInfoModel());
    }

    @Override
    public void queryPartyInviteInfo(CallBack<PartyInviteInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new PartyInviteInfoModel());
    }

    @Override
    public void queryWeChatState(CallBack<String, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), "");
    }

    @Override
    public void getLastLoginThirdPartyAccount(CallBack<AccountHistoryRecord, BizCodeModel> callback) {
        Engine.reply(callback, 900599, null);
    }

    @Override
    public void queryImPersonalConfig() {
    }

    @Override
    public void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new FreeConferenceAbilityInfoModel());
    }

    @Override
    public void queryEnterpriseInfos(CallBack<AccountGroup, BizCodeModel> callback) {
        Engine.reply(callback, serverCode(), new AccountGroup());
    }

    @Override
    public String getToken() {
        return getAccountSession();
    }

    @Override
    public List<ServiceTicketInfoModel> getServiceTickets() {
        return new ArrayList<>();
    }

    @Override
    public String getPhoneNumber() {
        return "";
    }

    @Override
    public boolean isPhoneEnable() {
        return false;
    }

    @Override
    public String getVideoServiceAccount() {
        return "";
    }

    @Override
    public boolean isEnterpriseUser() {
        return false;
    }

    @Override
    public boolean isPersonalUser() {
        return isLogined();
    }

    @Override
    public boolean isPhoneLogined() {
        return false;
    }

    @Override
    public boolean isImLogined() {
        return false;
    }

    @Override
    public boolean isEnableMeetingAppointment() {
        return false;
    }

    @Override
    public boolean isEnableOnPremiseRecord() {
        return false;
    }

    @Override
    public boolean isEnableVoiceAi() {
        return false;
    }

    @Override
    public ThirdPartyInfoModel getThirdPartyInfo() {
        return null;
    }

    @Override
    public String getCurPartyName() {
        return "";
    }

    @Override
    public boolean isPartyAdmin() {
        return false;
    }

    @Override
    public AccountState getPhoneAccountState() {
        return AccountState.UNKNOWN;
    }

    @Override
    public AccountState getImAccountState() {
        return AccountState.UNKNOWN;
    }

    @Override
    public boolean isUnableEnterpriseThirdParty() {
        return false;
    }

    @Override
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        return new PrivacyPolicyModel();
    }

    @Override
    public boolean setPrivacyPolicyClosed() {
        return true;
    }

    @Override
    public String getUserProtocolTextLocal() {
        return "";
    }

    @Override
    public String getPrivacyPolicyTextLocal() {
        return "";
    }

    @Override
    public boolean isSupportPersonalVmr() {
        return false;
    }

    @Override
    public boolean isUpgraded() {
        return false;
    }

    @Override
    public boolean setCloudServer(String cloudServer) {
        return false;
    }

    @Override
    public boolean enterBackground() {
        return true;
    }

    @Override
    public boolean enterForeground() {
        return true;
    }

    @Override
    public OperationFrequentModel getOperationFrequentModel() {
        return new OperationFrequentModel();
    }

    @Override
    public long getServerTimeStamp() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean enableMeetingNow() {
        return isLogined();
    }

    @Override
    public FreeConferenceAbilityInfoModel getFreeConferenceAbility() {
        return new FreeConferenceAbilityInfoModel();
    }
}
