/*
 * A process-wide singleton that leads a call through its steps and keeps its state. The
 * constructor registers the meeting and call listeners with the call service. start refuses a new
 * call unless the UI state is IDLE, stores the intent and runs the first step. Each step reaches
 * the controller through nextStep. The setters only store a state; callers then call the matching
 * notify method, which tells every listener. A meeting that connects becomes IN_MEETING and shows
 * its screen. A meeting that ends goes through finishMeeting and resetMeeting, which release the
 * media, keep the intent for a retry and return every state to IDLE.
 */
package com.lanvilio.call.step;

import android.app.Activity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.call.PhoneCallActivity;
import com.lanvilio.call.audio.VcAudioManager;
import com.lanvilio.call.listener.CallStateListener;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.model.PreMeetingState;
import com.lanvilio.call.ui.DefaultMeetingUI;
import com.lanvilio.call.ui.IMeetingUIProxy;
import com.lanvilio.call.ui.IPhoneUIProxy;
import com.lanvilio.call.view.svc.SubscribeManager;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.permission.PermissionUtils;
import com.lanvilio.push.LanvilioNotification;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.CallLsnrAdapter;
import com.lanvilio.ylservice.call.ICallListener;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.devicemedia.CaptureSize;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInviteType;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Leads a call from its intent through the steps into the meeting, keeps the call's state, tells
 * the listeners about it, and has the UI proxy open the screens.
 */
public class CallUiController {
    private static final String TAG = "CallUiController";
    private static CallUiController sInstance;

    /**
     * A copy-on-write list, so a listener may add or remove itself during a notify loop without
     * breaking the iteration.
     */
    private final List<CallStateListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * This starts as an empty intent, is replaced by start, and is made empty again by
     * resetMeeting, so the current call's intent is always read here.
     */
    private CallIntent mCallIntent = new CallIntent();
    /**
     * This stays null until the first meeting has been reset.
     */
    private CallIntent mLastCallIntent;
    private CallUiState mCallUiState = CallUiState.IDLE;
    private MeetingState mMeetingState = MeetingState.IDLE;
    private PreMeetingState mPreMeetingState = PreMeetingState.IDLE;
    private PhoneState mPhoneState = PhoneState.IDLE;
    private String mActivePhoneId;
    private IMeetingUIProxy mMeetingUIProxy;
    /**
     * The phone screen is fixed, unlike the meeting proxy, which the app can replace.
     */
    private final IPhoneUIProxy mPhoneUI = new IPhoneUIProxy() {
        @Override
        public void showPhoneCallWindow() {
            PhoneCallActivity.start(AppWrapper.getApp());
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            // The states are set before the notify, so listeners receive IN_MEETING. The invites
            // are read from the current call's intent.
            setMeetingState(MeetingState.IN_MEETING);
            setPreMeetingState(PreMeetingState.IDLE);
            notifyMeetingStateChange();
            ForegroundService.start(AppWrapper.getApp());
            inviteAll(mCallIntent.getInvites());
            getMeetingUIProxy().showMeetingCallWindow();
        }

        @Override
        public void onMeetingFinished(int talkId, int rcode, String reason, MeetingFinishEntity data) {
            // An rcode equal to SUCCESS gives a null error, so finishMeeting shows the "finished"
            // toast instead of an error dialog.
            finishMeeting(rcode == BizCodeModel.SUCCESS ? null : BizCodeModel.create(rcode, reason));
        }

        @Override
        public void onMeetingFinishedByConflict(int talkId, int rcode, String reason, String meetingNumber) {
            finishMeeting(BizCodeModel.create(rcode, reason));
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int talkId, int conflictType, String duration, int before) {
            // Here the conflict type itself serves as the error code.
            finishMeeting(BizCodeModel.create(conflictType));
        }
    };

    /** An incoming call that the engine tells of rings through the steps as an incoming type. */
    private final ICallListener mCallListener = new CallLsnrAdapter() {
        @Override
        public void onCallIncoming(String callId) {
            // An incoming call goes through start like any other call, so it is refused while
            // another call is under way.
            CallIntent callIntent = new CallIntent();
            callIntent.setCallType(CallIntent.TYPE_INCOMING_CALL);
            callIntent.setIncomingId(callId);
            start(callIntent);
        }
    };

    private CallUiController() {
        // Because the instance is a singleton, these listeners are registered once per process and
        // never removed.
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        ServiceManager.getCallService().addCallListener(mCallListener);
    }

    public static synchronized CallUiController getInstance() {
        if (sInstance == null) {
            sInstance = new CallUiController();
        }
        return sInstance;
    }

    /**
     * Starts the way into a call. While another call is under way the new one is refused.
     */
    public boolean start(CallIntent callIntent) {
        // For example, while the UI state is MEETING, an incoming call from the listener above
        // returns false and is dropped.
        if (mCallUiState != CallUiState.IDLE) {
            YLog.w(TAG, "start refused, call state " + mCallUiState);
            return false;
        }
        mCallIntent = callIntent;
        nextStep(new PreparedStep());
        return true;
    }

    public void nextStep(AbsStep step) {
        nextStep(step, null);
    }

    public void nextStep(AbsStep step, Object params) {
        // The controller is set before execute, because a step uses it to read the intent and to
        // call nextStep.
        step.mController = this;
        step.execute(params);
    }

    public IHandlerGroup getActiveHandler() {
        return ServiceManager.getActiveCall();
    }

    public CallIntent getCallIntent() {
        return mCallIntent;
    }

    /** The intent of the call that ended last, to try it again. */
    public CallIntent getLastCallIntent() {
        return mLastCallIntent;
    }

    public void setMeetingUIProxy(IMeetingUIProxy proxy) {
        mMeetingUIProxy = proxy;
    }

    /** The app's proxy, or the SDK's own screens when the app set none. */
    public synchronized IMeetingUIProxy getMeetingUIProxy() {
        // Without an app proxy, the default one is made on first use. A later setMeetingUIProxy
        // replaces it.
        if (mMeetingUIProxy == null) {
            mMeetingUIProxy = new DefaultMeetingUI();
        }
        return mMeetingUIProxy;
    }

    public IPhoneUIProxy getPhoneUI() {
        return mPhoneUI;
    }

    public void addUiStateChangeListener(CallStateListener listener) {
        // A listener that is already registered is not added again, so it is called once per
        // notify.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeUiStateChangeListener(CallStateListener listener) {
        mListeners.remove(listener);
    }

    public CallUiState getCallUiState() {
        return mCallUiState;
    }

    public void setCallUiState(CallUiState callUiState) {
        // This stores the state without telling anyone; notifyCallUiSate must follow.
        mCallUiState = callUiState;
    }

    public void notifyCallUiSate() {
        for (CallStateListener listener : mListeners) {
            listener.onCallStateChange(mCallUiState);
        }
    }

    public MeetingState getMeetingState() {
        return mMeetingState;
    }

    public void setMeetingState(MeetingState meetingState) {
        mMeetingState = meetingState;
    }

    public void notifyMeetingStateChange() {
        for (CallStateListener listener : mListeners) {
            listener.onMeetingStateChange(mMeetingState);
        }
    }

    public void setPreMeetingState(PreMeetingState preMeetingState) {
        mPreMeetingState = preMeetingState;
    }

    /** While the meeting is loading, the proxy may show that it waits. */
    public void notifyPreMeetingStateChange(int code, String msg) {
        // The code and message are only logged; the window is the same for any code.
        YLog.i(TAG, "preMeetingState " + mPreMeetingState + " " + code + " " + msg);
        if (mPreMeetingState == PreMeetingState.LOADING) {
            getMeetingUIProxy().showWaitingPremeetingWindow();
        }
    }

    public PhoneState getPhoneState() {
        return mPhoneState;
    }

    public void setPhoneState(PhoneState phoneState) {
        mPhoneState = phoneState;
    }

    public void notifyPhoneStateChange() {
        for (CallStateListener listener : mListeners) {
            listener.onPhoneStateChange(mPhoneState);
        }
    }

    public void setActivePhoneId(String phoneId) {
        mActivePhoneId = phoneId;
    }

    public String getActivePhoneId() {
        return mActivePhoneId;
    }

    /**
     * Turns the microphone on, asking for its permission first when needed.
     */
    public void openMic(Activity activity) {
        // Either the microphone is unmuted with no callback, or the permission is requested; the
        // same call never does both.
        if (PermissionUtils.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            getActiveHandler().getMeeting().selfUnmute(null);
        } else {
            PermissionUtils.applyPermission(activity, PermissionHelper.PermissionModelFactory.AUDIO);
        }
    }

    /**
     * Turns the camera on, asking for its permission first when needed.
     */
    public void openCamera(Activity activity) {
        if (PermissionUtils.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            // Camera capture is set up before video is turned on.
            ServiceManager.getMediaDeviceService().initializeCameraCapture(CaptureSize.getMeetingCaptureSize());
            getActiveHandler().getMeeting().selfSetVideoOn(null);
        } else {
            PermissionUtils.applyPermission(activity, PermissionHelper.PermissionModelFactory.CAMERA);
        }
    }

    /**
     * Leaves the meeting (its end then comes as an event) or, before it began, gives the attempt up.
     */
    public void exitMeetingState() {
        // Once the meeting is initialised, leaving it is enough; the end arrives through
        // onMeetingFinished, which resets everything.
        if (getActiveHandler().getMeeting().isInit()) {
            getActiveHandler().getMeeting().leave(null);
            return;
        }
        // Before that, the reset runs only when something has started. For example, a
        // TRY_JOIN_MEETING state resets, but an all-IDLE state does nothing.
        if (mMeetingState != MeetingState.IDLE || mCallUiState == CallUiState.MEETING) {
            resetMeeting();
        }
    }

    /** Answers the ringing call; once the engine has taken it up, the call is established. */
    public void answerPhone() {
        getActiveHandler().getCall().answer(new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void data) {
                // Audio starts and the state is announced before the phone screen opens, so the
                // screen finds the call established.
                VcAudioManager.getInstance().start();
                setPhoneState(PhoneState.PHONE_ESTABLISH);
                notifyPhoneStateChange();
                getPhoneUI().showPhoneCallWindow();
            }

            @Override
            public void onFailure(BizCodeModel error) {
                PhoneErrorStep.Params params = new PhoneErrorStep.Params();
                params.setBizCodeModel(error);
                nextStep(new PhoneErrorStep(), params);
            }
        });
    }

    /** Declines or ends the call. */
    public void exitPhoneState() {
        // With no call there is nothing to hang up, and no notification is sent.
        if (mPhoneState == PhoneState.IDLE) {
            return;
        }
        getActiveHandler().getCall().hangup();
        mActivePhoneId = null;
        mPhoneState = PhoneState.IDLE;
        notifyPhoneStateChange();
        // The UI state returns to IDLE only when the phone screen was in use; a meeting's UI state
        // is left as it is.
        if (mCallUiState == CallUiState.PHONE) {
            VcAudioManager.getInstance().stop();
            mCallUiState = CallUiState.IDLE;
            notifyCallUiSate();
        }
    }

    public void hidePushNotifyication() {
        LanvilioNotification.getInstance().removeTalkNotification();
    }

    /**
     * Gathers the contacts of all non-null invites into one request. For example, invites with 2
     * and 1 contacts give one invite of 3 ids; no ids send no request.
     */
    private void inviteAll(List<InviteInfoModel> invites) {
        ArrayList<String> ids = new ArrayList<>();
        for (InviteInfoModel invite : invites) {
            if (invite != null) {
                ids.addAll(invite.getContacts());
            }
        }
        if (!ids.isEmpty()) {
            getActiveHandler().getMeeting().invite(ids, MeetingInviteType.SUBJECTID, null);
        }
    }

    private void finishMeeting(BizCodeModel error) {
        // Listeners first hear FINISHING_MEETING, then IDLE from resetMeeting.
        setMeetingState(MeetingState.FINISHING_MEETING);
        notifyMeetingStateChange();
        resetMeeting();
        if (error != null) {
            getMeetingUIProxy().showErrorDialog(error);
        } else if (!Oem.getInstance().isNoMeetingEndMessage()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_finished);
        }
    }

    private void resetMeeting() {
        VcAudioManager.getInstance().stop();
        ServiceManager.getMediaDeviceService().uninitializeCameraCapture();
        SubscribeManager.getInstance().release();
        ForegroundService.stop(AppWrapper.getApp());
        // The ending intent is kept before it is replaced, so getLastCallIntent can retry it.
        mLastCallIntent = mCallIntent;
        mCallIntent = new CallIntent();
        mPreMeetingState = PreMeetingState.IDLE;
        // The meeting state is reset and announced before the UI state, so meeting listeners hear
        // of IDLE first.
        mMeetingState = MeetingState.IDLE;
        notifyMeetingStateChange();
        mCallUiState = CallUiState.IDLE;
        notifyCallUiSate();
    }
}
