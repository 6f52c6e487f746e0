// Plain stand-in for EventListener of Baidu's speech recognition SDK (com.baidu.speech): told the
// recogniser's events (asr.ready, asr.partial, asr.finish, asr.exit ...).
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
