// Stand-in for the meeting engine's media handler (the native engine and its media server are not
// rebuilt here): it keeps which videos are asked for at which size, and reports them as received.
package com.lanvilio.ylservice.call.impl.media;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.devicemedia.CaptureSize;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CallStatistic;
import com.lanvilio.ylservice.model.VideoSubscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaHandler {
    private static final int FRAME_RATE = 25;
    private final Map<Integer, VideoSubscribe> mVideoSubscribes = new LinkedHashMap<>();
    private final Map<Integer, VideoSubscribe> mShareSubscribes = new LinkedHashMap<>();
    private final List<Integer> mSpeakers = new ArrayList<>();
    private int mIncentiveId = -1;
    private int mPreIncentiveId = -1;

    /** 0: a video call, played on the speaker. */
    public int getMediaType() {
        return 0;
    }

    public int getAvailableAudioIncentiveId() {
        return mIncentiveId;
    }

    public int getPreAvailableAudioIncentiveId() {
        return mPreIncentiveId;
    }

    public List<Integer> getSpeakerIdList() {
        return new ArrayList<>(mSpeakers);
    }

    public boolean supportVideoSubscribe() {
        return true;
    }

    /** Drops the removed videos, then asks for the listed ones at their sizes. */
    public synchronized void setVideoSubscribe(ArrayList<VideoSubscribe> subscribes, ArrayList<Integer> removeVids, boolean force) {
        apply(mVideoSubscribes, subscribes, removeVids);
    }

    public synchronized void setShareSubscribe(ArrayList<VideoSubscribe> subscribes, ArrayList<Integer> removeVids, boolean force) {
        apply(mShareSubscribes, subscribes, removeVids);
    }

    private static void apply(Map<Integer, VideoSubscribe> current, List<VideoSubscribe> subscribes, List<Integer> removeVids) {
        for (Integer vid : removeVids) {
            current.remove(vid);
        }
        for (VideoSubscribe subscribe : subscribes) {
            current.put(subscribe.getEntity(), subscribe);
        }
    }

    /** The videos received now, keyed by video id. */
    public synchronized Map<Integer, VideoSubscribe> getVideoSubscribes() {
        return new LinkedHashMap<>(mVideoSubscribes);
    }

    public synchronized Map<Integer, VideoSubscribe> getShareSubscribes() {
        return new LinkedHashMap<>(mShareSubscribes);
    }

    /** Each subscribed video arrives at the size asked for; the camera sends at its capture size. */
    public synchronized void getCallStatistic(CallBack<CallStatistic, BizCodeModel> callBack) {
        CallStatistic statistic = new CallStatistic();
        for (VideoSubscribe subscribe : mVideoSubscribes.values()) {
            statistic.getRecvVideoChannels().add(new CallStatistic.VideoChannel(subscribe.getEntity(),
                    subscribe.getWidth(), subscribe.getHeight(), FRAME_RATE));
        }
        for (VideoSubscribe subscribe : mShareSubscribes.values()) {
            statistic.setRecvShareChannel(new CallStatistic.VideoChannel(subscribe.getEntity(),
                    subscribe.getWidth(), subscribe.getHeight(), FRAME_RATE));
        }
        CaptureSize size = ServiceManager.getMediaDeviceService().getCaptureSize();
        boolean sending = size != null && !ServiceManager.getMediaDeviceService().isCameraMute();
        statistic.setSendVideoChannel(new CallStatistic.VideoChannel(0, sending ? size.getWidth() : 0,
                sending ? size.getHeight() : 0, sending ? FRAME_RATE : 0));
        Engine.reply(callBack, BizCodeModel.SUCCESS, statistic);
    }

    /** A meeting ended: nothing is received any more. */
    public synchronized void reset() {
        mVideoSubscribes.clear();
        mShareSubscribes.clear();
        mSpeakers.clear();
        mIncentiveId = -1;
        mPreIncentiveId = -1;
    }
}
