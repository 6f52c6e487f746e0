/*
 * Envelope bean that combines an int message code with two nested beans, the client identity and
 * the business content, so one object carries every part of a push packet.
 */
package com.galbevo.net.cn.apppushlibrary.model;

/**
 * 推送报文: 消息码(登录/服务器请求/客户端回馈)、客户端身份、业务内容; 一行一个JSON
 */
public class ClietMessage {
    /**
     * This primitive int defaults to 0 when never set. Which code value means which kind of packet
     * is decided outside this class.
     */
    private int messageCode;
    private AppPushActivityCliet appPushActivityCliet;
    private AppPushYw appPushYw;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public AppPushActivityCliet getAppPushActivityCliet() {
        return appPushActivityCliet;
    }

    public void setAppPushActivityCliet(AppPushActivityCliet appPushActivityCliet) {
        this.appPushActivityCliet = appPushActivityCliet;
    }

    public AppPushYw getAppPushYw() {
        return appPushYw;
    }

    public void setAppPushYw(AppPushYw appPushYw) {
        this.appPushYw = appPushYw;
    }
}
