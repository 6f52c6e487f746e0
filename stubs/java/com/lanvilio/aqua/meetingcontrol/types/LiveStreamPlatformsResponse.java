// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

import com.lanvilio.aqua.common.types.Response;

public class LiveStreamPlatformsResponse extends Response<java.util.List<LiveStreamPlatform>> {
    public LiveStreamPlatformsResponse(int bizCode, String message, java.util.List<LiveStreamPlatform> data) {
        super(bizCode, message, data);
    }
}
