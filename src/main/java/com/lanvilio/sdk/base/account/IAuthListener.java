/*
 * Account callbacks; the failed-login and logout callbacks also pass a BizCodeModel.
 */
package com.lanvilio.sdk.base.account;

import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Account events for the app.
 */
public interface IAuthListener {
    void onMyInfoChange();

    void onLoginSuccess();

    void onLoginFailed(BizCodeModel bizCodeModel);

    void onLoginOut(BizCodeModel bizCodeModel);
}
