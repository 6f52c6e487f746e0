// Stand-in for the native aqua engine's meeting-control module (libaqua and the meeting server are
// not rebuilt here): each meeting's caption and live-stream state is kept in memory by meeting id.
package com.lanvilio.aqua.meetingcontrol;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.meetingcontrol.callbacks.MeetingControlBizCodeCallback;
import com.lanvilio.aqua.meetingcontrol.delegates.MeetingControlObserver;
import com.lanvilio.aqua.meetingcontrol.types.BarrageInfoResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamInfoResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamPlatform;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamPlatformsResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamState;
import com.lanvilio.aqua.meetingcontrol.types.RecordNotifyState;
import com.lanvilio.aqua.meetingcontrol.types.RecordNotifyStateResponse;
import com.lanvilio.aqua.meetingcontrol.types.ThirdPartyStreamState;
import com.lanvilio.aqua.meetingcontrol.types.ThirdPartyStreamStateResponse;
import com.lanvilio.ylservice.Engine;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one Control per meeting id between open and close. Live-stream calls change that state,
 * then on the Engine thread answer the callback and notify the registered observers; an unknown id
 * gets 900599 and no notification. A caption for an unknown id is dropped silently. Getters answer
 * at once with 900599 for an unknown id. Third-party state is always Stopped, platform lists are
 * always empty, and recordNotify starts Hidden with no call here that shows it.
 */
public class MeetingControl {
    private static final int OK = 900200;
    private static final int NO_MEETING = 900599;
    private static final Map<String, Control> sControls = new ConcurrentHashMap<>();
    private static final List<MeetingControlObserver> sObservers = new CopyOnWriteArrayList<>();

    private static class Control {
        BarrageInfoResponse.BarrageInfo barrage;
        LiveStreamState liveState = LiveStreamState.Stopped;
        RecordNotifyState recordNotify = RecordNotifyState.Hidden;
    }

    /** The engine opens a meeting's controls when it joins and closes them when it leaves. */
    public static void open(String cid) {
        sControls.put(cid, new Control());
    }

    public static void close(String cid) {
        sControls.remove(cid);
    }

    public static void addObserver(MeetingControlObserver observer) {
        sObservers.add(observer);
    }

    public static void removeObserver(MeetingControlObserver observer) {
        sObservers.remove(observer);
    }

    /** The host's caption reaching the meeting. */
    public static void setBarrage(final String cid, BarrageInfoResponse.BarrageInfo barrage) {
        Control control = sControls.get(cid);
        if (control == null) {
            return;
        }
        control.barrage = barrage;
        Engine.post(new Runnable() {
            @Override
            public void run() {
                for (MeetingControlObserver observer : sObservers) {
                    observer.onBarrageUpdated(cid);
                }
            }
        });
    }

    private static void setLiveState(final String cid, final LiveStreamState state, final MeetingControlBizCodeCallback callback) {
        final Control control = sControls.get(cid);
        if (control != null) {
            control.liveState = state;
        }
        Engine.post(new Runnable() {
            @Override
            public void run() {
                callback.OnResult(new Result(control == null ? NO_MEETING : OK, ""));
                if (control != null) {
                    for (MeetingControlObserver observer : sObservers) {
                        observer.onLiveStreamStateChanged(cid, state);
                    }
                }
            }
        });
    }

    public static void startLiveStream(String cid, MeetingControlBizCodeCallback callback) {
        setLiveState(cid, LiveStreamState.Started, callback);
    }

    public static void stopLiveStream(String cid, MeetingControlBizCodeCallback callback) {
        setLiveState(cid, LiveStreamState.Stopped, callback);
    }

    public static void resumeLiveStream(String cid, MeetingControlBizCodeCallback callback) {
        setLiveState(cid, LiveStreamState.Started, callback);
    }

    public static void pauseLiveStream(String cid, MeetingControlBizCodeCallback callback) {
        setLiveState(cid, LiveStreamState.Paused, callback);
    }

    public static void stopYoutubeLiveStream(String cid, MeetingControlBizCodeCallback callback) {
        setLiveState(cid, LiveStreamState.Stopped, callback);
    }

    public static LiveStreamInfoResponse getLiveStreamInfo(String cid) {
        Control control = sControls.get(cid);
        return control == null ? new LiveStreamInfoResponse(NO_MEETING, "no meeting", null)
                : new LiveStreamInfoResponse(OK, "", new LiveStreamInfoResponse.LiveStreamInfo("", control.liveState));
    }

    public static LiveStreamInfoResponse getYoutubeLiveStreamInfo(String cid) {
        return getLiveStreamInfo(cid);
    }

    public static BarrageInfoResponse getBarrage(String cid) {
        Control control = sControls.get(cid);
        if (control == null || control.barrage == null) {
            return new BarrageInfoResponse(NO_MEETING, "no barrage", null);
        }
        return new BarrageInfoResponse(OK, "", control.barrage);
    }

    public static ThirdPartyStreamStateResponse getThirdPartyLiveStreamState(String cid) {
        return sControls.containsKey(cid) ? new ThirdPartyStreamStateResponse(OK, "", ThirdPartyStreamState.Stopped)
                : new ThirdPartyStreamStateResponse(NO_MEETING, "no meeting", null);
    }

    public static LiveStreamPlatformsResponse getLiveStreamPlatforms(String cid) {
        return new LiveStreamPlatformsResponse(sControls.containsKey(cid) ? OK : NO_MEETING, "",
                Collections.<LiveStreamPlatform>emptyList());
    }

    public static RecordNotifyStateResponse getRecordNotifyState(String cid) {
        Control control = sControls.get(cid);
        return control == null ? new RecordNotifyStateResponse(NO_MEETING, "no meeting", null)
                : new RecordNotifyStateResponse(OK, "", control.recordNotify);
    }

    public static Result closeRecordNotify(String cid) {
        Control control = sControls.get(cid);
        if (control == null) {
            return new Result(NO_MEETING, "no meeting");
        }
        control.recordNotify = RecordNotifyState.Hidden;
        return new Result(OK, "");
    }
}
