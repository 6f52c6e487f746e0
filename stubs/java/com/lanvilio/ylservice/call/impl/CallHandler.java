// Stand-in for the meeting engine's point-to-point call handler (the native engine is not rebuilt
// here): the in-memory engine places no point-to-point calls, so there is never a session to share in.
package com.lanvilio.ylservice.call.impl;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.model.BizCodeModel;

public class CallHandler {
    private static final int NO_CALL = 900599;

    public CallSession getSession() {
        return null;
    }

    public <T> void startSendShare(CallBack<T, BizCodeModel> callBack) {
        Engine.reply(callBack, NO_CALL, null);
    }

    public <T> void stopSendShare(CallBack<T, BizCodeModel> callBack) {
        Engine.reply(callBack, NO_CALL, null);
    }
}
