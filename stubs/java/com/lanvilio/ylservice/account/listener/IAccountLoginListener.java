// Stand-in for the meeting engine's login events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.listener;

import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.model.BizCodeModel;

public interface IAccountLoginListener {
    void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicyModel);

    void onUserInfoChange();

    void onQueryCompanySuccess(String account);

    void onQueryCompanyFailed(BizCodeModel bizCodeModel);

    void onLoginSuccess();

    void onLogout(int bizCode);

    void onLoginFailed(BizCodeModel bizCodeModel);
}
