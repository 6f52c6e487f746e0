// Stand-in for the native aqua engine's meeting-info module (libaqua and the meeting server are not
// rebuilt here): a meeting scheduled with the defaults.
package com.lanvilio.aqua.meetinginfo;

import com.lanvilio.aqua.meetinginfo.types.MeetingInfoResponse;

public class MeetingInfo {
    public static MeetingInfoResponse getMeetingInfo(String cid) {
        return new MeetingInfoResponse(900200, "", new MeetingInfoResponse.MeetingInfoData());
    }
}
