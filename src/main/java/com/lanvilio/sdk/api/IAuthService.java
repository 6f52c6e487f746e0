/*
 * Defines the SDK's authentication contract: listener registration, login status, app
 * authorization, dispatcher and third-party queries, three login variants, logout and current
 * account details. Login-style methods return an int code synchronously. Their results arrive
 * later through IAuthListener or the CallBack that is supplied.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.AuthResult;
import com.lanvilio.sdk.base.account.AccountInfo;
import com.lanvilio.sdk.base.account.IAuthListener;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.sdk.entity.AppIdLoginParamsEntity;

public interface IAuthService {

    void addAccountCallBack(IAuthListener pCallBack);

    void removeAccountCallBack(IAuthListener pCallBack);

    LoginStatus getLoginStatus();

    int sdkAuth(AuthParam authParam);

    int requestDispatcherHost(String server, CallBack<ServiceFeatureModel.TenantMode, BizCodeModel> callBack);

    int login(LoginParam param);

    int loginAppId(AppIdLoginParamsEntity paramsEntity);

    int thirdPartyLogin(LoginParam param);

    int requestThirdPartyInfo(String number, final CallBack<ThirdPartyInfoModel, BizCodeModel> callBack);

    /**
     * 注销
     */
    int logOut();

    AccountInfo getAccountInfo();

    AuthResult getAuthResult();
}
