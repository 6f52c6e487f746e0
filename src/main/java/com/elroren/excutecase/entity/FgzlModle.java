/*
 * Two-field bean holding userId and username, each read and written through a plain getter and
 * setter with no checks.
 */
package com.elroren.excutecase.entity;

/**
 * 法官助理 (zxba_fgzl_userList 的行).
 */
public class FgzlModle {

    private String userId;
    private String username;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
