// Stand-in for the meeting engine's no-op call listener (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call;

public class CallLsnrAdapter implements ICallListener {
    @Override
    public void onCallIncoming(String callId) {
    }

    @Override
    public void onShareSendStart(int talkId) {
    }

    @Override
    public void onShareSendStop(int talkId) {
    }

    @Override
    public void onShareRecvStart(int talkId) {
    }

    @Override
    public void onShareRecvStop(int talkId) {
    }
}
