/*
 * Keeps one video tile (MemberView) of a call screen in step with meeting and media state.
 * initialize registers listeners on the call and media-device services and, when the
 * resolution/fps setting is on, starts a one-second polling loop; uninitialize removes the
 * listeners and cancels pending work. Meeting and media callbacks update the bound member where
 * needed and trigger mRefreshUITask, whose runnable calls refresh. refresh picks a renderer by the
 * view's video type (local, share, remote or default), and the renderers set name placement, mic
 * state, role badge, feedback icon and the speaking border. refresh does nothing until initialize
 * has run, so binding a member earlier only stores it.
 */
package com.lanvilio.call.view.svc;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.devicemedia.DeviceMediaLsnAdapter;
import com.lanvilio.ylservice.call.devicemedia.IDeviceMediaListener;
import com.lanvilio.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CallStatistic;
import com.lanvilio.ylservice.model.VideoSession.VideoType;

import java.util.List;

public class SplitItemController {
    private static final String TAG = "MemberView";
    private MemberView mMemberView;
    private IHandlerGroup mApi;
    private MeetingMemberInfo mMemberModel;
    /**
     * Bound to the main looper, so the fps polling task always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set last in initialize and cleared in uninitialize; while false, refresh returns at once and
     * a repeated initialize is not blocked.
     */
    private boolean mInit = false;

    synchronized void initialize(MemberView controller) {
        // A second initialize call returns here, so listeners are not registered twice and a
        // second fps loop is not started.
        if (mInit) {
            return;  // 已经初始化
        }
        mMemberView = controller;
        // The active call is captured once here; every later meeting, media and statistics query
        // goes through this object.
        mApi = ServiceManager.getCallService().getActiveCall();
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        ServiceManager.getCallService().addMediaListener(mMediaListener);
        ServiceManager.getMediaDeviceService().addDeviceMediaListener(mMediaLsnrAdapter);
        // 分辨率/帧率
        if (ServiceManager.getSettingsService().isResolutionFpsOpen()) {
            controller.showResolutionFps();
            // One immediate statistics read, then the first timed read a second later;
            // refreshFpsTask keeps the loop going after that.
            showResolutinoFpsView(); // 立即刷新一次
            mHandler.postDelayed(refreshFpsTask, 1000);
        }
        mInit = true;
    }

    /**
     * Stores the model, then refreshes; before initialize the refresh is a no-op, so the tile
     * draws this member on the next refresh after initialization.
     */
    void bindMemberInfo(MeetingMemberInfo info) {
        mMemberModel = info;
        refresh();
    }

    /**
     * Runs whether or not initialize ran. It resets mInit, which lets a later initialize register
     * everything again.
     */
    synchronized void uninitialize() {
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        ServiceManager.getCallService().removeMediaListener(mMediaListener);
        ServiceManager.getMediaDeviceService().removeDeviceMediaListener(mMediaLsnrAdapter);
        // refreshFpsTask reposts itself, so removing it here is the only thing that ends the
        // polling loop.
        mHandler.removeCallbacks(refreshFpsTask);
        mRefreshUITask.cancel();
        mInit = false;
    }

    /**
     * Re-posts itself every 1000 ms until uninitialize removes it from the handler.
     */
    private final Runnable refreshFpsTask = new Runnable() {
        @Override
        public void run() {
            showResolutinoFpsView();
            mHandler.postDelayed(refreshFpsTask, 1000);
        }
    };

    /**
     * Listener callbacks call trigger on this task instead of calling refresh directly; its
     * runnable just calls refresh.
     */
    private final ThrottleTask mRefreshUITask = new ThrottleTask<>(new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    });

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onInteractiveUserUpdated(int changeType, List<MeetingMemberInfo> oldList, List<MeetingMemberInfo> newList) {
            // indexOf relies on MeetingMemberInfo.equals to find this tile's member in the new
            // list and swap in the fresher instance. If the member is absent, or no member is
            // bound, the old model is kept, but a refresh is still triggered.
            int index = newList.indexOf(mMemberModel);
            if (index >= 0) {
                mMemberModel = newList.get(index);
            }

            mRefreshUITask.trigger();
        }

        @Override
        public void onSelfInfoChange(int interactForbidReason, MeetingMemberInfo oldUserModel, MeetingMemberInfo newUserModel) {
            // Only a tile showing the local user takes the new self info; a tile not bound yet
            // shows nobody.
            if (mMemberModel != null && mMemberModel.getIsSelf()) {
                mMemberModel = newUserModel;
                mRefreshUITask.trigger();
            }
        }
    };

    /**
     * Incentive and speaker-list changes affect the speaking-border flag and the mic speaking
     * icon, so both only trigger a refresh.
     */
    private IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onIncentiveId(int incentiveId) {
            mRefreshUITask.trigger();
        }

        @Override
        public void onAudioSpeakerId(int conferenceId, List<Integer> speakerIdList) {
            mRefreshUITask.trigger();
        }
    };

    private final IDeviceMediaListener mMediaLsnrAdapter = new DeviceMediaLsnAdapter() {
        @Override
        public void onMicMuteChanged(boolean isMicMute) {
        }

        @Override
        public void onCameraMuteChanged(boolean isCameraOpen) {
        }
    };

    public void refresh() {
        if (!mInit) return;
        VideoType videoType = mMemberView.getVideoType();
        switch (videoType) {
            case LOCAL:
                refreshLocalUI();
                break;
            case SHARE:
                refreshShareUI();
                break;
            case REMOTE:
                refreshRemoteUI();
                break;
            default:
                refreshDefault();
                break;
        }
    }

    public void refreshLocalUI() {
        // For the local tile, role and feedback come from the meeting's self info, while the
        // border still uses mMemberModel's audio-incentive flag.
        MeetingMemberInfo userModel = mApi.getMeeting().selfGetInfo();
        ServiceManager.getMediaDeviceService();
        // Name and mic are updated before the null check, so they still refresh when self info is
        // unavailable.
        updateName();
        updateMicView();
        if (userModel == null) {
            return;
        }
        // Only HOST and CO_HOST show the role badge.
        if (MeetingMemberRole.HOST.equals(userModel.getRole()) || MeetingMemberRole.CO_HOST.equals((userModel.getRole()))) {
            mMemberView.showRole();
        } else {
            mMemberView.hideRole();
        }
        mMemberView.showFeedbackTypeIcon(userModel.getFeedbackType());
        mMemberView.setBorderViewVisible(mMemberModel != null && mMemberModel.getIsAudioIncentive());
    }

    public void refreshRemoteUI() {
        // An unbound remote tile is cleared; updateMicView hides the mic here because the model is
        // null.
        if (mMemberModel == null) {
            mMemberView.hideCenterName();
            updateMicView();
            mMemberView.hideNoVideo();
            mMemberView.hideRole();
            mMemberView.hideSmallName();
        } else {
            updateName();
            updateMicView();
            if (MeetingMemberRole.HOST.equals(mMemberModel.getRole()) || MeetingMemberRole.CO_HOST.equals(mMemberModel.getRole())) {
                mMemberView.showRole();
            } else {
                mMemberView.hideRole();
            }
            mMemberView.showFeedbackTypeIcon(mMemberModel.getFeedbackType());
            mMemberView.setBorderViewVisible(mMemberModel.getIsAudioIncentive());
        }
    }

    private void updateName() {
        if (null == mMemberModel) return;

        // 无视频，需要显示在中间位置的名字; 有视频需要显示在左下角的名字
        int useCenter = mMemberModel.getVideoSendOn() && mMemberModel.getVideoDeviceOn() ? 0 : 1;
        YLog.i(TAG, "getVideoSendOn：" + mMemberModel.getVideoSendOn()
                + "getVideoDeviceOn：" + mMemberModel.getVideoDeviceOn());
        if (useCenter != 0) {
            mMemberView.showCenterName(mMemberModel.getDisplayName());
            mMemberView.hideSmallName();
        } else {
            mMemberView.hideCenterName();
            mMemberView.showSmallName(mMemberModel.getDisplayName());
        }
    }

    /**
     * 更新麦克风UI
     */
    private void updateMicView() {
        // The mic source depends on the tile type: self info for LOCAL, mMemberModel for REMOTE.
        // For SHARE and default, userModel stays null and the mic is hidden.
        VideoType videoType = mMemberView.getVideoType();
        MeetingMemberInfo userModel = null;
        boolean isMicMute = false;
        if (videoType == VideoType.LOCAL) {
            // 本地用户
            userModel = mApi.getMeeting().selfGetInfo();
            if (userModel == null) {
                mMemberView.setMicHide();
                return;
            }
            isMicMute = !userModel.getAudioSendOn();
        } else if (videoType == VideoType.REMOTE) {
            userModel = mMemberModel;
            if (userModel == null) {
                mMemberView.setMicHide();
                return;
            }
            isMicMute = !(userModel.getAudioSendOn());
        }
        if (userModel == null) {
            mMemberView.setMicHide();
        } else {
            // A muted user shows the mute icon. An unmuted user shows speaking only if their user
            // id is in the current speaker list; otherwise setMicMute(false) shows the plain
            // unmuted state.
            if (isMicMute) {
                mMemberView.setMicMute(isMicMute);
            } else {
                List<Integer> speakList = mApi.getMedia().getSpeakerIdList();
                if (speakList.contains(userModel.getUserId())) {
                    mMemberView.setMicSpeaking();
                } else {
                    mMemberView.setMicMute(isMicMute);
                }
            }
        }
    }

    /**
     * A shared-content tile shows no name, role or border and sets the feedback icon to CANCEL.
     */
    public void refreshShareUI() {
        mMemberView.hideCenterName();
        updateMicView();
        mMemberView.hideNoVideo();
        mMemberView.hideRole();
        mMemberView.hideSmallName();
        mMemberView.setBorderViewVisible(false);
        mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.CANCEL);
    }

    /**
     * Same clearing as the share tile, but the feedback icon is set to INVALID.
     */
    public void refreshDefault() {
        mMemberView.hideCenterName();
        updateMicView();
        mMemberView.hideNoVideo();
        mMemberView.hideRole();
        mMemberView.hideSmallName();
        mMemberView.setBorderViewVisible(false);
        mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.INVALID);
    }

    /**
     * 更新分辨率和帧率
     */
    public void showResolutinoFpsView() {
        // The statistics arrive asynchronously, so the tile's video type is read when onSuccess
        // runs, not when the request was made.
        mApi.getMedia().getCallStatistic(new CallBack<CallStatistic, BizCodeModel>() {
            @Override
            public void onSuccess(CallStatistic callStatistic) {
                try {
                    if (callStatistic == null) {
                        logE("showResolutinoFpsView");
                        return;
                    }
                    if (mMemberView.getVideoType() == VideoType.REMOTE) {
                        List<CallStatistic.VideoChannel> recvList = callStatistic.getRecvVideoChannels();
                        YLog.i(TAG, "showResolutinoFpsView:REMOTE recvList=" + recvList.toString());
                        for (CallStatistic.VideoChannel videoChannel : recvList) {
                            // A remote tile matches a receive channel by the view's video id; if
                            // no channel matches, the label is left unchanged.
                            if (mMemberView.getVideoId() == videoChannel.getId()) {
                                // Example: a 1280 by 720 channel at 30 fps yields the label
                                // "分辨率：1280*720  帧率：30".
                                String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                                mMemberView.updateResolutionFps("分辨率：" + resolution + "  帧率：" + videoChannel.getFrameRate());
                                break;
                            }
                        }
                    } else if (mMemberView.getVideoType() == VideoType.SHARE) {
                        CallStatistic.VideoChannel shareRecvList = callStatistic.getRecvShareChannel();
                        String resolution = shareRecvList.getWidth() + "*" + shareRecvList.getHeight();
                        mMemberView.updateResolutionFps("分辨率：" + resolution + "  帧率：" + shareRecvList.getFrameRate());
                        YLog.i(TAG, "showResolutinoFpsView:SHARE shareRecvList=" + shareRecvList.toString());
                    } else if (mMemberView.getVideoType() == VideoType.LOCAL) {
                        CallStatistic.VideoChannel videoChannelStats = callStatistic.getSendVideoChannel();
                        String resolution = videoChannelStats.getWidth() + "*" + videoChannelStats.getHeight();
                        mMemberView.updateResolutionFps("分辨率：" + resolution + "  帧率：" + videoChannelStats.getFrameRate());
                        YLog.i(TAG, "showResolutinoFpsView:LOCAL videoChannelStats=" + videoChannelStats.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void logI(String text) {
        // Appends this controller's hashCode so log lines from different tiles can be told apart.
        YLog.i(TAG, text + " => [ " + this.hashCode() + "]");
    }

    private void logE(String text) {
        YLog.e(TAG, text + " => [ " + this.hashCode() + "]");
    }


}
