// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

import com.lanvilio.aqua.common.types.Response;

public class BarrageInfoResponse extends Response<BarrageInfoResponse.BarrageInfo> {
    public BarrageInfoResponse(int bizCode, String message, BarrageInfo data) {
        super(bizCode, message, data);
    }

    /**
     * A caption the host shows to some roles: where, what, for how many seconds, at which size.
     */
    public static class BarrageInfo {
        private final Position position;
        private final String content;
        private final int duration;
        private final int fontSize;
        private final BarrageReceiver receiver;

        public BarrageInfo(Position position, String content, int duration, int fontSize, BarrageReceiver receiver) {
            this.position = position;
            this.content = content;
            this.duration = duration;
            this.fontSize = fontSize;
            this.receiver = receiver;
        }

        public Position getPosition() {
            return position;
        }

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public int getFontSize() {
            return fontSize;
        }

        public BarrageReceiver getReceiver() {
            return receiver;
        }
    }

    public static class BarrageReceiver {
        private final boolean host;
        private final boolean attendee;
        private final boolean audience;

        public BarrageReceiver(boolean host, boolean attendee, boolean audience) {
            this.host = host;
            this.attendee = attendee;
            this.audience = audience;
        }

        public boolean getHost() {
            return host;
        }

        public boolean getAttendee() {
            return attendee;
        }

        public boolean getAudience() {
            return audience;
        }
    }
}
