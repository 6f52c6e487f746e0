// Stand-in for the meeting engine's model conversions (the native engine is not rebuilt here).
package com.lanvilio.ylservice.utils;

import com.lanvilio.aqua.meeting.types.MediaServerType;
import com.lanvilio.aqua.meetingcontrol.types.RecordNotifyState;
import com.lanvilio.aqua.meetingcontrol.types.ThirdPartyStreamState;
import com.lanvilio.aqua.meetingusers.types.Annotation;
import com.lanvilio.aqua.meetingusers.types.Resolution;
import com.lanvilio.aqua.meetingusers.types.ShareCoopType;
import com.lanvilio.aqua.meetingusers.types.ShareOptions;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;

/**
 * App-side models to engine types and back.
 */
public class ModelUtil {
    public static ShareOptions convert(ShareOptionsEntity entity) {
        return new ShareOptions(
                entity.getCoopType() == MeetingShareCoopType.MIX_ANNOTATE ? ShareCoopType.MixAnnotate : ShareCoopType.Invalid,
                entity.getShareAnnotationEnable() == MeetingShareAnnotationEntity.DISALLOW ? Annotation.Disallow : Annotation.Invalid,
                entity.getResolution() == ShareResolution.PIXEL_720 ? Resolution.Pixel_720 : Resolution.Invalid);
    }

    public static MeetingMediaServerType convert(MediaServerType type) {
        return MeetingMediaServerType.INVALID;
    }

    public static ThirdPartyLiveStatus convert(ThirdPartyStreamState state) {
        return state == ThirdPartyStreamState.Stopped ? ThirdPartyLiveStatus.STOP : ThirdPartyLiveStatus.INVALID;
    }

    public static RecordTipNotifyState convert(RecordNotifyState state) {
        return state == RecordNotifyState.Shown ? RecordTipNotifyState.Shown : RecordTipNotifyState.Hidden;
    }
}
