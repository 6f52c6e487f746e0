// Stand-in for the meeting engine's no-op login listener (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.listener;

import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.model.BizCodeModel;

public class AccountLoginListener implements IAccountLoginListener {
    @Override
    public void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicyModel) {
    }

    @Override
    public void onUserInfoChange() {
    }

    @Override
    public void onQueryCompanySuccess(String account) {
    }

    @Override
    public void onQueryCompanyFailed(BizCodeModel bizCodeModel) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLogout(int bizCode) {
    }

    @Override
    public void onLoginFailed(BizCodeModel bizCodeModel) {
    }
}
