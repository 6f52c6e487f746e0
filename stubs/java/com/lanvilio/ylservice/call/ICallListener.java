// Stand-in for the meeting engine's call events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call;

/**
 * Incoming calls and share events of the active call, delivered on the main thread.
 */
public interface ICallListener {
    /** A call to the user rings; making callId the active call takes it up. */
    void onCallIncoming(String callId);

    void onShareSendStart(int talkId);

    void onShareSendStop(int talkId);

    void onShareRecvStart(int talkId);

    void onShareRecvStop(int talkId);
}
