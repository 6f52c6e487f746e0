/*
 * Adapts the internal call and meeting services to the public IMeetingService. initialize
 * registers a meeting listener and a device-media listener and creates the feature controllers.
 * Those listeners fan their callbacks out to the registered IMeetingEvent, IAudioEvent and
 * IVideoEvent lists. join, start, leave, restore and host checks look up the talk router at
 * "/yltalk/router" on each call, and do nothing but log, or return a fixed value, when it is
 * absent. The controller getters return null until initialize has run, which LanvilioSdk does once
 * native init finishes.
 */
package com.lanvilio.sdk.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.call.CallEntrance;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.router.ITalkRouter;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.module.router.ModuleManager;
import com.lanvilio.sdk.base.call.IAudioEvent;
import com.lanvilio.sdk.base.call.IMeetingEvent;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.IVideoEvent;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingStatus;
import com.lanvilio.sdk.base.call.TelecomResponse;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.devicemedia.DeviceMediaLsnAdapter;
import com.lanvilio.ylservice.call.devicemedia.IDeviceMediaListener;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInviteType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService implements IMeetingService {

    private static final String TAG = "MeetingService";
    /**
     * Copy-on-write lists let a callback loop iterate a snapshot while add or remove calls come
     * from other threads, without ConcurrentModificationException.
     */
    private List<IMeetingEvent> mMeetingEvents;
    private List<IAudioEvent> mAudioEvents;
    private List<IVideoEvent> mVideoEvents;

    /**
     * Only the connected event and the three finish variants are forwarded. Any other event keeps
     * the adapter's behaviour.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingConnected(int mcuId) {
            // mcuId is not passed on, so listeners cannot tell which meeting connected.
            for (IMeetingEvent event : mMeetingEvents) {
                event.onConnected();
            }
        }

        @Override
        public void onMeetingFinished(int mcuId, int rcode, String reason, MeetingFinishEntity data) {
            // Runs the adapter's own handling first, then wraps rcode and reason into one
            // BizCodeModel for the listeners.
            super.onMeetingFinished(mcuId, rcode, reason, data);
            notifyFinish(BizCodeModel.create(rcode, reason));
        }

        @Override
        public void onMeetingFinishedByConflict(int mcuId, int rcode, String reason, String meetingNumber) {
            super.onMeetingFinishedByConflict(mcuId, rcode, reason, meetingNumber);
            notifyFinish(BizCodeModel.create(rcode, reason));
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int mcuId, int conflictType, String duration, int before) {
            super.onMeetingFinishedByBeforeHost(mcuId, conflictType, duration, before);
            // conflictType becomes the result code, while duration and before are not forwarded.
            notifyFinish(BizCodeModel.create(conflictType));
        }


    };

    /**
     * Mic and camera mute changes are relayed as audio and video mute events.
     */
    private final IDeviceMediaListener mDeviceMediaListener = new DeviceMediaLsnAdapter() {
        @Override
        public void onMicMuteChanged(boolean isMicMute) {
            for (IAudioEvent event : mAudioEvents) {
                event.onAudioMuteChanged(isMicMute);
            }
        }

        @Override
        public void onCameraMuteChanged(boolean isCameraMute) {
            for (IVideoEvent event : mVideoEvents) {
                event.onVideoMuteChanged(isCameraMute);
            }
        }
    };

    /**
     * Shared by all three finish callbacks, so listeners see a single onFinish whatever the finish
     * cause was.
     */
    private void notifyFinish(BizCodeModel result) {
        for (IMeetingEvent event : mMeetingEvents) {
            event.onFinish(result);
        }
    }

    /**
     * These stay null until initialize assigns them.
     */
    private IMeetingAudioController mMeetingAudioController;
    private IMeetingChatController mMeetingChatController;
    private IMeetingInviteController mMeetingInviteController;
    private IMeetingParticipantsController mMeetingParticipantsController;
    private IMeetingRecordController mMeetingRecordController;
    private IMeetingShareController mMeetingShareController;
    private IMeetingVideoController mMeetingVideoController;
    private IMeetingUIController mMeetingUIController;

    /**
     * The lists exist from construction, so listeners can be added before initialize.
     */
    public MeetingService() {
        mMeetingEvents = new CopyOnWriteArrayList<>();
        mAudioEvents = new CopyOnWriteArrayList<>();
        mVideoEvents = new CopyOnWriteArrayList<>();
    }

    @Override
    public int initialize() {
        // Each call registers the listeners again and replaces every controller with a new
        // instance.
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        ServiceManager.getMediaDeviceService().addDeviceMediaListener(mDeviceMediaListener);

        mMeetingAudioController = new MeetingAudioController();
        mMeetingChatController = new MeetingChatController();
        mMeetingInviteController = new MeetingInviteController();
        mMeetingParticipantsController = new MeetingParticipantsController();
        mMeetingRecordController = new MeetingRecordController();
        mMeetingShareController = new MeetingShareController();
        mMeetingVideoController = new MeetingVideoController();
        mMeetingUIController = new MeetingUIController();

        // A null result means no service is registered under that path.
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        if (router != null) {
            // With a router, feedback is turned off, the call service is started and 900200 is
            // returned. Without one, 408204 is returned, but the controllers above have still been
            // created.
            Oem.getInstance().setNoFeedback(true);
            router.startCallService(AppWrapper.getApp());
            return 900200;
        } else {
            return 408204;
        }
    }

    @Override
    public void joinMeetingWithoutLogin(Context context, MeetingRequest request) {
        // A null request is logged and ignored.
        if (request == null) {
            YLog.i(TAG, "joinMeetingWithoutLogin: request is null");
            return;
        }

        YLog.i(TAG, "joinMeetingWithoutLogin: request=" + request);

        //服务器地址补全 http(s):// 前缀
        String savedHost = StringUtils.getUrlWithHttp(request.getMeetingOptions().server);
        ServiceManager.getCallService().setMeetingDispatcher(savedHost);
        ServiceManager.getAccountService().setDispatcherHost(savedHost);
        YLog.i(TAG, "joinMeetingWithoutLogin: " + ServiceManager.getAccountService().getDispatcherHost());

        CallIntent intent = new CallIntent();
        String nickName = request.getUserInfo().nickName;
        // An empty or null nickname falls back to the device model. For example, nickName "" gives
        // a display name of Build.MODEL.
        intent.setDisplayName(TextUtils.isEmpty(nickName) ? Build.MODEL : nickName);
        //入会时是否打开摄像头和麦克风
        intent.setOpenCamera(request.getMeetingOptions().openCamera);
        intent.setOpenMic(request.getMeetingOptions().openMic);
        intent.setNumber(StringUtils.getShortNumberWithStar(request.getMeetingOptions().meetingId));
        intent.setPassword(request.getMeetingOptions().password);

        // Joins through CallEntrance rather than the router, so this path does not depend on the
        // router being present.
        CallEntrance.joinMeeting(context, intent);
    }

    @Override
    public int leave() {
        // Without a router this does nothing. The return value is -200 either way.
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        if (router != null) {
            // A null callback means the result of leaving is not reported here.
            router.getActiveHandler().getMeeting().leave(null);
        }
        return -200;
    }

    @Override
    public String joinTelecomMeeting(Context context, String param) {
        // Every path returns the response serialized as a JSON string, not an exception.
        TelecomResponse response = new TelecomResponse();
        MeetingRequest request;
        try {
            // If the JSON cannot be parsed, code 1058 is returned with a conversion message.
            request = YSonUtil.convertJson2Model(param, MeetingRequest.class);
        } catch (Exception e) {
            response.setCode(1058);
            response.setMessage("convert JsonString to JsonModel failed!");
            return YSonUtil.convertModel2Json(response);
        }

        // A missing account session also gives code 1058, with an offline message. Otherwise the
        // code is 512.
        if (ServiceManager.getAccountService().getAccountSession() == null) {
            response.setCode(1058);
            response.setMessage("joinMeeting failed when account is offline!");
            return YSonUtil.convertModel2Json(response);
        }

        response.setCode(512);
        return YSonUtil.convertModel2Json(response);
    }

    @Override
    public int join(Context context, MeetingRequest request) {
        // Unlike joinMeetingWithoutLogin, this does not set dispatcher hosts and has no nickname
        // fallback. The request must be non-null, and 0 is returned whether or not the router
        // exists.
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        if (router != null) {
            CallIntent callIntent = new CallIntent();
            callIntent.setOpenCamera(request.getMeetingOptions().openCamera);
            callIntent.setOpenMic(request.getMeetingOptions().openMic);
            callIntent.setNumber(StringUtils.getShortNumberWithStar(request.getMeetingOptions().meetingId));
            callIntent.setPassword(request.getMeetingOptions().password);
            callIntent.setDisplayName(request.getUserInfo().nickName);
            router.joinMeeting(context, callIntent);
        } else {
            YLog.i(TAG, "makeConference Error 408204");
        }
        return 0;
    }

    @Override
    public void start(Context context, MeetingRequest param) {
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        if (router != null) {
            // Only the camera and mic flags are used, and the invitee list is empty.
            router.createMeeting(context, param.getMeetingOptions().openCamera, param.getMeetingOptions().openMic, new ArrayList<>());
        } else {
            YLog.i(TAG, "makeConference Error 408204");
        }
    }

    @Override
    public MeetingMemberRole confGetCurRole() {
        // Reads from ServiceManager's active call rather than the router, so an active call must
        // exist.
        return ServiceManager.getActiveCall().getMeeting().selfGetRole();
    }

    @Override
    public MeetingStatus getMeetingStatus() {
        MeetingState meetingState = CallUiController.getInstance().getMeetingState();
        // TRY_JOIN_MEETING and PRE_MEETING both map to STATE_JOINING. Any state not listed maps to
        // STATE_IDLE.
        switch (meetingState) {
            case TRY_JOIN_MEETING:
            case PRE_MEETING:
                return MeetingStatus.STATE_JOINING;
            case IN_MEETING:
                return MeetingStatus.STATE_INMEETING;
            case FINISHING_MEETING:
                return MeetingStatus.STATE_FINISHING;
            default:
                return MeetingStatus.STATE_IDLE;
        }
    }

    @Override
    public boolean getIsHost() {
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        // Returns false when no router is registered.
        return router != null && router.getActiveHandler().getMeeting().selfIsHost();
    }

    @Override
    public void addMeetingEvent(IMeetingEvent meetingEvent) {
        // Duplicates are detected with contains, so a listener is called once per event even if it
        // is added twice.
        if (!mMeetingEvents.contains(meetingEvent)) {
            mMeetingEvents.add(meetingEvent);
        }
    }

    @Override
    public void addAudioEvent(IAudioEvent audioEvent) {
        if (!mAudioEvents.contains(audioEvent)) {
            mAudioEvents.add(audioEvent);
        }
    }

    @Override
    public void addVideoEvent(IVideoEvent videoEvent) {
        if (!mVideoEvents.contains(videoEvent)) {
            mVideoEvents.add(videoEvent);
        }
    }

    @Override
    public void removeMeetingEvent(IMeetingEvent meetingEvent) {
        mMeetingEvents.remove(meetingEvent);
    }

    @Override
    public void removeAudioEvent(IAudioEvent audioEvent) {
        mAudioEvents.remove(audioEvent);
    }

    @Override
    public void removeVideoEvent(IVideoEvent videoEvent) {
        mVideoEvents.remove(videoEvent);
    }

    @Override
    public boolean meetingInviteContact(ArrayList<String> nodeIdList, CallBack<Void, BizCodeModel> callBack) {
        // Node ids are invited with the SUBJECTID type, and the outcome arrives through callBack.
        // The return value is always true.
        ServiceManager.getActiveCall().getMeeting().invite(nodeIdList, MeetingInviteType.SUBJECTID, callBack);
        return true;
    }


    @Override
    public boolean restoreCallUI(Context context) {
        ITalkRouter router = (ITalkRouter) ModuleManager.getService("/yltalk/router");
        if (router != null) {
            // Returns true even when the router is missing and nothing is restored.
            router.restoreCallActivity(context);
        } else {
            YLog.i(TAG, "restoreCallUI Error 408204");
        }

        return true;
    }

    @Override
    public IMeetingAudioController getMeetingAudioController() {
        return mMeetingAudioController;
    }

    @Override
    public IMeetingVideoController getMeetingVideoController() {
        return mMeetingVideoController;
    }

    @Override
    public IMeetingInviteController getMeetingInviteController() {
        return mMeetingInviteController;
    }

    @Override
    public IMeetingShareController getMeetingShareController() {
        return mMeetingShareController;
    }

    @Override
    public IMeetingRecordController getMeetingRecordController() {
        return mMeetingRecordController;
    }

    @Override
    public IMeetingChatController getMeetingChatController() {
        return mMeetingChatController;
    }

    @Override
    public IMeetingParticipantsController getMeetingParticipantsController() {
        return mMeetingParticipantsController;
    }

    @Override
    public IMeetingUIController getMeetingUIController() {
        return mMeetingUIController;
    }
}
