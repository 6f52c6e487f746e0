/*
 * Holds the appId and appScrect strings; the setters store them as given, with no checks.
 */
package com.lanvilio.sdk.base;

/**
 * The credentials the SDK is authorised with.
 */
public class AuthParam {
    private String appScrect;
    private String appId;

    public String getAppScrect() {
        return appScrect;
    }

    public void setAppScrect(String appScrect) {
        this.appScrect = appScrect;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
