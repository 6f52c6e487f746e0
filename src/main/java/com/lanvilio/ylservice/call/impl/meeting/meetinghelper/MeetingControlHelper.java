/*
 * Wraps one meeting's native control, info and setting SDK calls, keyed by the inherited mCid, and
 * turns their responses into the app's own entity types. Live-stream actions are asynchronous:
 * each builds a callback through getControlCallback with an operation label and passes it to
 * MeetingControl, which reports back later. The getters are synchronous reads. Each treats bizCode
 * 900200 as success and otherwise returns a fixed fallback value. SDK observer events arrive
 * through the wrapper from getListenerWrapper and are forwarded to mDispatcher, while setRtmp
 * routes a requested status to one of the four stream actions.
 */
package com.lanvilio.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.types.MediaServerTypeResponse;
import com.lanvilio.aqua.meetingcontrol.MeetingControl;
import com.lanvilio.aqua.meetingcontrol.callbacks.MeetingControlBizCodeCallback;
import com.lanvilio.aqua.meetingcontrol.delegates.MeetingControlObserver;
import com.lanvilio.aqua.meetingcontrol.types.BarrageInfoResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamInfoResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamPlatform;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamPlatformsResponse;
import com.lanvilio.aqua.meetingcontrol.types.LiveStreamState;
import com.lanvilio.aqua.meetingcontrol.types.Position;
import com.lanvilio.aqua.meetingcontrol.types.RecordNotifyStateResponse;
import com.lanvilio.aqua.meetingcontrol.types.ThirdPartyStreamStateResponse;
import com.lanvilio.aqua.meetinginfo.MeetingInfo;
import com.lanvilio.aqua.meetinginfo.types.MeetingInfoResponse;
import com.lanvilio.aqua.meetingsetting.MeetingSetting;
import com.lanvilio.aqua.meetingsetting.types.MediaSettingResponse;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingHandlerListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingControlResponse;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.call.impl.meeting.observer.MeetingControlObserverWrapper;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every getter issues its own SDK query, so two getters called back to back may see different
 * snapshots of the meeting.
 */
public class MeetingControlHelper extends BaseMeetingHelper<MeetingControlObserver> {
    private static final String TAG = "MeetingControlHelper";

    public MeetingControlHelper(IMeetingHandlerListener dispatcher, String cid, MeetingHandler meetingHandler) {
        super(dispatcher, cid, meetingHandler);
    }


    @Override
    protected AbsMeetingObserverWrapper<MeetingControlObserver> getListenerWrapper() {
        // The anonymous wrapper turns SDK observer events into dispatcher calls. The three
        // stream-state events drop talkId and pass INVALID as the previous state with false as the
        // last argument. The barrage and record events keep talkId.
        return new MeetingControlObserverWrapper() {

            @Override
            public void onLiveStreamStateChanged(int talkId, MeetingRtmpStatus status) {

                // No previous RTMP status is tracked in this helper, so INVALID stands in the
                // old-status slot for every change.
                mDispatcher.onRtmpStatusChange(MeetingRtmpStatus.INVALID, status, false);
            }

            @Override
            public void onYoutubeLiveStreamStateChanged(int talkId, YoutubeLiveStatus status) {

                mDispatcher.onYoutubeLiveStreamStateChanged(YoutubeLiveStatus.INVALID, status, false);
            }

            @Override
            public void onThirdPartyLiveStreamStateChanged(int talkId, ThirdPartyLiveStatus state) {

                mDispatcher.onThirdPartyLiveStreamStateChanged(ThirdPartyLiveStatus.INVALID, state, false);
            }

            @Override
            public void onBarrageUpdated(int talkId) {

                mDispatcher.onBarrageUpdated(talkId);
            }

            @Override
            public void onRecordNotifyChanged(int talkId, RecordTipNotifyState notifyState) {
                mDispatcher.onRecordNotifyChanged(talkId, notifyState);
            }
        };
    }

    @Override
    public void initialize() {
        // Delegates entirely to the base helper. This class adds no setup of its own.
        super.initialize();

    }

    @Override
    public void uninitialize() {
        super.uninitialize();
    }

    /**
     * The outcome reaches callBack only when the SDK invokes the callback that getControlCallback
     * builds. The label names the operation for that callback.
     */
    public void startLiveStream(final CallBack<Boolean, BizCodeModel> callBack) {

        MeetingControlBizCodeCallback meetingControlBizCodeCallback = getControlCallback(
                "startLiveStream", "", callBack);

        MeetingControl.startLiveStream(mCid, meetingControlBizCodeCallback);
    }

    /**
     * Same pattern as startLiveStream. Only the label and the SDK method differ.
     */
    public void stopLiveStream(final CallBack<Boolean, BizCodeModel> callBack) {

        MeetingControlBizCodeCallback meetingControlBizCodeCallback = getControlCallback(
                "stopLiveStream", "", callBack);

        MeetingControl.stopLiveStream(mCid, meetingControlBizCodeCallback);
    }

    /**
     * Resume, pause and stop share one callback shape, so callers handle them uniformly.
     */
    public void resumeLiveStream(final CallBack<Boolean, BizCodeModel> callBack) {

        MeetingControlBizCodeCallback meetingControlBizCodeCallback = getControlCallback(
                "resumeLiveStream", "", callBack);

        MeetingControl.resumeLiveStream(mCid, meetingControlBizCodeCallback);
    }

    public void pauseLiveStream(final CallBack<Boolean, BizCodeModel> callBack) {

        MeetingControlBizCodeCallback meetingControlBizCodeCallback = getControlCallback(
                "pauseLiveStream", "", callBack);

        MeetingControl.pauseLiveStream(mCid, meetingControlBizCodeCallback);
    }

    /**
     * Returns a MeetingControlResponse with nothing set when the query fails. On success both the
     * data and the message carry the same watch URL string.
     */
    public MeetingControlResponse getStartYoutubeLiveStreamUrl() {
        LiveStreamInfoResponse youtubeLiveStreamInfo = MeetingControl.getYoutubeLiveStreamInfo(mCid);
        MeetingControlResponse meetingControlResponse = new MeetingControlResponse();

        // 900200 is the only bizCode accepted as success here and in every other getter below.
        if (youtubeLiveStreamInfo.getBizCode() != 900200) {
            return meetingControlResponse;
        }

        String url = youtubeLiveStreamInfo.getData().getWatchUrl();

        meetingControlResponse.setResponseData(url);
        meetingControlResponse.setResponseMessage(url);
        return meetingControlResponse;
    }

    /**
     * Stops only the YouTube stream. The general live stream is controlled by stopLiveStream.
     */
    public void stopYoutubeLiveStream(final CallBack<Boolean, BizCodeModel> callBack) {

        MeetingControlBizCodeCallback meetingControlBizCodeCallback = getControlCallback(
                "stopYoutubeLiveStream", "", callBack);

        MeetingControl.stopYoutubeLiveStream(mCid, meetingControlBizCodeCallback);
    }

    /**
     * Maps the SDK Position to BarrageModel.Position through a chain of equals checks. A value
     * matching none of the four branches stays Invalid.
     */
    public BarrageModel.Position getBarragePosition() {

        BarrageModel.Position ret = BarrageModel.Position.Invalid;

        BarrageInfoResponse barrage = MeetingControl.getBarrage(mCid);
        // A failed read returns Invalid without logging, unlike the success path.
        if (barrage.getBizCode() != 900200) {
            return BarrageModel.Position.Invalid;
        }

        if (barrage.getData().getPosition().equals(Position.Invalid)) {
            ret = BarrageModel.Position.Invalid;
        } else if (barrage.getData().getPosition().equals(Position.Top)) {
            ret = BarrageModel.Position.Top;
        } else if (barrage.getData().getPosition().equals(Position.Medium)) {
            ret = BarrageModel.Position.Medium;
        } else if (barrage.getData().getPosition().equals(Position.Bottom)) {
            ret = BarrageModel.Position.Bottom;
        }
        YLogHelper.logIGet(TAG, "getBarragePosition ", " result: " + barrage.getBizCode() + ",msg " + barrage.getMessage() + ",getBarragePosition " + ret);


        return ret;
    }

    /**
     * Returns an empty string on a failed read, so callers cannot tell a failure apart from an
     * empty barrage text.
     */
    public String getBarrageContent() {

        BarrageInfoResponse barrage = MeetingControl.getBarrage(mCid);
        if (barrage.getBizCode() != 900200) {
            return "";
        }
        String ret = barrage.getData().getContent();

        YLogHelper.logIGet(TAG, "getBarrageContent ", " result: " + barrage.getBizCode() + ",msg " + barrage.getMessage() + ",getBarrageContent " + ret);

        return ret;
    }

    /**
     * The log line calls ModelUtil.convert on the data before bizCode is checked, so the
     * conversion runs even when the read failed. Only the return value falls back to INVALID.
     */
    public MeetingMediaServerType getAttendMediaServerType() {
        MediaServerTypeResponse attendMediaServerType = Meeting.getAttendMediaServerType(mCid);
        int bizCode = attendMediaServerType.getBizCode();
        YLogHelper.logIGet(TAG, "getAttendMediaServerType ", " result: " + attendMediaServerType.getBizCode() + ",msg " + attendMediaServerType.getMessage() + ",data " + ModelUtil.convert(attendMediaServerType.getData()));
        return bizCode != 900200 ? MeetingMediaServerType.INVALID : ModelUtil.convert(attendMediaServerType.getData());
    }

    /**
     * Returns 0 on failure. The log prints the whole barrage data object rather than just the
     * duration.
     */
    public int getBarrageDuration() {

        BarrageInfoResponse barrage = MeetingControl.getBarrage(mCid);
        if (barrage.getBizCode() != 900200) {
            return 0;
        }

        YLogHelper.logIGet(TAG, "getBarrageDuration ", " result: " + barrage.getBizCode() + ",msg " + barrage.getMessage() + ",Duration " + barrage.getData());
        return barrage.getData().getDuration();
    }

    /**
     * A failed read yields a freshly constructed Receiver with its default flags, never null.
     */
    public Receiver getBarrageReceiver() {

        BarrageInfoResponse barrage = MeetingControl.getBarrage(mCid);
        if (barrage.getBizCode() != 900200) {
            return new Receiver();
        }

        Receiver receiver = new Receiver();

        // The audience, attendee and host flags are copied one by one from the SDK receiver into
        // the app's Receiver.
        receiver.setAudienceReceive(barrage.getData().getReceiver().getAudience());
        receiver.setAttendeeReceive(barrage.getData().getReceiver().getAttendee());
        receiver.setHostReceive(barrage.getData().getReceiver().getHost());

        YLogHelper.logIGet(TAG, "getBarrageReceiver ", " result: " + barrage.getBizCode() + ",msg " + barrage.getMessage() + ",receiver " + receiver);
        return receiver;
    }

    /**
     * Reads the watermark flag from the share section of the media settings. Returns false when
     * the settings query fails.
     */
    public boolean getWatermark() {

        MediaSettingResponse mediaSetting = MeetingSetting.getMediaSetting(mCid);
        if (mediaSetting.getBizCode() != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getBarrageReceiver ", " result: " + mediaSetting.getBizCode() + ",msg " + mediaSetting.getMessage() + ",getWatermark " + mediaSetting.getData().getShare().getWatermark());

        return mediaSetting.getData().getShare().getWatermark();
    }

    /**
     * A failed query returns STOP rather than INVALID, so callers see a failed read as a stopped
     * stream.
     */
    public YoutubeLiveStatus getYoutubeLiveStreamState() {
        LiveStreamInfoResponse odpStreamInfo = MeetingControl.getYoutubeLiveStreamInfo(mCid);
        if (odpStreamInfo.getBizCode() != 900200) {
            return YoutubeLiveStatus.STOP;
        }

        // If the SDK returns a null state, the equals call on the next line throws.
        LiveStreamState state = odpStreamInfo.getData().getState();
        // Stays INVALID when the state matches none of the four handled values.
        YoutubeLiveStatus ret = YoutubeLiveStatus.INVALID;

        //启动态、启动中、暂停态、停止态。
        if (state.equals(LiveStreamState.Started)) {
            ret = YoutubeLiveStatus.START;
        } else if (state.equals(LiveStreamState.Stopped)) {
            ret = YoutubeLiveStatus.STOP;
        } else if (state.equals(LiveStreamState.Paused)) {
            ret = YoutubeLiveStatus.PAUSE;
        } else if (state.equals(LiveStreamState.Starting)) {
            ret = YoutubeLiveStatus.STARTING;
        }

        YLogHelper.logIGet(TAG, "getYoutubeLiveStreamState ", " result: " + odpStreamInfo.getBizCode() + ",msg " + odpStreamInfo.getMessage() + ",getYoutubeLiveStreamState " + ret);
        return ret;
    }

    /**
     * A failed query maps to STOP, matching getYoutubeLiveStreamState. On success, the state
     * conversion is left entirely to ModelUtil.
     */
    public ThirdPartyLiveStatus getThirdPartyLiveStreamState() {

        ThirdPartyStreamStateResponse thirdPartyLiveStreamState = MeetingControl.getThirdPartyLiveStreamState(mCid);
        if (thirdPartyLiveStreamState.getBizCode() != 900200) {
            return ThirdPartyLiveStatus.STOP;
        }

        ThirdPartyLiveStatus ret = ModelUtil.convert(thirdPartyLiveStreamState.getData());


        YLogHelper.logIGet(TAG, "getThirdPartyLiveStreamState ", " result: " + thirdPartyLiveStreamState.getBizCode() + ",msg " + thirdPartyLiveStreamState.getMessage() + ",getThirdPartyLiveStreamState " + ret);
        return ret;
    }

    /**
     * Dispatches on the requested status. Values other than START, STOP, PAUSE and RESUME (for
     * example INVALID or STARTING) trigger no action, and callBack is never invoked.
     */
    public void setRtmp(CallBack<Boolean, BizCodeModel> callBack, MeetingRtmpStatus isStart) {

        if (isStart.equals(MeetingRtmpStatus.START)) {

            startLiveStream(callBack);
        } else if (isStart.equals(MeetingRtmpStatus.STOP)) {

            stopLiveStream(callBack);
        } else if (isStart.equals(MeetingRtmpStatus.PAUSE)) {

            pauseLiveStream(callBack);
        } else if (isStart.equals(MeetingRtmpStatus.RESUME)) {

            resumeLiveStream(callBack);
        }
    }

    /**
     * Reads allowLiveStream from a fresh meeting-info query. Returns false on failure, which also
     * covers the case where streaming is not allowed.
     */
    public boolean getRtmpEnable() {

        MeetingInfoResponse meetingInfo = MeetingInfo.getMeetingInfo(mCid);
        if (meetingInfo.getBizCode() != 900200) {
            return false;
        }

        YLogHelper.logIGet(TAG, "getRtmpEnable ", " result: " + meetingInfo.getBizCode() + ",msg " + meetingInfo.getMessage() + ",getRtmpEnable " + meetingInfo.getData().getAllowLiveStream());
        return meetingInfo.getData().getAllowLiveStream();
    }

    /**
     * Returns 0 on failure, the same value as a zero font size. The log label reads getRtmpEnable
     * although the value logged is the font size.
     */
    public int getFontSize() {

        BarrageInfoResponse barrage = MeetingControl.getBarrage(mCid);

        int bizCode = barrage.getBizCode();

        if (bizCode != 900200) {
            return 0;
        }
        YLogHelper.logIGet(TAG, "getFontSize ", " result: " + barrage.getBizCode() + ",msg " + barrage.getMessage() + ",getRtmpEnable " + barrage.getData().getFontSize());
        return barrage.getData().getFontSize();
    }

    /**
     * Returns an empty list when the query fails, so "no platforms" and "query failed" look alike
     * to callers.
     */
    public ArrayList<LivePlatform> getLiveStreamPlatforms() {

        ArrayList<LivePlatform> list = new ArrayList<>();

        LiveStreamPlatformsResponse platformsResponse = MeetingControl.getLiveStreamPlatforms(mCid);
        if (platformsResponse.getBizCode() != 900200) {
            return list;
        }

        // Compares swigValue integers rather than object identity, since the SDK may hand back
        // distinct wrapper instances for the same enum value. Unmatched values are skipped and
        // duplicates are kept, so the list can be shorter than the SDK data. For example, SDK data
        // [Youtube, Youtube] gives [Youtube, Youtube].
        for (LiveStreamPlatform platform : platformsResponse.getData()) {
            if (LiveStreamPlatform.Aliyun.swigValue() == platform.swigValue()) {
                list.add(LivePlatform.Aliyun);
            } else if (LiveStreamPlatform.Youtube.swigValue() == platform.swigValue()) {
                list.add(LivePlatform.Youtube);
            } else if (LiveStreamPlatform.ThirdParty.swigValue() == platform.swigValue()) {
                list.add(LivePlatform.ThirdParty);
            } else if (LiveStreamPlatform.Invalid.swigValue() == platform.swigValue()) {
                list.add(LivePlatform.Invalid);
            }
        }
        YLogHelper.logIGet(TAG, "getLiveStreamPlatforms ", " result: " + platformsResponse.getBizCode() + ",msg " + platformsResponse.getMessage() + ",getLiveStreamPlatforms " + Arrays.toString(list.toArray()));
        return list;
    }

    /**
     * Another fresh meeting-info query. Returns false on failure.
     */
    public boolean getAllowJoinBeforeHost() {

        MeetingInfoResponse meetingInfo = MeetingInfo.getMeetingInfo(mCid);
        if (meetingInfo.getBizCode() != 900200) {
            return false;
        }

        YLogHelper.logIGet(TAG, "getAllowJoinBeforeHost ", " result: " + meetingInfo.getBizCode() + ",msg " + meetingInfo.getMessage() + ",getAllowJoinBeforeHost " + meetingInfo.getData().getAllowJoinBeforeHost());
        return meetingInfo.getData().getAllowJoinBeforeHost();
    }

    /**
     * Returns false on failure, so a failed read looks like a meeting without a practice session.
     */
    public boolean getPracticeSession() {

        MeetingInfoResponse meetingInfo = MeetingInfo.getMeetingInfo(mCid);
        if (meetingInfo.getBizCode() != 900200) {
            return false;
        }

        YLogHelper.logIGet(TAG, "getPracticeSession ", " result: " + meetingInfo.getBizCode() + ",msg " + meetingInfo.getMessage() + ",getPracticeSession " + meetingInfo.getData().getPracticeSession());
        return meetingInfo.getData().getPracticeSession();
    }

    /**
     * Mirrors getYoutubeLiveStreamState for the general live stream, with failure again mapped to
     * STOP.
     */
    public MeetingRtmpStatus getRtmpStatus() {

        LiveStreamInfoResponse odpStreamInfo = MeetingControl.getLiveStreamInfo(mCid);
        if (odpStreamInfo.getBizCode() != 900200) {
            return MeetingRtmpStatus.STOP;
        }

        LiveStreamState state = odpStreamInfo.getData().getState();
        MeetingRtmpStatus ret = MeetingRtmpStatus.INVALID;

        // Calling equals on the constant makes a null state fall through to INVALID instead of
        // throwing.
        if (LiveStreamState.Started.equals(state)) {
            ret = MeetingRtmpStatus.START;
        } else if (LiveStreamState.Starting.equals(state)) {
            ret = MeetingRtmpStatus.STARTING;
        } else if (LiveStreamState.Stopped.equals(state)) {
            ret = MeetingRtmpStatus.STOP;
        } else if (LiveStreamState.Paused.equals(state)) {
            ret = MeetingRtmpStatus.PAUSE;
        }
        YLogHelper.logIGet(TAG, "getRtmpStatus ", " result: " + odpStreamInfo.getBizCode() + ",msg " + odpStreamInfo.getMessage() + ",getRtmpStatus " + ret);
        return ret;
    }

    /**
     * A failed query returns Hidden, so the record tip stays hidden whenever the state cannot be
     * read.
     */
    public RecordTipNotifyState getRecordTipNotifyState() {
        RecordNotifyStateResponse stateResponse = MeetingControl.getRecordNotifyState(mCid);
        if (stateResponse.getBizCode() != 900200) {
            return RecordTipNotifyState.Hidden;
        }

        YLogHelper.logIGet(TAG, "getRecordNotifyState ", " result: " + stateResponse.getData());
        return ModelUtil.convert(stateResponse.getData());
    }

    /**
     * Runs synchronously. The result is only logged, so callers never learn whether closing
     * succeeded.
     */
    public void closeRecordNotify() {
        Result result = MeetingControl.closeRecordNotify(mCid);
        YLogHelper.logIGet(TAG, "closeRecordNotify ", " result: " + result.getBizCode() + ",msg " + result.getMessage());
    }

    /**
     * Returns false on failure, which reads as mobile sharing being allowed.
     */
    public boolean getMobileShareDisabled() {

        MeetingInfoResponse meetingInfo = MeetingInfo.getMeetingInfo(mCid);

        int bizCode = meetingInfo.getBizCode();

        if (bizCode != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getMobileShareDisabled ", " result: " + meetingInfo.getBizCode() + ",msg " + meetingInfo.getMessage() + ",getMobileShareDisabled " + meetingInfo.getData().getMobileShareDisabled());
        return meetingInfo.getData().getMobileShareDisabled();
    }

}
