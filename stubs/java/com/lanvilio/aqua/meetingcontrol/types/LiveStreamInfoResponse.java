// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

import com.lanvilio.aqua.common.types.Response;

public class LiveStreamInfoResponse extends Response<LiveStreamInfoResponse.LiveStreamInfo> {
    public LiveStreamInfoResponse(int bizCode, String message, LiveStreamInfo data) {
        super(bizCode, message, data);
    }

    public static class LiveStreamInfo {
        private final String watchUrl;
        private final LiveStreamState state;

        public LiveStreamInfo(String watchUrl, LiveStreamState state) {
            this.watchUrl = watchUrl;
            this.state = state;
        }

        public String getWatchUrl() {
            return watchUrl;
        }

        public LiveStreamState getState() {
            return state;
        }
    }
}
