/*
 * Mutable serializable holder of login credentials and a server, with the account type preset to
 * AUTH_TYPE_CLOUD_PASSWORD unless a caller overrides it.
 */
package com.lanvilio.sdk.base.account;

import java.io.Serializable;

public class LoginParam implements Serializable {
    /**
     * 登录账号类型
     */
    public AuthType authType = AuthType.AUTH_TYPE_CLOUD_PASSWORD;
    /**
     * 登录账号
     */
    public String account;
    /**
     * 登录密码
     */
    public String password;
    /**
     * 服务器地址
     */
    public String server;
}
