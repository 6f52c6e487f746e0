/*
 * Pair of callbacks matching the two MINA handler events that MinaClientHandler forwards: a
 * received message with its session, and an idle notice with its status.
 */
package com.galbevo.net.cn.apppushlibrary.messageReceived;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 会话消息监听: MinaClientHandler 收到消息或会话空闲时回调
 */
public interface MessageRecivedListener {
    void messageReceived(IoSession session, Object message);

    void sessionIdle(IoSession session, IdleStatus status);
}
