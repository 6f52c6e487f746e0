// Stand-in for the meeting engine's point-to-point call handler (the native engine is not rebuilt
// here): the in-memory engine places no calls of its own; an incoming call made active rings here
// until it is answered, which starts its session, or hung up. Sharing in such a call is not carried.
package com.lanvilio.ylservice.call.impl;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.model.BizCodeModel;

public class CallHandler {
    private static final int NO_CALL = 900599;
    private String mCallId;
    private CallSession mSession;

    public CallSession getSession() {
        return mSession;
    }

    public void ring(String callId) {
        mCallId = callId;
        mSession = null;
    }

    /** Answers the ringing call: its session starts now. */
    public <T> void answer(CallBack<T, BizCodeModel> callBack) {
        int code = mCallId != null && mSession == null ? BizCodeModel.SUCCESS : NO_CALL;
        if (code == BizCodeModel.SUCCESS) {
            mSession = new CallSession(System.currentTimeMillis());
        }
        Engine.reply(callBack, code, null);
    }

    /** Declines the ringing call or ends the answered one. */
    public void hangup() {
        mCallId = null;
        mSession = null;
    }

    public <T> void startSendShare(CallBack<T, BizCodeModel> callBack) {
        Engine.reply(callBack, NO_CALL, null);
    }

    public <T> void stopSendShare(CallBack<T, BizCodeModel> callBack) {
        Engine.reply(callBack, NO_CALL, null);
    }
}
