// Stand-in for the meeting engine's enterprise (party) bean (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.bean;

public class PartyInfoModel {
    private String domain = "";
    private String name = "";
    private String number = "";
    private String zoneId = "";

    public String getDomain() {
        return domain;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getZoneId() {
        return zoneId;
    }

    public enum ServiceOwnership {
        China, Europe, America
    }
}
