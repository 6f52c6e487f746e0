// Stand-in for the native aqua engine's meeting module (libaqua is not rebuilt here): the in-memory
// engine has no media server to report.
package com.lanvilio.aqua.meeting;

import com.lanvilio.aqua.meeting.types.MediaServerType;
import com.lanvilio.aqua.meeting.types.MediaServerTypeResponse;

public class Meeting {
    public static MediaServerTypeResponse getAttendMediaServerType(String cid) {
        return new MediaServerTypeResponse(900599, "no media server", MediaServerType.Invalid);
    }
}
