// Stand-in for the meeting engine's LivePlatform values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum LivePlatform {
    Aliyun, Youtube, ThirdParty, Invalid
}
