// Stand-in for the native aqua engine's meeting-setting module (libaqua is not rebuilt here): the
// meeting's media settings are the defaults.
package com.lanvilio.aqua.meetingsetting;

import com.lanvilio.aqua.meetingsetting.types.MediaSettingResponse;

public class MeetingSetting {
    public static MediaSettingResponse getMediaSetting(String cid) {
        return new MediaSettingResponse(900200, "", new MediaSettingResponse.MediaSetting());
    }
}
