/*
 * Creates a pager controller over the video pager view and asks it to lay out the members whenever
 * a meeting, media or call event may change the picture. Those events are connecting, interactive
 * user updates, the user's lobby or role changes, a new incentive id, and received shares starting
 * or stopping. layout runs only after the bar is initialised and the meeting reports isInit;
 * events before then are skipped. The controller is released when the meeting finishes and again
 * in destroy.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.CallLsnrAdapter;
import com.lanvilio.ylservice.call.ICallListener;
import com.lanvilio.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

import java.util.List;

/**
 * The meeting's videos: the members are laid out on the pages again whenever who is there, who
 * speaks or who shares changes.
 */
public class VideoContent extends AbsBar {
    private MeetingPagerController mPagerController;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            layout();
        }

        @Override
        public void onMeetingFinished(int talkId, int rcode, String reason, MeetingFinishEntity data) {
            // Releasing here frees the pages as soon as the meeting finishes, without waiting for
            // destroy.
            mPagerController.release();
        }

        @Override
        public void onInteractiveUserUpdated(int changeType, List<MeetingMemberInfo> oldList, List<MeetingMemberInfo> newList) {
            layout();
        }

        @Override
        public void onSelfLobbyChange(int talkId, boolean selfLobby) {
            layout();
        }

        @Override
        public void onSelfRoleChange(int talkId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf) {
            layout();
        }
    };

    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onIncentiveId(int incentiveId) {
            // A new incentive id from the media layer also triggers a re-layout.
            layout();
        }
    };

    private final ICallListener mCallListener = new CallLsnrAdapter() {
        @Override
        public void onShareRecvStart(int talkId) {
            // A share that starts or stops being received changes what the pages show, so both
            // events re-layout.
            layout();
        }

        @Override
        public void onShareRecvStop(int talkId) {
            layout();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        // Created before any listener is added, because every callback goes through
        // mPagerController.
        mPagerController = new MeetingPagerController(uiProvider.getVideoPagerView());
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        ServiceManager.getCallService().addMediaListener(mMediaListener);
        ServiceManager.getCallService().addCallListener(mCallListener);
        // Lays out at once if the meeting is already initialised; otherwise the guard in layout
        // skips this call and a later event does the work.
        layout();
    }

    private void layout() {
        // mInit is an inherited flag. Both conditions must hold, so callbacks that arrive before
        // init finishes or before the meeting is ready do nothing.
        if (mInit && ServiceManager.getActiveCall().getMeeting().isInit()) {
            mPagerController.layout();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // All three listeners added in init are removed before the controller is released.
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        ServiceManager.getCallService().removeMediaListener(mMediaListener);
        ServiceManager.getCallService().removeCallListener(mCallListener);
        mPagerController.release();
    }
}
