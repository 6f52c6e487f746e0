// Stand-in for the meeting engine's meeting-control events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;

public interface IMeetingHandlerListener {
    void onRtmpStatusChange(MeetingRtmpStatus oldStatus, MeetingRtmpStatus newStatus, boolean fromSelf);

    void onYoutubeLiveStreamStateChanged(YoutubeLiveStatus oldStatus, YoutubeLiveStatus newStatus, boolean fromSelf);

    void onThirdPartyLiveStreamStateChanged(ThirdPartyLiveStatus oldStatus, ThirdPartyLiveStatus newStatus, boolean fromSelf);

    void onBarrageUpdated(int talkId);

    void onRecordNotifyChanged(int talkId, RecordTipNotifyState state);
}
