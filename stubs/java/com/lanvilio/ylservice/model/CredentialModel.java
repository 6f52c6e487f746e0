// Stand-in for the meeting engine's join credential (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

/**
 * What a meeting invitation carries to join without typing the number.
 */
public class CredentialModel {
    private String meetingNumber;
    private String location;
    private String credential;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    @Override
    public String toString() {
        return "CredentialModel{" + meetingNumber + ", " + location + "}";
    }
}
