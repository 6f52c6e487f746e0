/*
 * Bean for an integer code and a message string; until set, the code is 0 and the message is null.
 */
package com.lanvilio.sdk.base.call;

/**
 * The JSON answer of IMeetingService.joinTelecomMeeting.
 */
public class TelecomResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
