// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meeting.types;

import com.lanvilio.aqua.common.types.Response;

public class MediaServerTypeResponse extends Response<MediaServerType> {
    public MediaServerTypeResponse(int bizCode, String message, MediaServerType data) {
        super(bizCode, message, data);
    }
}
