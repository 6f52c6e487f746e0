/*
 * Decides which remote camera and screen-share streams the call receives, and at what resolution,
 * from the page now on screen. A process-wide singleton remembers the last subscribed page. Each
 * subScribeVideo call builds a new SubscribeAction that marks every stream of the old page for
 * removal, loads the new page's streams (taking them back off the removal lists), then sends both
 * lists to the call's media handler. Sizes start at fixed defaults, are adjusted by device level
 * at construction, and the full-video size can later be replaced asynchronously by
 * getVideoCodecConfig.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.VideoCodecConfigEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.VideoCodecSpecEntity;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.VideoSession;
import com.lanvilio.ylservice.model.VideoSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeManager {
    private static final String TAG = "SubScribeManager";
    private static SubscribeManager mInstance = null;

    /**
     * Small size is for non-big remote tiles on picture-in-picture pages, split size for
     * unmaximized split pages, full video for the big remote stream or a maximized split stream,
     * and full share for every share stream whatever its position.
     */
    private int mSubscribeSmallWidth = 160;
    private int mSubscribeSmallHeight = 120;
    private int mSubscribeSpliteWidth = 320;
    private int mSubscribeSpliteHeight = 240;
    private int mFullVideoWidth = 640;
    private int mFullVideoHeight = 480;
    private int mFullShareWidth = 1280;
    private int mFullShareHeight = 720;

    /**
     * When true, a picture-in-picture page is read in reverse, so its last entry becomes the big
     * stream at index 0.
     */
    private boolean mSwitched = false;
    /**
     * Captured once when the singleton is built; release() drops the instance so the next
     * getInstance obtains the handler again.
     */
    private IHandlerGroup mApi = ServiceManager.getActiveCall();

    /**
     * Page of the last subscription; its streams are queued for removal on the next subScribeVideo
     * and by unsubscribe.
     */
    private PagerModel mPrePageItem;


    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    synchronized public static SubscribeManager getInstance() {
        if (mInstance == null) {
            mInstance = new SubscribeManager();
        }
        return mInstance;
    }

    private SubscribeManager() {
        init();

    }

    private void init(){
        // For levels 1, 2, 3 and 999 only the small size actually changes (160x120 to 320x180);
        // the split and full values are set to their defaults again.
        int level = GetDeviceInfoUtil.getInstance().judgeDeviceLevel();
        if (level == 1
                || level == 2
                || level == 3
                || level == 999) {
            mSubscribeSmallWidth = 320;
            mSubscribeSmallHeight = 180;
            mSubscribeSpliteWidth = 320;
            mSubscribeSpliteHeight = 240;
            mFullVideoWidth = 640;
            mFullVideoHeight = 480;
        }
    }

    /**
     * Asynchronous: subscriptions made before the callback fires still use the previous full-video
     * size, and only that size is replaced here.
     */
    public void getVideoCodecConfig() {

        ServiceManager.getSettingsService().getVideoCodecConfig(new CallBack<VideoCodecConfigEntity, BizCodeModel>() {
            @Override
            public void onSuccess(VideoCodecConfigEntity videoCodecConfigEntity) {
                super.onSuccess(videoCodecConfigEntity);
                VideoCodecSpecEntity maxDecodeSpec = videoCodecConfigEntity.getMaxDecodeSpec();
                YLogHelper.logI(TAG,"SubscribeManager maxDecodeSpec:",maxDecodeSpec);

                // For example, a max decode spec of 1920x1080 makes later big remote streams
                // request 1920x1080 instead of 640x480.
                mFullVideoWidth = maxDecodeSpec.getWidth();
                mFullVideoHeight = maxDecodeSpec.getHeight();
            }
        });
    }

    /**
     * Only clears the static reference; nothing is unsubscribed, and the next getInstance starts
     * with default sizes and runs init again.
     */
    public void release() {
        mInstance = null;
    }

    /**
     * Null until the first subscription that passes the early checks.
     */
    public PagerModel getLastSubModel() {
        return mPrePageItem;
    }

    /**
     * The three early exits return currentItem without recording it, so mPrePageItem still holds
     * the older page and its streams are removed next time. Removal must be loaded before
     * subscription: loading the new page deletes its ids from the removal lists, so a stream on
     * both pages stays subscribed rather than being dropped.
     */
    synchronized public PagerModel subScribeVideo(PagerModel currentItem, boolean force) {
        if (MeetingState.FINISHING_MEETING.equals(CallUiController.getInstance().getMeetingState())) {
            YLog.i(TAG, "[loadMember] call_finishing");
            return currentItem;        
        }
        if(!mApi.getMedia().supportVideoSubscribe()){
            YLog.e(TAG,"[subScribeVideo] not support svc, subscribe deny!");
            return currentItem;
            }
        if (ServiceManager.getMediaDeviceService().isScreenCaptureStarting()) {
            YLog.w(TAG,"subScribeVideo When share screen");
            return currentItem;  
            }

        SubscribeAction action = new SubscribeAction();
        action.loadRemoveVideo(mPrePageItem);
        action.loadSubscribeVideo(currentItem);
        action.subscribe(force);

        // Recorded after sending, so this page becomes the one removed by the next call.
        mPrePageItem = currentItem;

        return mPrePageItem;
    }

    /**
     * Sends empty subscribe lists with every stream of the last page as removals, collapsing
     * duplicate ids. mPrePageItem is kept, so a later subScribeVideo will queue the same streams
     * for removal again.
     */
    public void unsubscribe() {
        ArrayList<Integer> shareRemoveVid = new ArrayList<>();
        ArrayList<Integer> remoteRemoveVid = new ArrayList<>();
        YLog.i(TAG, "unsubscribe");
        if(null != mPrePageItem){
            for (int i = 0; i < mPrePageItem.getVideoModelSize(); i++) {
                Integer vid = mPrePageItem.getVideoIdIndexOf(i);
                VideoSession.VideoType videoType = mPrePageItem.getVideoTypeIndexOf(i);

                if (VideoSession.VideoType.REMOTE.equals(videoType)) {
                    if (!remoteRemoveVid.contains(vid))
                        remoteRemoveVid.add(vid);
                } else if (VideoSession.VideoType.SHARE.equals(videoType)) {
                    if (!shareRemoveVid.contains(vid))
                        shareRemoveVid.add(vid);
                }
            }}


        mApi.getMedia().setVideoSubscribe(new ArrayList<VideoSubscribe>(), remoteRemoveVid, false);

        mApi.getMedia().setShareSubscribe(new ArrayList<VideoSubscribe>(), shareRemoveVid, false);
    }

    public void switchPipView(boolean switched) {
        mSwitched = switched;
    }

    /**
     * One-shot builder: lists fill through the load methods and are cleared at the end of
     * subscribe.
     */
    private class SubscribeAction {
        private static final int BIG_VIDEO_INDEX = 0;

        private ArrayList<Integer> remoteRemoveVid = new ArrayList<>();
        private ArrayList<VideoSubscribe> remoteSubscribeList = new ArrayList<>();

        private ArrayList<Integer> shareRemoveVid = new ArrayList<>();
        private ArrayList<VideoSubscribe> shareSubscribeList = new ArrayList<>();

        /**
         * Returns false for a null page, as on the very first subscription; subScribeVideo ignores
         * the result.
         */
        public boolean loadRemoveVideo(PagerModel pageItem) {
            YLog.i(TAG, "RemoveVideo " + pageItem);

            if (pageItem == null) {
                return false;
            }

            for (int index = 0; index < pageItem.getVideoModelSize(); index++) {
                Integer vid = pageItem.getVideoIdIndexOf(index);
                VideoSession.VideoType videoType = pageItem.getVideoTypeIndexOf(index);

                if (VideoSession.VideoType.REMOTE.equals(videoType)) {
                    if (!remoteRemoveVid.contains(vid))
                        remoteRemoveVid.add(vid);
                } else if (VideoSession.VideoType.SHARE.equals(videoType)) {
                    if (!shareRemoveVid.contains(vid))
                        shareRemoveVid.add(vid);
                }
            }
            return true;
        }

        /**
         * Any other page type loads nothing, so only the previous page's removals are sent.
         */
        public void loadSubscribeVideo(PagerModel pageItem) {
            if (pageItem == null) {
                return;
            }
            int type = pageItem.getType();
            // 2: picture-in-picture page, 3: split page
            switch (type) {
                case 2:
                    loadPipVideo(pageItem);
                    break;

                case 3:
                    loadSplitVideo(pageItem);
                    break;
            }
        }

        private void loadPipVideo(PagerModel pageItem) {
            // Reversal is done on the clone; for example a switched page [A, B] is read as [B, A],
            // making B the big stream.
            PagerModel orderedItem = pageItem.clone();
            if (mSwitched) {
                Collections.reverse(orderedItem.getVideoModelList());
            }
            YLog.i(TAG, "loadPipVideo switched "+mSwitched+","+ orderedItem);
            for (int i = 0; i < orderedItem.getVideoModelSize(); i++) {
                Integer vid = orderedItem.getVideoIdIndexOf(i);
                VideoSession.VideoType vType = orderedItem.getVideoTypeIndexOf(i);
                MeetingMemberInfo memberInfo = orderedItem.getRoomMemberIndexOf(i);
                // At the big index a remote stream is subscribed at full size only if its member
                // is sending video and the id is not already listed; a remote member with video
                // off is taken off the removal list but not subscribed, so it is neither added nor
                // dropped.
                if (i == BIG_VIDEO_INDEX)
                    switch (vType) {
                        case SHARE:
                            if (shareRemoveVid.contains(vid))
                                shareRemoveVid.remove(vid);

                            VideoSubscribe videoSubscribe = new VideoSubscribe(vid, mFullShareWidth, mFullShareHeight);
                            shareSubscribeList.add(videoSubscribe);
                            break;

                        case REMOTE:
                            if (remoteRemoveVid.contains(vid))
                                remoteRemoveVid.remove(vid);

                            if (memberInfo != null
                                && memberInfo.getVideoSendOn()) {
                                // This duplicate check exists only for the big stream; small
                                // remote tiles are added without it.
                                if (findVideoSubscribe(orderedItem.getVideoIdIndexOf(i), remoteSubscribeList) == null) {
                                    VideoSubscribe subscribe = new VideoSubscribe(vid, mFullVideoWidth, mFullVideoHeight);
                                    YLog.i(TAG, "REMOTE big videoSubscribe:" + subscribe);
                                    remoteSubscribeList.add(subscribe);
                                }
                            }
                            break;

                    }
                else
                    switch (vType) {
                        case SHARE:
                            if (shareRemoveVid.contains(vid))
                                shareRemoveVid.remove(vid);

                            VideoSubscribe videoSubscribe = new VideoSubscribe(vid, mFullShareWidth, mFullShareHeight);
                            shareSubscribeList.add(videoSubscribe);
                            break;

                        case REMOTE:
                            if (remoteRemoveVid.contains(vid))
                                remoteRemoveVid.remove(vid);

                            if (memberInfo != null && memberInfo.getVideoSendOn()) {
                                VideoSubscribe videoSubscribe1 = new VideoSubscribe(vid, mSubscribeSmallWidth, mSubscribeSmallHeight);
                                YLog.i(TAG, "REMOTE small videoSubscribe:" + videoSubscribe1);
                                remoteSubscribeList.add(videoSubscribe1);
                            }
                            break;
                    }
            }

        }

        /**
         * Every entry goes to the remote lists. For a maximized page [A, B] with A maximized and
         * sending, A is requested at full video size and B is put back on the removal list;
         * unmaximized, each sending member gets the split size.
         */
        private void loadSplitVideo(PagerModel pageItem) {
            for (int i = 0; i < pageItem.getVideoModelSize(); i++) {
                Integer vid = pageItem.getVideoIdIndexOf(i);
                pageItem.getVideoTypeIndexOf(i);
                MeetingMemberInfo memberInfo = pageItem.getRoomMemberIndexOf(i);
                // The id is first taken off the removal list so that the maximized branch can
                // re-add it once without duplicating an entry queued from the previous page.
                if (remoteRemoveVid.contains(vid))
                    remoteRemoveVid.remove(vid);
                if (pageItem.isIsMaximize()) {
                    if (memberInfo != null && memberInfo.getVideoSendOn() && pageItem.getMaximizeVideId() == vid) {
                        VideoSubscribe subscribe = new VideoSubscribe(vid, mFullVideoWidth, mFullVideoHeight);
                        remoteSubscribeList.add(subscribe);
                    } else {
                        remoteRemoveVid.add(vid);
                    }
                } else {
                    if (memberInfo != null && memberInfo.getVideoSendOn()) {
                        VideoSubscribe subscribe = new VideoSubscribe(vid, mSubscribeSpliteWidth, mSubscribeSpliteHeight);
                        remoteSubscribeList.add(subscribe);
                    }
                }
            }
        }

        /**
         * Logs the remote subscribe and remove ids, sends remote then share lists with the force
         * flag, then empties every list.
         */
        public void subscribe(boolean force) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("subscrib [");
            for (VideoSubscribe videoSubscribe : remoteSubscribeList) {
                buffer.append(videoSubscribe).append(",");
            }
            buffer.append("]");
            buffer.append(" - [");
            for (Integer i : remoteRemoveVid) {
                buffer.append(i).append(",");
            }
            buffer.append("]");
            YLog.i(TAG, buffer.toString());

            mApi.getMedia()
                    .setVideoSubscribe(remoteSubscribeList, remoteRemoveVid, force);

            mApi.getMedia()
                    .setShareSubscribe(shareSubscribeList, shareRemoveVid, force);

            remoteRemoveVid.clear();
            shareRemoveVid.clear();
            remoteSubscribeList.clear();
            shareSubscribeList.clear();
        }
    }

    /**
     * Linear search matching getEntity against the id; returns null when nothing matches,
     * including for an empty list.
     */
    private VideoSubscribe findVideoSubscribe(int vid, List<VideoSubscribe> subscribes) {
        for (VideoSubscribe subscribe : subscribes) {
            if (subscribe.getEntity() == vid)
                return subscribe;
        }
        return null;
    }


}
