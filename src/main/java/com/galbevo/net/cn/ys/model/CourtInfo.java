/*
 * Adds an id field, read through getId, to the inherited login-user fields.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 登录用户信息（wsla_login 的 courtInfo）：与调解的登录用户同一结构，另有用户 id。
 */
public class CourtInfo extends com.galbevo.net.cn.easysolve.entity.CourtInfo {
    private String id;

    public String getId() {
        return id;
    }
}
