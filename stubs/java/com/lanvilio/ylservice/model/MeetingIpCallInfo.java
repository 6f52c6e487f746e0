// Stand-in for the meeting engine's IP dial-in address (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

public class MeetingIpCallInfo {
    private final String ip;
    private final String location;

    public MeetingIpCallInfo(String ip, String location) {
        this.ip = ip;
        this.location = location;
    }

    public String getIp() {
        return ip;
    }

    public String getLocation() {
        return location;
    }
}
