// Stand-in for the meeting engine's meeting details (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

import java.util.List;

/**
 * What an invitation to a meeting tells: its subject, number, links and dial-in numbers.
 */
public class MeetingInfo {
    private final String title;
    private final String meetingNumber;
    private final String intranetJoinUrl;
    private final String joinUrl;
    private final List<MeetingPstnInfo> pstnInfos;
    private final List<MeetingIpCallInfo> ipCallInfos;

    public MeetingInfo(String title, String meetingNumber, String intranetJoinUrl, String joinUrl,
                       List<MeetingPstnInfo> pstnInfos, List<MeetingIpCallInfo> ipCallInfos) {
        this.title = title;
        this.meetingNumber = meetingNumber;
        this.intranetJoinUrl = intranetJoinUrl;
        this.joinUrl = joinUrl;
        this.pstnInfos = pstnInfos;
        this.ipCallInfos = ipCallInfos;
    }

    public String getTitle() {
        return title;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getIntranetJoinUrl() {
        return intranetJoinUrl;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public List<MeetingPstnInfo> getPstnInfos() {
        return pstnInfos;
    }

    public List<MeetingIpCallInfo> getIpCallInfos() {
        return ipCallInfos;
    }
}
