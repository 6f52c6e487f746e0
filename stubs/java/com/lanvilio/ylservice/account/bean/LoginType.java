// Stand-in for the meeting engine's login kinds (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.bean;

public enum LoginType {
    SSO, WeChat, AppleId, Sms, PhoneNumber, Email
}
