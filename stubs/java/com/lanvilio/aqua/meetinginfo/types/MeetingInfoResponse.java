// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetinginfo.types;

import com.lanvilio.aqua.common.types.Response;

public class MeetingInfoResponse extends Response<MeetingInfoResponse.MeetingInfoData> {
    public MeetingInfoResponse(int bizCode, String message, MeetingInfoData data) {
        super(bizCode, message, data);
    }

    /**
     * What the meeting's organiser allowed when scheduling it.
     */
    public static class MeetingInfoData {
        public boolean getAllowLiveStream() {
            return false;
        }

        public boolean getAllowJoinBeforeHost() {
            return true;
        }

        public boolean getPracticeSession() {
            return false;
        }

        public boolean getMobileShareDisabled() {
            return false;
        }
    }
}
