// Stand-in for the meeting engine's dial-in number (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

public class MeetingPstnInfo {
    private final String number;
    private final String location;

    public MeetingPstnInfo(String number, String location) {
        this.number = number;
        this.location = location;
    }

    public String getNumber() {
        return number;
    }

    public String getLocation() {
        return location;
    }
}
