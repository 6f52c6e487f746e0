/*
 * Holds a single record id with a getter and a setter.
 */
package com.galbevo.net.cn.pt.model;

/**
 * send_message_app 返回的 ruslt: 短信验证码记录id
 */
public class Result {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
