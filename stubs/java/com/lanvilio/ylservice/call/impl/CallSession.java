// Stand-in for the meeting engine's point-to-point call session (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl;

public class CallSession {
    private final long timeCreate;

    public CallSession(long timeCreate) {
        this.timeCreate = timeCreate;
    }

    public long getTimeCreate() {
        return timeCreate;
    }
}
