/*
 * Four independent String fields with plain accessors. Nothing here checks that they are set, so
 * an unset field stays null in anything built from this object.
 */
package com.galbevo.net.cn.apppushlibrary.model;

/**
 * 推送客户端登录身份: 人员id、法院代码、设备唯一id、系统
 */
public class AppPushActivityCliet {
    private String ryid;
    private String fydm;
    private String appid;
    private String system;

    public String getRyid() {
        return ryid;
    }

    public void setRyid(String ryid) {
        this.ryid = ryid;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
