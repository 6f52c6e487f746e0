/*
 * Bridges the SDK's authentication API to the account service obtained from ServiceManager. The
 * constructor registers one bridge listener, mLoginListener, with the account service, and that
 * listener forwards each account event to every IAuthListener in callBackList. The login-style
 * methods check their input, return an int code at once and start asynchronous work. Login
 * outcomes therefore reach callers through the registered listeners. requestDispatcherHost and
 * requestThirdPartyInfo report instead to the caller's CallBack through mCallbackHelper.
 */
package com.lanvilio.sdk.api;

import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.AuthResult;
import com.lanvilio.sdk.base.account.AccountInfo;
import com.lanvilio.sdk.base.account.IAuthListener;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.sdk.base.account.UserGender;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.listener.AccountLoginListener;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.sdk.entity.AppIdLoginParamsEntity;
import com.lanvilio.ylservice.sdk.entity.IdentityTypeEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthService implements IAuthService {
    private static final String TAG="AuthService";
    /**
     * A copy-on-write list lets a listener add or remove itself while a dispatch loop below is
     * running without a ConcurrentModificationException; each loop walks the snapshot that existed
     * when it started.
     */
    private List<IAuthListener> callBackList = new CopyOnWriteArrayList<IAuthListener>();
    private CallbackHelper mCallbackHelper;
    /**
     * The only object this class registers with the account service; every callback is fanned out
     * to all current callBackList entries in insertion order.
     */
    private AccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onUserInfoChange() {
            for (IAuthListener listener : callBackList) {
                listener.onMyInfoChange();
            }
        }

        @Override
        public void onQueryCompanySuccess(String account) {
            // If the account service holds no login user infos, every listener gets onLoginFailed
            // with code -200. Otherwise the uid of the first sub-account is set as the enterprise,
            // so with several sub-accounts the first one always wins.
            List<SubAccountModel> subAccountModels = ServiceManager.getAccountService().getLoginUserInfos();
            if (null == subAccountModels || subAccountModels.size() < 1) {
                for (IAuthListener listener : callBackList) {
                    listener.onLoginFailed(BizCodeModel.create(-200));
                }
            } else {
                ServiceManager.getAccountService().setEnterprise(subAccountModels.get(0).getAccount().getUid(), false, null);
            }
        }

        @Override
        public void onQueryCompanyFailed(BizCodeModel bizCodeModel) {
            for (IAuthListener listener : callBackList) {
                listener.onLoginFailed(bizCodeModel);
            }
        }



        @Override
        public void onLoginSuccess() {
            for (IAuthListener listener : callBackList) {
                listener.onLoginSuccess();
            }
        }

        @Override
        public void onLogout(int bizCode) {
            for (IAuthListener listener : callBackList) {
                // The account service reports logout as a bare int, so it is wrapped with
                // BizCodeModel.create before listeners see it.
                listener.onLoginOut(BizCodeModel.create(bizCode));
            }
        }

        @Override
        public void onLoginFailed(BizCodeModel bizCode) {
            for (IAuthListener listener : callBackList) {
                listener.onLoginFailed(bizCode);
            }
        }

    };

    public AuthService() {
        // Each constructed AuthService registers its own bridge, so events start flowing to
        // callBackList from construction on.
        ServiceManager.getAccountService().addLoginListener(mLoginListener);
        mCallbackHelper = CallbackHelper.create(TAG);
    }

    @Override
    public void addAccountCallBack(IAuthListener pCallBack) {
        // The contains check, which uses equals, keeps duplicates out, so a listener added twice
        // still receives each event once.
        if (!callBackList.contains(pCallBack)) {
            callBackList.add(pCallBack);
        }
    }

    @Override
    public void removeAccountCallBack(IAuthListener pCallBack) {
        // Removing a listener that was never added leaves the list unchanged.
        callBackList.remove(pCallBack);
    }

    @Override
    public LoginStatus getLoginStatus() {
        // Both REGING and SELECTING are reported as REGING. Any state not listed falls to the
        // default and is reported as UNKNOWN, the same as UNKNOWN itself.
        switch (ServiceManager.getAccountService().getLoginState()) {
            case REGED:
                return LoginStatus.REGED;
            case REGING:
            case SELECTING:
                return LoginStatus.REGING;
            case UNKNOWN:
                return LoginStatus.UNKNOWN;
            case REG_FAILED:
                return LoginStatus.REG_FAILED;
            default:
                return LoginStatus.UNKNOWN;
        }
    }

    @Override
    public int sdkAuth(AuthParam authParam) {
        // Hands the app secret, the app id and the fixed string "4.1.0" to the account service. It
        // returns 200 without checking them, and a null authParam throws here.
        ServiceManager.getAccountService().setAppAuthParam(authParam.getAppScrect(),authParam.getAppId(), "4.1.0");
        return 200;
    }

    @Override
    public int requestDispatcherHost(final String server, final CallBack<ServiceFeatureModel.TenantMode, BizCodeModel> callBack) {
        // The returned value is fixed and goes back before the feature query finishes; the real
        // outcome reaches the caller only through callBack.
        int result = 900200;
        // The host is stored first and the feature query is issued after it.
        ServiceManager.getAccountService().setDispatcherHost(server);
        ServiceManager.getAccountService().queryServiceFeature(new CallBack<ServiceFeatureModel, BizCodeModel>() {
            @Override
            public void onSuccess(ServiceFeatureModel serviceFeatureModel) {
               if(ServiceFeatureModel.TenantMode.Single.equals(serviceFeatureModel.getTenantMode())){
                   // Single tenant: query the third-party auth info before reporting the mode
                   ServiceManager.getAccountService().queryThirdPartyAuthInfoV2("", "", new CallBack<ThirdPartyInfoModel, BizCodeModel>(getReleasable()){

                       @Override
                       public void onSuccess(ThirdPartyInfoModel thirdPartyInfoModel) {
                           // The ThirdPartyInfoModel is not passed on; only the Single mode is
                           // reported.
                           mCallbackHelper.executeCallback(900200,"","requestDispatcherHost",server,callBack,ServiceFeatureModel.TenantMode.Single);
                       }
                       @Override
                       public void onFailure(BizCodeModel bizCodeModel) {
                           YLog.e(TAG, "queryThirdPartyAuthInfoV2 onFailure:");
                           mCallbackHelper.executeCallback(bizCodeModel.getBizCode(), "", "requestDispatcherHost", server, callBack, ServiceFeatureModel.TenantMode.Invalid);
                       }
                   });

               }else if(ServiceFeatureModel.TenantMode.Multi.equals(serviceFeatureModel.getTenantMode())){
                   mCallbackHelper.executeCallback(900200,"","requestDispatcherHost",server,callBack,ServiceFeatureModel.TenantMode.Multi);
               }else{
                   // A mode that is neither Single nor Multi is reported as Invalid with code
                   // 900200, not with a failure code.
                   mCallbackHelper.executeCallback(900200,"","requestDispatcherHost",server,callBack,ServiceFeatureModel.TenantMode.Invalid);
               }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // The query's own code is passed through, with Invalid as the data.
                mCallbackHelper.executeCallback(bizCodeModel.getBizCode(), "", "requestDispatcherHost", server, callBack, ServiceFeatureModel.TenantMode.Invalid);
            }
        });

        return result;
    }

    @Override
    public int login(LoginParam param) {
        // The checks run in order: a null param gives 900599, then an empty account or password
        // gives 901000. Nothing is sent to the account service in either case.
        if (param == null) {
            YLog.e(TAG,"");
            return 900599;
        }
        final String name = param.account;
        final String password = param.password;
        String server = param.server;

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            return 901000;
        }
        // The server is not validated, so an empty value is stored as the dispatcher host as
        // given.
        ServiceManager.getAccountService().setDispatcherHost(server);
        // The cloud-account login runs only after setAutoLogin succeeds. No onFailure is
        // overridden here, so if that step fails no login is attempted.
        ServiceManager.getAccountService().setAutoLogin(true, new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer integer) {
                ServiceManager.getAccountService().loginByCloudAccount(name, password, null);
            }
        });
        return 900200;
    }

    @Override
    public int loginAppId(AppIdLoginParamsEntity paramsEntity) {
        if (paramsEntity == null) {
            YLog.e(TAG, "paramsEntity null!!!");
            return 900599;
        }
        // An identity counts as missing when its string is empty or its type is Unknown; both give
        // 901000.
        if (TextUtils.isEmpty(paramsEntity.getIdentity()) || IdentityTypeEntity.Unknown.equals(paramsEntity.getIdentityType())) {
            YLog.e(TAG, "Identity null!!!");
            return 901000;
        }

         // This callback only logs. The 900200 returned below is sent before the login completes
         // and does not reflect its result.
         ServiceManager.getAccountService().loginAppId(paramsEntity, new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer result) {
                YLog.i(TAG, "loginAppId: onSuccess");
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                YLog.w(TAG, "loginAppId: onFailure");
            }
        });
        return 900200;
    }

    @Override
    public int thirdPartyLogin(LoginParam param) {
        if (param == null) {
            YLog.e(TAG, "thirdPartyLogin param is null");
            return 900599;
        }
        final String name = param.account;
        final String password = param.password;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            return 901000;
        }
        // The IS_UC preference is set to true before auto-login starts. Unlike login, this path
        // leaves the dispatcher host unchanged.
        SharedPreferencesHelper.getInstance().putBoolean("IS_UC", true);
        ServiceManager.getAccountService().setAutoLogin(true, new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer integer) {
                ServiceManager.getAccountService().loginByThirdParty(name, password, null);
            }
        });
        return 900200;
    }

    @Override
    public int requestThirdPartyInfo(final String number, final CallBack<ThirdPartyInfoModel, BizCodeModel> callBack) {
        // On success the number is saved through the settings service before the callback runs, so
        // the saved number changes only after a successful query.
        ServiceManager.getAccountService().queryThirdPartyAuthInfoV2(number, "", new CallBack<ThirdPartyInfoModel, BizCodeModel>() {
            @Override
            public void onSuccess(ThirdPartyInfoModel thirdPartyInfoModel) {
                ServiceManager.getSettingsService().setInputPartyDomainOrNumber(number);
                mCallbackHelper.executeCallback(900200, "", "requestThirdPartyInfo", number, callBack, thirdPartyInfoModel);
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // On failure the caller gets the service's code and message with null data.
                mCallbackHelper.executeCallback(bizCodeModel.getBizCode(), bizCodeModel.getMsg(), "requestThirdPartyInfo", number, callBack, null);
            }
        });
        return 900200;
    }

    @Override
    public int logOut() {
        // No completion callback is passed, and 200 is returned at once.
        ServiceManager.getAccountService().logout(null);
        return 200;
    }

    @Override
    public AccountInfo getAccountInfo() {
        // Returns null when no one is logged in. Otherwise fields are copied from the account,
        // subject, party and permission parts of the current sub-account.
        SubAccountModel subAccountModel = ServiceManager.getAccountService().getCurLoginInfo();
        if (subAccountModel == null) {
            return null;
        }
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setId(subAccountModel.getAccount().getUid());
        accountInfo.setEmailAddress(subAccountModel.getSubject().getEmail());
        // The account's principle becomes the full number, while the number is the extension from
        // the subject's phone info.
        accountInfo.setFullNumber(subAccountModel.getAccount().getPrinciple());
        accountInfo.setName(subAccountModel.getSubject().getName());
        accountInfo.setNumber(subAccountModel.getSubject().getPhoneInfoModel().getExtension());
        accountInfo.setPhoneNumber(subAccountModel.getSubject().getMobile());
        // Female maps to WOMAN and Male to MAN; any other gender stays Secrecy.
        UserGender userGender = UserGender.Secrecy;
        switch (subAccountModel.getSubject().getGender()) {
            case Female:
                userGender = UserGender.WOMAN;
                break;
            case Male:
                userGender = UserGender.MAN;
                break;
            default:
                break;
        }
        accountInfo.setUserGender(userGender);
        accountInfo.setPartyDomain(subAccountModel.getParty().getDomain());
        accountInfo.setPartyName(subAccountModel.getParty().getName());
        accountInfo.setPartyNumber(subAccountModel.getParty().getNumber());
        accountInfo.setPartyZoneID(subAccountModel.getParty().getZoneId());
        accountInfo.setSupportMeetingNow(subAccountModel.getPermission().isEnableMeetingNow());
        return accountInfo;
    }



    @Override
    public AuthResult getAuthResult() {
        return null;
    }



}
