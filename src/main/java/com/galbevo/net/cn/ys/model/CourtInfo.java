package com.galbevo.net.cn.ys.model;

/**
 * 登录用户信息（wsla_login 的 courtInfo）
 */
public class CourtInfo {
    private String id;
    private String userName;
    private String mobile;
    private String zjhm;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZjhm() {
        return zjhm;
    }
}
