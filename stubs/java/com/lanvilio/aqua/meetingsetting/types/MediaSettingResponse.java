// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingsetting.types;

import com.lanvilio.aqua.common.types.Response;

public class MediaSettingResponse extends Response<MediaSettingResponse.MediaSetting> {
    public MediaSettingResponse(int bizCode, String message, MediaSetting data) {
        super(bizCode, message, data);
    }

    public static class MediaSetting {
        private final ShareSetting share = new ShareSetting();

        public ShareSetting getShare() {
            return share;
        }
    }

    public static class ShareSetting {
        /** Whether shared screens carry a watermark. */
        public boolean getWatermark() {
            return false;
        }
    }
}
