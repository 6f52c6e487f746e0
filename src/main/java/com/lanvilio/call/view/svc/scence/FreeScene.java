/*
 * Builds the pages of a meeting's free layout on a background worker, then gives them to the scene
 * manager and subscribes video for the current page. layout takes one of two paths. The
 * lobby/webinar path keeps a single page. The in-meeting path sorts members by join time, lets
 * addPagePip rank candidates by PipRule into a first page of up to two views, and lets
 * addPageSplite append pages of four interactive members. mPagerModelList, mLastSubscribeIndex and
 * mCurrentModel are rewritten on each pass before finish reads them.
 */
package com.lanvilio.call.view.svc.scence;

import android.os.AsyncTask;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.PriorityThreadFactory;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.view.svc.PagerModel;
import com.lanvilio.call.view.svc.SubscribeManager;
import com.lanvilio.call.view.svc.UnitVideoModel;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.VideoSession.VideoType;
import com.lanvilio.ylservice.ytms.VersionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FreeScene extends BaseScene{

    private static final String TAG = "FreeScene";
    /**
     * Layout jobs are posted to this single-thread executor, so their run steps execute one at a
     * time in submission order instead of rebuilding the page list concurrently.
     */
    private static final Executor mSingleExecutor =
            Executors.newSingleThreadExecutor(new PriorityThreadFactory("FreeScene", -2));
    /**
     * Scratch list of picture-in-picture candidates; each addPagePip call clears and refills it,
     * and addPipModel then sorts it by rule.
     */
    private final List<PipAvailableMember> mAvailableMemberInfos = new ArrayList<>();

    private static boolean DEBUG = true;
    /**
     * Page whose video is subscribed when a layout finishes; the lobby path sets it directly, the
     * meeting path picks it by mLastSubscribeIndex.
     */
    private PagerModel mCurrentModel;
    /**
     * Handle to the most recently posted layout job, kept so the next layout call can cancel it.
     */
    private AsyncTask layoutTask = null;
    private Comparator<MeetingMemberInfo> comparator;

    public FreeScene(ScenceManager scenceManager){
        super(scenceManager);
        DEBUG = VersionHelper.isDebug();
        comparator = new Comparator<MeetingMemberInfo>() {

            @Override
            public int compare(MeetingMemberInfo o1, MeetingMemberInfo o2) {
                long t1 = o1.getJoinTime();
                long t2 = o2.getJoinTime();
                // Orders members by ascending join time; comparing instead of subtracting avoids
                // narrowing a long difference to int, which could overflow and flip the sign.
                return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
            }
        };
    }

    @Override
    public void layout(final MeetingPagerController.Param mParams) {

        // Cancels an earlier layout that may still be pending, so its result is less likely to be
        // published after this newer one.
        if (layoutTask != null){
            layoutTask.cancel(true);
        }

        layoutTask = ThreadPool.postJob(new Job<Void>("layout") {

            @Override
            public Void run() {
                if (DEBUG) {
                    YLog.i(TAG, "[layout] begin Meeting.isInit " + mApi.getMeeting().isInit() + " , supportSVC " + mApi.getMedia().supportVideoSubscribe());
                }
                List<MeetingMemberInfo> roomMembers = mMemberAction.getMembersAll();
                // The lobby/webinar check runs first, and the full meeting layout runs only when
                // it declines.
                if (layoutWhenInLobbyOrWebinar(roomMembers)) {
                    YLog.i(TAG, "[layout] When InLobby Or Webinar");
                }else {
                    layoutWhenInMeeting(roomMembers);
                }
                return null;
            }

            @Override
            public void finish(Void aVoid) {
                StringBuilder builder = new StringBuilder();
                builder.append("[layout] finish").append(" PagerModelList.Size:")
                        .append(mPagerModelList.size());
                if (mCurrentModel != null) {
                    builder.append(", subScribe current PagerModel:")
                            .append(mCurrentModel.toString());
                }else{
                    builder.append(", mCurrentModel is null");
                }

                YLog.i(TAG, builder.toString());
                // Pages are published before the subscription, so the subscribed model is one of
                // the pages just sent.
                mManager.notifyPageData(mPagerModelList);
                SubscribeManager.getInstance().subScribeVideo(mCurrentModel, true);

                // remainTask runs once and is then cleared, so a reused Param does not run it
                // again on a later layout.
                if (mParams != null && mParams.remainTask != null){
                    mParams.remainTask.run();
                    mParams.remainTask = null;
                }
            }
        }, mSingleExecutor);

    }

    /**
     * Counts members that are not null, not INVALID and not in the lobby; e.g. three members with
     * one in the lobby and one INVALID give availableSize 1.
     */
    private boolean layoutWhenInLobbyOrWebinar(List<MeetingMemberInfo> roomMembers) {
        int availableSize = 0;
        for (MeetingMemberInfo member : roomMembers) {
            if (member == null) continue;
            if (MeetingMemberRole.INVALID.equals(member.getRole())) continue;
            if (!member.getInLobby()) availableSize++;
        }

        MeetingMemberInfo selfMember = mApi.getMeeting().selfGetInfo();
        // && binds tighter than ||, so this reads (self is audience and nobody is available) or
        // self is in the lobby; a null self info falls through to the meeting layout.
        if (selfMember != null && (MeetingMemberRole.AUDIENCE.equals(selfMember.getRole()) && availableSize == 0 || selfMember.getInLobby())) {
            // 自己是观众且availableSize == 0，或目前在lobby里：只保留一个单页
            YLog.i(TAG, "mLoadMembersTask selfMember is audience or availableSize == 0 or selfMember is in lobby");
            // The page list becomes one page of type 2, the same type addPagePip uses, and that
            // page is made current.
            mPagerModelList.clear();
            PagerModel pagerModel = new PagerModel();
            pagerModel.setType(2);

            mCurrentModel = pagerModel;

            mPagerModelList.add(pagerModel);

            return true;
        }
        return false;
    }

    private void layoutWhenInMeeting(List<MeetingMemberInfo> roomMembers) {

        if (roomMembers != null) {
            // Sorting in place also orders the list addPagePip scans, which lets it take the first
            // qualifying member as the earliest joiner.
            Collections.sort(roomMembers, comparator);
            StringBuilder builder = new StringBuilder();
            builder.append("[layoutWhenInMeeting] ").append("total roomMembers size:").append(roomMembers.size());
            YLog.i(TAG, builder.toString());

            mPagerModelList.clear();

            // An audience self gets only the first page; split pages are built only for other
            // roles.
            boolean selfIsAudience = MeetingMemberRole.AUDIENCE.equals(ServiceManager.getActiveCall().getMeeting().selfGetRole());

            addPagePip(roomMembers, selfIsAudience);

            if (!selfIsAudience) {
                // The interactive list is sorted separately because it is a different list from
                // roomMembers.
                List<MeetingMemberInfo> otherMembers = mMemberAction.getInteractiveMembers();
                Collections.sort(otherMembers, comparator);

                // Self, if present, moves to index 0 so that after the join-time sort the first
                // split page starts with the local view.
                if (otherMembers.contains(mMemberAction.getSelfInfo())) {
                    otherMembers.remove(mMemberAction.getSelfInfo());
                    otherMembers.add(0, mMemberAction.getSelfInfo());
                }

                addPageSplite(otherMembers);
            }
        }

        // Clamps the remembered page index when the list shrank; e.g. index 3 with two pages
        // becomes 1.
        if (mLastSubscribeIndex >= mPagerModelList.size() && mPagerModelList.size() >= 1) {
            mLastSubscribeIndex = mPagerModelList.size() - 1;
        }

        // The page at the clamped index becomes the one subscribed in finish.
        mCurrentModel = mPagerModelList.get(mLastSubscribeIndex);
    }

    private void addPagePip(List<MeetingMemberInfo> roomMembers, boolean selfIsAudience) {
        // These incentive ids are matched against user ids below to find the current and previous
        // voice-incentive members.
        int inspired = mApi.getMedia().getAvailableAudioIncentiveId();
        int preInspired = mApi.getMedia().getPreAvailableAudioIncentiveId();
        MeetingMemberInfo inspiredMember = null;
        MeetingMemberInfo preInspiredMember = null;

        boolean receivingShare = ServiceManager.getActiveCall().getMeeting().getIsReceivingShare();
        boolean receivingWhiteBoard = ServiceManager.getCoopService().isReceivingWhiteBoard();

        MeetingMemberInfo currentSpeaker = null;
        MeetingMemberInfo shareMember = null;
        MeetingMemberInfo focusedMember = null;
        MeetingMemberInfo earliestMember = null;  // 记录最早进入的memberInfo
        boolean hasShareSending = false;
        boolean hasFocused = false;
        boolean hasCurrentInspired = false;
        boolean hasPreInspired = false;
        boolean hasEarliestMember = false;

        // One pass records the last spotlighted member, the last remote share sender, self, both
        // incentive members and the first member who is neither self nor audience.
        for (MeetingMemberInfo member : roomMembers) {

            // 筛选出 焦点 & 辅流 & 本地 & 语音激励 & 第一入会者
            if (member.getSpotLight()) {
                hasFocused = true;
                focusedMember = member;
            }

            if (member.getShareSending() && !mMemberAction.getIsSelf(member.getUserId())) {
                hasShareSending = true;
                shareMember = member;
            }

            if (member.getIsSelf()) {
                currentSpeaker = member;
            }

            if (member.getUserId() == inspired) {
                hasCurrentInspired = true;
                inspiredMember = member;
            }

            if (member.getUserId() == preInspired) {
                hasPreInspired = true;
                preInspiredMember = member;
            }

            // 找出第一入会者， 即自己和观众之外的第一个， 因为地址簿是排序后的， 所以第一个就是最早入会的成员
            if (!hasEarliestMember && !(member.getIsSelf() || member.getRole().equals(MeetingMemberRole.AUDIENCE))) {
                // The flag keeps only the first qualifying member in join order; later matches are
                // ignored.
                hasEarliestMember = true;
                earliestMember = member;
            }
        }

        // 自己不应该显示在小窗口位置
        roomMembers.remove(currentSpeaker);

        // Add order here does not matter, because addPipModel sorts the candidates by rule value.
        mAvailableMemberInfos.clear();

        StringBuilder logBuilder = new StringBuilder("[filter result] {");

        // A remote share counts only while this device is receiving a share.
        if (receivingShare && hasShareSending) {
            mAvailableMemberInfos.add(new PipAvailableMember(shareMember, VideoType.SHARE, PipRule.SHARE));
            logBuilder.append("辅流->name:").append(shareMember.getDisplayName()).append(", id:").append(shareMember.getUserId()).append("; ");
        }

        // 焦点
        if (hasFocused) {
            // A spotlight on self uses the local stream type but keeps the FOCUS rule, unlike the
            // incentive entries, which switch to the LOCAL rule.
            VideoType videoType = focusedMember.getIsSelf() ? VideoType.LOCAL : VideoType.REMOTE;
            mAvailableMemberInfos.add(new PipAvailableMember(focusedMember, videoType, PipRule.FOCUS));
            logBuilder.append("焦点->name:").append(focusedMember.getDisplayName()).append(", id:").append(focusedMember.getUserId()).append("; ");
        }

        // 语音激励时， 显示语音激励那个人
        if (hasCurrentInspired) {
            VideoType videoType;
            PipRule pipRule;
            // When self is the incentive speaker, the entry takes LOCAL, the largest rule value,
            // so it sorts after every other candidate.
            if (inspiredMember.getIsSelf()){
                YLog.e(TAG, "convert to PipRule.LOCAL 语音激励:-" + inspiredMember.getDisplayName());
                videoType = VideoType.LOCAL;
                pipRule = PipRule.LOCAL;
            }else{
                videoType = VideoType.REMOTE;
                pipRule = PipRule.INSPIRED;
            }

            mAvailableMemberInfos.add(new PipAvailableMember(inspiredMember, videoType, pipRule));
            logBuilder.append("语音激励->name:").append(inspiredMember.getDisplayName()).append(", id:").append(inspiredMember.getUserId()).append(";");
        }
        if (hasPreInspired) {
            VideoType videoType;
            PipRule pipRule;

            if (preInspiredMember.getIsSelf()){
                YLog.e(TAG, "convert to PipRule.LOCAL Pre语音激励:-" + preInspiredMember.getDisplayName());
                videoType = VideoType.LOCAL;
                pipRule = PipRule.LOCAL;
            }else{
                videoType = VideoType.REMOTE;
                pipRule = PipRule.PRE_INSPIRED;
            }

            mAvailableMemberInfos.add(new PipAvailableMember(preInspiredMember, videoType, pipRule));
            logBuilder.append("Pre语音激励->name:").append(preInspiredMember.getDisplayName()).append(", id:").append(preInspiredMember.getUserId()).append(";");
        }

        // 最早入会者
        if (hasEarliestMember) {
            mAvailableMemberInfos.add(new PipAvailableMember(earliestMember, VideoType.REMOTE, PipRule.FIRST_MEMBER));
            logBuilder.append("最早入会者->name:").append(earliestMember.getDisplayName()).append(", id:").append(earliestMember.getUserId()).append(";");
        }

        logBuilder.append("}");
        YLog.i(TAG, logBuilder.toString());

        PagerModel pagerModel = new PagerModel();
        pagerModel.setType(2);

        // addPipModel fills at most two views; the steps below may then add or drop one.
        addPipModel(pagerModel, selfIsAudience);

        // 补充本地画面
        if (!selfIsAudience) {
            // Adds self's local view when the page is empty or holds only one non-local view; e.g.
            // a single remote share gets self as the second view, while two views or one local
            // view are left as they are.
            int size = pagerModel.getVideoModelList().size();
            if (size == 0 || size == 1 && pagerModel.getVideoModelList().get(0).getVideoType() != VideoType.LOCAL) {
                if (currentSpeaker != null) {
                    YLog.i(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL");
                    pagerModel.addMeetingLocalModel(currentSpeaker);
                } else {
                    YLog.e(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL failed! cos of null currentMember");
                }
            }
        }

        // When the user setting hides the small window, entry 1, the second view, is removed.
        if (!ServiceManager.getSettingsService().isDisplayPipSmallWindow()) {
            YLog.w(TAG, "[addPipModel] remove small window, cos of the personalSetting dun need show small window!");
            pagerModel.remove(1);
        }

        mPagerModelList.add(pagerModel);

        if (currentSpeaker == null) {
            YLog.e("MeetingPagerController", "orderInFree currentMember is null!");
        } else {
            // Self was removed above and goes back at index 0, so the caller's roomMembers ends up
            // with self first.
            roomMembers.add(0, currentSpeaker);

        }
    }

    /**
     * 添加pipModel
     * @param pagerModel
     * @param selfIsAudience
     */
    private void addPipModel(PagerModel pagerModel, boolean selfIsAudience) {

        // These describe the entry that filled the first slot and decide whether a second entry
        // may follow it.
        VideoType preAddedType = VideoType.INVALID;
        PipRule preAddedRule = PipRule.DEFAULT;

        // Ascending rule value gives the order SHARE, FOCUS, INSPIRED, PRE_INSPIRED, FIRST_MEMBER,
        // LOCAL; the values are small, so the subtraction cannot overflow.
        Collections.sort(mAvailableMemberInfos, new Comparator<PipAvailableMember>() {
            @Override
            public int compare(PipAvailableMember left, PipAvailableMember right) {
                return left.rule.value - right.rule.value;
            }
        });

        int preAddSourceId = -1;
        for (int i = 0; i < mAvailableMemberInfos.size(); i++) {
            PipAvailableMember member = mAvailableMemberInfos.get(i);
            MeetingMemberInfo memberInfo = member.memberInfo;

            int pagerModelSize = pagerModel.getVideoModelList().size();
            int userId = memberInfo.getUserId();
            int shareSourceId = memberInfo.getShareSourceId();
            int videoSourceId = memberInfo.getVideoSourceId();

            if (pagerModelSize >= 2) {
                break;
            } else if (pagerModelSize == 0) {
                // 添加first
                UnitVideoModel newModel = new UnitVideoModel(userId);
                newModel.setMeetingMemberInfo(memberInfo)
                        .setVideoSourceId(videoSourceId)
                        .setShareSourceId(shareSourceId)
                        .setVideoType(member.type);

                // addUnitVideoModel may drop an audience entry and leave size 0, so the next
                // candidate is tried as first again and overwrites the preAdded values.
                addUnitVideoModel(newModel, pagerModel);

                preAddSourceId = newModel.getSourceId();
                preAddedType = member.type;
                preAddedRule = member.rule;

                YLog.i(TAG, "[addPipModel] [add] first pagerModel, rule:" + member.rule + " videoType:" + member.type + " name:"+ member.memberInfo.getDisplayName());
            } else if (pagerModelSize == 1) {

                // An audience viewer gets a second view only after a share; e.g. if FOCUS fills
                // the first slot, the page keeps one view.
                if (selfIsAudience && preAddedRule != PipRule.SHARE) {
                    YLog.e(TAG, "[addPipModel] [skip], self is audience, preAddedRule is not SHARE,do not need add second pagerModel");
                    break;
                }

                UnitVideoModel newModel = new UnitVideoModel(userId);
                newModel.setMeetingMemberInfo(memberInfo).
                        setVideoSourceId(videoSourceId).
                        setShareSourceId(shareSourceId).
                        setVideoType(member.type);

                // 排除一下否决掉与上一个相同的
                if (preAddSourceId == newModel.getSourceId() && preAddedType == member.type) {
                    YLog.e(TAG, "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:" + member.type + " name:" + member.memberInfo.getDisplayName());
                    continue;
                } else {

                    // 上一个规则不可重复时不再添加第二个，辅流，焦点都除外
                    if (!preAddedRule.mEchelonRepeatable) {
                        YLog.e(TAG, "[addPipModel] [skip], when preAddedRule.mRepeatable = false, it means no more rule can be joined to the small except LOCAL, preAddedRule:" + preAddedRule + " videoType:" + member.type + " name:" + member.memberInfo.getDisplayName());
                        break;
                    }

                    addUnitVideoModel(newModel, pagerModel);

                    YLog.i(TAG, "[addPipModel] [add] second pagerModel, rule:" + member.rule + " videoType:" + member.type + " name:" + member.memberInfo.getDisplayName());
                }
            }
        }
    }

    private void addUnitVideoModel(UnitVideoModel model, PagerModel pagerModel) {
        int inspired = mApi.getMedia().getAvailableAudioIncentiveId();

        // 观众仅在是语音激励那个人时添加
        boolean isAudience = MeetingMemberRole.AUDIENCE.equals(model.getMeetingMemberInfo().getRole());
        // Audience entries are added only when they are the current incentive speaker; entries of
        // every other role are always added.
        if (isAudience){
            if (model.getMeetingMemberInfo().getUserId() == inspired){
                pagerModel.addMeetingModel(model);
            }
        }else {
            pagerModel.addMeetingModel(model);
        }
    }

    private void addPageSplite(List<MeetingMemberInfo> otherMembers) {
        // A single interactive member yields no split page; an empty list yields none either,
        // because the loop never runs.
        if (otherMembers.size() == 1) {
            // 当会议中只有一个成员时，不再添加分屏页
            return;
        }

        PagerModel pagerModel = null;
        for (int i = 0; i < otherMembers.size(); i++) {
            // A new page of type 3 starts at every fourth member; e.g. six members give pages of
            // four and two.
            if (i % 4 == 0) { // 分页
                pagerModel = new PagerModel();
                pagerModel.setType(3);
                mPagerModelList.add(pagerModel);
            }

            MeetingMemberInfo memberInfo = otherMembers.get(i);
            // Self's tile uses the local stream and every other tile uses the remote stream.
            VideoType videoType = memberInfo.getIsSelf() ? VideoType.LOCAL : VideoType.REMOTE;
            UnitVideoModel newModel = new UnitVideoModel(memberInfo.getUserId());
            newModel.setMeetingMemberInfo(memberInfo).
                    setVideoSourceId(memberInfo.getVideoSourceId()).
                    setShareSourceId(memberInfo.getShareSourceId()).
                    setVideoType(videoType);
            pagerModel.addMeetingModel(newModel);
        }
    }
    private void testFakeList(List<MeetingMemberInfo> roomMembers) {
        List<MeetingMemberInfo> addRoomMembers = new ArrayList<>(roomMembers);
        for (int i = 0; i<100; i++){
            roomMembers.addAll(addRoomMembers);
        }
    }
}
