/*
 * Read-only holder of a driver login's name, court code, user id and one more id; getters only, no
 * setters.
 */
package com.galbevo.ydbgoutline.model;

/**
 * 驾驶员用车登录返回的用户信息
 */
public class UserInfo {
    private String userName;
    private String fydm;
    private String userId;
    private String sjid;

    public String getUserName() {
        return userName;
    }

    public String getFydm() {
        return fydm;
    }

    public String getUserId() {
        return userId;
    }

    public String getSjid() {
        return sjid;
    }
}
