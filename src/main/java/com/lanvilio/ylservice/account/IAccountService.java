/*
 * Declares the account service: its lifecycle (initialize, uninitialize, isInitialized), network
 * and domain settings, several login routes, stored login history, queries for tickets, features
 * and conference settings, listener registration, and getters for the current login. Each
 * operation that reports through a CallBack types it with a result and, everywhere except logout,
 * a BizCodeModel. Saved logins travel as AccountHistoryRecord objects, which can turn themselves
 * into the library history types that some of these methods take.
 */
package com.lanvilio.ylservice.account;

import com.lanvilio.aqua.grandaccount.types.AccountHistoryParam;
import com.lanvilio.aqua.grandaccount.types.AccountType;
import com.lanvilio.base.callback.CallBack;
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

import java.util.List;

public interface IAccountService {

    void initialize();

    void uninitialize();

    boolean isInitialized();

    void setLanguage(String language);

    /**
     * setProxyServer and setProxPort take the proxy host and port separately; AccountHistoryRecord
     * keeps the same pair as proxyHost and proxyPort.
     */
    void setProxyServer(String proxyServer);

    void setProxPort(int port);

    boolean getCloudSpeedup();

    /**
     * Unlike the void setters above, setCloudSpeedup and setEnterpriseDomain return a boolean, and
     * the domain they set is read back through getCloudSpeedupEnterpriseDomain.
     */
    boolean setCloudSpeedup(boolean cloudSpeedup);

    String getCloudSpeedupEnterpriseDomain();

    boolean setEnterpriseDomain(String domain);

    boolean isKeepAlive();

    void setAppAuthParam(String businessTag, String businessKey, String businessSecret);

    /**
     * The domain, partyId and authUrl arguments are the same three values an AccountHistoryRecord
     * stores for an SSO login.
     */
    void loginBySSO(String server, String domain, String partyId, String authUrl, CallBack<AccountGroup, BizCodeModel> callback);

    void querySsoAuthInfo(String server, String domain, String partyId, PartyInfoModel.ServiceOwnership ownership, CallBack<SsoAuthInfoEntity, BizCodeModel> callback);

    /**
     * loginBySSO, loginByWechat, loginByCloudAccount, loginByEmail and loginBySms deliver an
     * AccountGroup, while this method, loginAppId and autoLogin deliver only an Integer.
     */
    void loginByThirdParty(String thirdParty, String autoLoginToken, CallBack<Integer, BizCodeModel> listener);

    void queryThirdPartyAuthInfo(String server, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    /**
     * Identifies the party by domain and partyId where queryThirdPartyAuthInfo takes a server;
     * both deliver the ThirdPartyInfoModel that getSsoLoginUrl accepts together with an SSO
     * domain.
     */
    void queryThirdPartyAuthInfoV2(String domain, String partyId, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    void queryThirdPartyEnterpriseConfig(CallBack<EnterpriseConferenceCfgModel, BizCodeModel> callback);

    void loginByWechat(String code, String state, String authUrl, CallBack<AccountGroup, BizCodeModel> callback);

    void queryWechatAuthInfo(String domain, String partyId, CallBack<WechatUserInfoModel, BizCodeModel> callback);

    String getSsoLoginUrl(ThirdPartyInfoModel authInfoModel, String ssoDomain);

    void loginByCloudAccount(String userName,
                             String password, CallBack<AccountGroup, BizCodeModel> listener);

    void loginByEmail(String email,
                      String password, CallBack<AccountGroup, BizCodeModel> listener);

    void sendSms(String message, CallBack<Integer, BizCodeModel> listener);

    void logout(CallBack<Integer, Integer> listener);

    void loginAppId(AppIdLoginParamsEntity entity, CallBack<Integer, BizCodeModel> callback);

    void loginBySms(String mesage, String version, CallBack<AccountGroup, BizCodeModel> callback);

    void pushBind(String clientId, String version);

    void pushUnbind(String clientId, String version);

    void setAutoLogin(boolean state, CallBack<Integer, BizCodeModel> callback);

    void getAutoLogin(CallBack<Boolean, BizCodeModel> callback);

    void setAgreePrivacyPolicy(boolean state, CallBack<Integer, BizCodeModel> callback);

    void autoLogin(CallBack<Integer, BizCodeModel> callback);

    void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> callback);

    /**
     * Takes the library AccountType, whereas getAccountHistory filters by LoginType;
     * AccountHistoryRecord.revertAccountType converts a record's LoginType into this AccountType.
     */
    void clearAccountHistory(AccountType accountType, CallBack<Integer, BizCodeModel> callback);

    void moveAccountHistory(CallBack<Integer, BizCodeModel> callback);

    void clearCurAccountLocalCache();

    void getAccountHistory(LoginType accountType, CallBack<List<AccountHistoryRecord>, BizCodeModel> callback);

    /**
     * AccountHistoryRecord.getAccountHistoryParam builds this argument, filling only the user name
     * and dispatcher host.
     */
    void deleteAccountHistory(AccountHistoryParam param, CallBack<Integer, BizCodeModel> callback);

    void checkAccountHistoryTimeStampExpired();

    void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callback);

    void queryServiceTicketAvailable(CallBack<ScheduleServiceModel, BizCodeModel> callback);

    void queryServiceFeature(CallBack<ServiceFeatureModel,BizCodeModel> callback);

    void queryPersonalConferenceConfig(CallBack<ScheduleConfigModel,BizCodeModel> callback);

    void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> callback);

    void queryPartyInviteInfo(CallBack<PartyInviteInfoModel,BizCodeModel> callback);

    void queryWeChatState(CallBack<String,BizCodeModel> callback);

    void getLastLoginThirdPartyAccount(CallBack<AccountHistoryRecord,BizCodeModel> callback);

    void queryImPersonalConfig();

    void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel,BizCodeModel> callback);

    /**
     * Each add method has a matching remove method taking the same listener type.
     */
    void addLoginListener(IAccountLoginListener loginListener);

    void removeLoginListener(IAccountLoginListener loginListener);

    void addConfigListener(IAccountConfigListener configListener);

    void setEnterprise(String enterpriseId,boolean isToOther,CallBack<Integer, BizCodeModel> callback);

    void removeConfigListener(IAccountConfigListener configListener);

    boolean isLogined();

    void queryEnterpriseInfos(CallBack<AccountGroup,BizCodeModel> callback);

    /**
     * From here to the end, every method returns its value directly instead of through a CallBack.
     */
    String getToken();

    List<ServiceTicketInfoModel> getServiceTickets();

    List<SubAccountModel> getLoginUserInfos();

    String getPrinciple();

    String getDispatcherHost();

    String getAccountSession();

    void setDispatcherHost(String dispatcherHost);

    String getPhoneNumber();

    boolean isPhoneEnable();

    String getVideoServiceAccount();

    boolean isEnterpriseUser();

    boolean isPersonalUser();

    boolean isPhoneLogined();

    boolean isImLogined();

    boolean isEnableMeetingAppointment();

    boolean isEnableOnPremiseRecord();

    boolean isEnableVoiceAi();

    ThirdPartyInfoModel getThirdPartyInfo();

    String getCurUserName();

    String getCurPartyName();

    boolean isPartyAdmin();

    SubAccountModel getCurLoginInfo();

    /**
     * Three separate AccountState values are exposed: one for the phone account, one for the
     * overall login and one for the IM account.
     */
    AccountState getPhoneAccountState();

    AccountState getLoginState();

    AccountState getImAccountState();

    boolean isUnableEnterpriseThirdParty();

    PrivacyPolicyModel getPrivacyPolicyModel();

    boolean setPrivacyPolicyClosed();

    String getUserProtocolTextLocal();

    String getPrivacyPolicyTextLocal();

    boolean isSupportPersonalVmr();

    boolean isUpgraded();

    boolean setCloudServer(String cloudServer);

    boolean enterBackground();

    boolean enterForeground();

    LoginType getLoginType();

    OperationFrequentModel getOperationFrequentModel();

    long getServerTimeStamp();

    boolean enableMeetingNow();

    FreeConferenceAbilityInfoModel getFreeConferenceAbility();

}
