/*
 * Single-method callback that receives each push message as a raw string.
 */
package com.galbevo.net.cn.apppushlibrary.messageReceived;

/**
 * 消息管理监听: 收到的每条推送消息(原文)
 */
public interface MessageManagerListener {
    void messageReceived(String message);
}
