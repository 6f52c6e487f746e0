/*
 * MINA handler that overrides only the message-received and idle events and hands both to one
 * settable listener. Every other session event keeps the IoHandlerAdapter default behaviour.
 */
package com.galbevo.net.cn.apppushlibrary.minaClient;

import com.galbevo.net.cn.apppushlibrary.messageReceived.MessageRecivedListener;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * MINA 客户端处理器: 把收到的消息和空闲事件转给 MessageRecivedListener
 */
public class MinaClientHandler extends IoHandlerAdapter {

    /**
     * Only one listener is held: setting another replaces the first, and setting null stops
     * forwarding.
     */
    private MessageRecivedListener messageRecivedListener;

    public void setMessageRecivedListener(MessageRecivedListener messageRecivedListener) {
        this.messageRecivedListener = messageRecivedListener;
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        // Events that arrive before a listener is set are dropped, not queued.
        if (messageRecivedListener != null) {
            messageRecivedListener.messageReceived(session, message);
        }
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        if (messageRecivedListener != null) {
            messageRecivedListener.sessionIdle(session, status);
        }
    }
}
