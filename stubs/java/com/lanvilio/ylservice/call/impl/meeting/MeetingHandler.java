// Stand-in for the meeting engine's meeting handler (the native engine and the meeting server are
// not rebuilt here): the meeting the user is in, kept in memory. Every change is sent to the call
// service's listeners on the main thread, as the engine would.
package com.lanvilio.ylservice.call.impl.meeting;

import com.lanvilio.aqua.meetingcontrol.MeetingControl;
import com.lanvilio.aqua.meetingusers.types.ShareOptions;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.CallService;
import com.lanvilio.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInviteType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.ylservice.call.impl.meeting.meetinghelper.MeetingControlHelper;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.MeetingInfo;
import com.lanvilio.ylservice.model.MeetingIpCallInfo;
import com.lanvilio.ylservice.model.MeetingPstnInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MeetingHandler implements IMeetingHandlerListener {
    /** onInteractiveUserUpdated change types. */
    public static final int MEMBER_JOINED = 1;
    public static final int MEMBER_LEFT = 2;
    public static final int MEMBER_CHANGED = 3;
    private static final int NOT_ALLOWED = 900599;
    private static final AtomicInteger sNextTalkId = new AtomicInteger(1);

    private final CallService mCallService;
    private final List<MeetingMemberInfo> mMembers = new CopyOnWriteArrayList<>();
    private final List<MeetingChatMessage> mChatMessages = new CopyOnWriteArrayList<>();
    /** The meeting's transcription; only a transcription service adds to it, and this engine has none. */
    final List<SubtitleEntity> mSubtitleRecords = new CopyOnWriteArrayList<>();
    int mTalkId;
    private boolean mInit;
    private long mJoinTime;
    private String mNumber = "";
    private String mPassword = "";
    private MeetingMemberInfo mSelf;
    private MeetingChatPermission mChatPermission = MeetingChatPermission.ALL;
    private boolean mSubtitleAvailable;
    private MeetingControlHelper mControlHelper;

    public MeetingHandler(CallService callService) {
        mCallService = callService;
        mControlHelper = new MeetingControlHelper(this, "0", this);
    }

    /**
     * The engine has joined the meeting: self and the members already in it are present.
     */
    public void connect(String number, String password, MeetingMemberInfo self, List<MeetingMemberInfo> others) {
        mTalkId = sNextTalkId.getAndIncrement();
        mNumber = number;
        mPassword = password == null ? "" : password;
        mSelf = self;
        mJoinTime = self.getJoinTime();
        mChatPermission = MeetingChatPermission.ALL;
        mChatMessages.clear();
        mSubtitleRecords.clear();
        mMembers.clear();
        mMembers.addAll(others);
        mMembers.add(self);
        String cid = String.valueOf(mTalkId);
        MeetingControl.open(cid);
        mControlHelper = new MeetingControlHelper(this, cid, this);
        mControlHelper.initialize();
        mInit = true;
        ServiceManager.getMediaDeviceService().setMicMute(!self.getAudioSendOn());
        ServiceManager.getMediaDeviceService().setCameraMute(!self.getVideoSendOn());
        final int talkId = mTalkId;
        final List<MeetingMemberInfo> members = getMembers();
        mCallService.notifyMeeting(l -> l.onMeetingConnected(talkId));
        mCallService.notifyMeeting(l -> l.onInteractiveUserCountChange(talkId, 0, getInteractiveUserCount()));
        mCallService.notifyMeeting(l -> l.onInteractiveUserUpdated(MEMBER_JOINED, new ArrayList<>(), members));
    }

    /** Another member came into the meeting (the meeting server's news). */
    void memberJoined(MeetingMemberInfo member) {
        final List<MeetingMemberInfo> oldList = getMembers();
        final int oldCount = getInteractiveUserCount();
        mMembers.add(member);
        final List<MeetingMemberInfo> newList = getMembers();
        final int newCount = getInteractiveUserCount();
        final int talkId = mTalkId;
        mCallService.notifyMeeting(l -> l.onInteractiveUserCountChange(talkId, oldCount, newCount));
        mCallService.notifyMeeting(l -> l.onInteractiveUserUpdated(MEMBER_JOINED, oldList, newList));
    }

    private void finish(final int rcode, final String reason) {
        final int talkId = mTalkId;
        final MeetingFinishEntity entity = new MeetingFinishEntity((System.currentTimeMillis() - mJoinTime) / 1000);
        mInit = false;
        mMembers.clear();
        mSelf = null;
        mControlHelper.uninitialize();
        MeetingControl.close(String.valueOf(talkId));
        ServiceManager.getActiveCall().getMedia().reset();
        mCallService.notifyMeeting(l -> l.onMeetingFinished(talkId, rcode, reason, entity));
    }

    /** Changes self, then tells the listeners with the snapshot before and after. */
    private void changeSelf(Runnable change) {
        final MeetingMemberInfo oldSelf = mSelf.copy();
        final List<MeetingMemberInfo> oldList = getMembers();
        change.run();
        final MeetingMemberInfo newSelf = mSelf.copy();
        final List<MeetingMemberInfo> newList = getMembers();
        final int talkId = mTalkId;
        mCallService.notifyMeeting(l -> l.onSelfInfoChange(talkId, oldSelf, newSelf));
        mCallService.notifyMeeting(l -> l.onInteractiveUserUpdated(MEMBER_CHANGED, oldList, newList));
    }

    public boolean isInit() {
        return mInit;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public String getMeetingNumber() {
        return mNumber;
    }

    public String getMeetingPassword() {
        return mPassword;
    }

    /** What an invitation to this meeting tells. */
    public MeetingInfo getMeetingInfo() {
        return new MeetingInfo(mNumber, mNumber, "", "", new ArrayList<MeetingPstnInfo>(), new ArrayList<MeetingIpCallInfo>());
    }

    public boolean isPracticeSession() {
        return mInit && mControlHelper.getPracticeSession();
    }

    /** A snapshot of everybody in the meeting, self included. */
    public List<MeetingMemberInfo> getMembers() {
        List<MeetingMemberInfo> list = new ArrayList<>();
        for (MeetingMemberInfo member : mMembers) {
            list.add(member.copy());
        }
        return list;
    }

    public MeetingMemberInfo selfGetInfo() {
        return mSelf == null ? null : mSelf.copy();
    }

    public MeetingMemberRole selfGetRole() {
        return mSelf == null ? MeetingMemberRole.INVALID : mSelf.getRole();
    }

    public boolean selfIsHost() {
        return selfGetRole() == MeetingMemberRole.HOST;
    }

    public boolean selfInLobby() {
        return mSelf != null && mSelf.getInLobby();
    }

    public boolean isWebinar() {
        return false;
    }

    public int getInteractiveUserCount() {
        int count = 0;
        for (MeetingMemberInfo member : mMembers) {
            if (member.getRole() != MeetingMemberRole.AUDIENCE && !member.getInLobby()) {
                count++;
            }
        }
        return count;
    }

    public <T> void leave(CallBack<T, BizCodeModel> callBack) {
        if (!mInit) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        finish(BizCodeModel.SUCCESS, "");
        Engine.reply(callBack, BizCodeModel.SUCCESS, null);
    }

    public <T> void selfMute(CallBack<T, BizCodeModel> callBack) {
        setAudio(false, callBack);
    }

    public <T> void selfUnmute(CallBack<T, BizCodeModel> callBack) {
        setAudio(true, callBack);
    }

    private <T> void setAudio(final boolean on, CallBack<T, BizCodeModel> callBack) {
        if (!mInit) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        if (mSelf.getAudioSendOn() != on) {
            changeSelf(() -> mSelf.setAudioSendOn(on));
            ServiceManager.getMediaDeviceService().setMicMute(!on);
        }
        Engine.reply(callBack, BizCodeModel.SUCCESS, null);
    }

    public <T> void selfSetVideoOff(CallBack<T, BizCodeModel> callBack) {
        setVideo(false, callBack);
    }

    public <T> void selfSetVideoOn(CallBack<T, BizCodeModel> callBack) {
        setVideo(true, callBack);
    }

    private <T> void setVideo(final boolean on, CallBack<T, BizCodeModel> callBack) {
        if (!mInit) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        if (mSelf.getVideoSendOn() != on) {
            changeSelf(() -> {
                mSelf.setVideoSendOn(on);
                mSelf.setVideoDeviceOn(on);
            });
            ServiceManager.getMediaDeviceService().setCameraMute(!on);
        }
        Engine.reply(callBack, BizCodeModel.SUCCESS, null);
    }

    public MeetingChatPermission getChatPermission() {
        return mChatPermission;
    }

    /** Only a host or co-host may change what attendees may chat. */
    public <T> void setAttendeeChatPermission(final MeetingChatPermission permission, CallBack<T, BizCodeModel> callBack) {
        MeetingMemberRole role = selfGetRole();
        if (!mInit || (role != MeetingMemberRole.HOST && role != MeetingMemberRole.CO_HOST)
                || permission == MeetingChatPermission.INVALID) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        final MeetingChatPermission old = mChatPermission;
        mChatPermission = permission;
        final int talkId = mTalkId;
        mCallService.notifyMeeting(l -> l.onChatPermissionChanged(talkId, old, permission));
        Engine.reply(callBack, BizCodeModel.SUCCESS, null);
    }

    /** Whether self may write to the whole meeting now. */
    public boolean canSendGroupChat() {
        MeetingMemberRole role = selfGetRole();
        if (role == MeetingMemberRole.HOST || role == MeetingMemberRole.CO_HOST) {
            return true;
        }
        return mChatPermission == MeetingChatPermission.ALL || mChatPermission == MeetingChatPermission.PUBLIC;
    }

    public List<MeetingChatMessage> getChatMessages() {
        return new ArrayList<>(mChatMessages);
    }

    public void sendChatMessage(String content, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        if (!mInit || !canSendGroupChat() || content == null || content.trim().isEmpty()) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        final MeetingChatMessage message = new MeetingChatMessage(mSelf.copy(), content, System.currentTimeMillis());
        mChatMessages.add(message);
        final int talkId = mTalkId;
        mCallService.notifyMeeting(l -> l.onChatMessageReceived(talkId, message));
        Engine.reply(callBack, BizCodeModel.SUCCESS, message);
    }

    /** The invited are called; nobody of them has answered yet. */
    public void invite(ArrayList<String> ids, MeetingInviteType type, CallBack<Void, BizCodeModel> callBack) {
        Engine.reply(callBack, mInit && ids != null && !ids.isEmpty() ? BizCodeModel.SUCCESS : NOT_ALLOWED, null);
    }

    public boolean getIsReceivingShare() {
        for (MeetingMemberInfo member : mMembers) {
            if (member.getShareSending() && !member.getIsSelf()) {
                return true;
            }
        }
        return false;
    }

    public <T> void startSendShare2(ShareOptions options, CallBack<T, BizCodeModel> callBack) {
        setShare(true, callBack);
    }

    public <T> void stopSendShare(CallBack<T, BizCodeModel> callBack) {
        setShare(false, callBack);
    }

    private <T> void setShare(final boolean on, CallBack<T, BizCodeModel> callBack) {
        if (!mInit || mSelf.getShareSending() == on) {
            Engine.reply(callBack, NOT_ALLOWED, null);
            return;
        }
        changeSelf(() -> mSelf.setShareSending(on));
        final int talkId = mTalkId;
        mCallService.notifyCall(l -> {
            if (on) {
                l.onShareSendStart(talkId);
            } else {
                l.onShareSendStop(talkId);
            }
        });
        Engine.reply(callBack, BizCodeModel.SUCCESS, null);
    }

    public boolean getShareAnnotateEnable() {
        return false;
    }

    public boolean getShowAvatar() {
        return false;
    }

    public MeetingLobbySetting getLobbySetting() {
        return new MeetingLobbySetting(false);
    }

    public boolean getLock() {
        return false;
    }

    /** The engine has no transcription service. */
    public boolean isAsrServiceAvailable() {
        return false;
    }

    public List<SubtitleEntity> getSubtitleRecords() {
        return new ArrayList<>(mSubtitleRecords);
    }

    public void setSubtitleAvailable(boolean available) {
        mSubtitleAvailable = available;
    }

    public boolean isSubtitleAvailable() {
        return mSubtitleAvailable;
    }

    public int getFontSize() {
        return mControlHelper.getFontSize();
    }

    public BarrageModel.Position getBarragePosition() {
        return mControlHelper.getBarragePosition();
    }

    public String getBarrageContent() {
        return mControlHelper.getBarrageContent();
    }

    public int getBarrageDuration() {
        return mControlHelper.getBarrageDuration();
    }

    /** No receiver while no caption is set. */
    public Receiver getBarrageReceiver() {
        return mInit && mControlHelper.getBarrageDuration() > 0 ? mControlHelper.getBarrageReceiver() : null;
    }

    public MeetingRtmpStatus getRtmpStatus() {
        return mInit ? mControlHelper.getRtmpStatus() : MeetingRtmpStatus.STOP;
    }

    @Override
    public void onRtmpStatusChange(MeetingRtmpStatus oldStatus, MeetingRtmpStatus newStatus, boolean fromSelf) {
    }

    @Override
    public void onYoutubeLiveStreamStateChanged(YoutubeLiveStatus oldStatus, YoutubeLiveStatus newStatus, boolean fromSelf) {
    }

    @Override
    public void onThirdPartyLiveStreamStateChanged(ThirdPartyLiveStatus oldStatus, ThirdPartyLiveStatus newStatus, boolean fromSelf) {
    }

    @Override
    public void onBarrageUpdated(final int talkId) {
        mCallService.notifyMeeting(l -> l.onBarrageUpdated(talkId));
    }

    @Override
    public void onRecordNotifyChanged(int talkId, RecordTipNotifyState state) {
    }
}
