/*
 * Wrapper holding one message string, used inside ClietMessage as its business part.
 */
package com.galbevo.net.cn.apppushlibrary.model;

/**
 * 推送业务内容
 */
public class AppPushYw {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
