// Stand-in for the meeting engine's call events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call;

/**
 * Share events of the active call, delivered on the main thread.
 */
public interface ICallListener {
    void onShareSendStart(int talkId);

    void onShareSendStop(int talkId);

    void onShareRecvStart(int talkId);

    void onShareRecvStop(int talkId);
}
