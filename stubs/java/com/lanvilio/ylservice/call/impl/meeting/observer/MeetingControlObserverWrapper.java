// Stand-in for the meeting engine's meeting-control observer (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meetingcontrol.MeetingControl;
import com.lanvilio.aqua.meetingcontrol.delegates.MeetingControlObserver;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamState;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;

/**
 * Events of one meeting's controls; subclasses override those they want.
 */
public class MeetingControlObserverWrapper extends AbsMeetingObserverWrapper<MeetingControlObserver> {
    private final MeetingControlObserver mObserver = new MeetingControlObserver() {
        @Override
        public void onBarrageUpdated(String cid) {
            if (cid.equals(mCid)) {
                MeetingControlObserverWrapper.this.onBarrageUpdated(getTalkId());
            }
        }

        @Override
        public void onLiveStreamStateChanged(String cid, LiveStreamState state) {
            if (cid.equals(mCid)) {
                MeetingControlObserverWrapper.this.onLiveStreamStateChanged(getTalkId(), state == LiveStreamState.Started ? MeetingRtmpStatus.START
                        : state == LiveStreamState.Starting ? MeetingRtmpStatus.STARTING
                        : state == LiveStreamState.Paused ? MeetingRtmpStatus.PAUSE : MeetingRtmpStatus.STOP);
            }
        }
    };

    @Override
    protected MeetingControlObserver getObserver() {
        return mObserver;
    }

    @Override
    protected void addObserver(MeetingControlObserver observer) {
        MeetingControl.addObserver(observer);
    }

    @Override
    protected void removeObserver(MeetingControlObserver observer) {
        MeetingControl.removeObserver(observer);
    }

    public void onLiveStreamStateChanged(int talkId, MeetingRtmpStatus status) {
    }

    public void onYoutubeLiveStreamStateChanged(int talkId, YoutubeLiveStatus status) {
    }

    public void onThirdPartyLiveStreamStateChanged(int talkId, ThirdPartyLiveStatus state) {
    }

    public void onBarrageUpdated(int talkId) {
    }

    public void onRecordNotifyChanged(int talkId, RecordTipNotifyState notifyState) {
    }
}
