/*
 * A mutable bean for the logged-in account, with a plain getter and setter per field and no
 * validation. Each String and userGender stays null until it is set, and supportMeetingNow starts
 * as false. The fields cover personal details (name, numbers, email, gender) and party details
 * (domain, name, number, zone id).
 */
package com.lanvilio.sdk.base.account;

/**
 * The logged-in account as the app sees it.
 */
public class AccountInfo {
    private String id;
    private String emailAddress;
    /**
     * fullNumber, number and phoneNumber are three separate strings, each set on its own. Nothing
     * here derives one from another or keeps them consistent.
     */
    private String fullNumber;
    private String name;
    private String number;
    private String phoneNumber;
    /**
     * This is null until set, not Secrecy, so readers must handle a missing gender.
     */
    private UserGender userGender;
    private String partyDomain;
    private String partyName;
    private String partyNumber;
    private String partyZoneID;
    /**
     * Because this is a primitive, it has no unset state and reads false until it is set.
     */
    private boolean supportMeetingNow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFullNumber() {
        return fullNumber;
    }

    public void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public UserGender getUserGender() {
        return userGender;
    }

    public void setUserGender(UserGender userGender) {
        this.userGender = userGender;
    }

    public String getPartyDomain() {
        return partyDomain;
    }

    public void setPartyDomain(String partyDomain) {
        this.partyDomain = partyDomain;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyNumber() {
        return partyNumber;
    }

    public void setPartyNumber(String partyNumber) {
        this.partyNumber = partyNumber;
    }

    public String getPartyZoneID() {
        return partyZoneID;
    }

    public void setPartyZoneID(String partyZoneID) {
        this.partyZoneID = partyZoneID;
    }

    public boolean isSupportMeetingNow() {
        return supportMeetingNow;
    }

    public void setSupportMeetingNow(boolean supportMeetingNow) {
        this.supportMeetingNow = supportMeetingNow;
    }
}
