// Stand-in for the meeting engine's MeetingEndpointType values (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public enum MeetingEndpointType {
    MOBILE, WEB_APP, DESKTOP, VCS, TEAMS, TENCENT, H323, SIP, WECHAT_MP, PSTN, INVALID
}
