// Stand-in for the meeting engine's call service (the native engine and the meeting server are not
// rebuilt here). The server's part is played in memory: it knows each meeting number and its
// password, and a meeting joined by number holds its host, who started it. A meeting started here
// has the user as host. While the SDK is not authorised, every meeting request is refused.
package com.lanvilio.ylservice.call;

import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.account.AccountService;
import com.lanvilio.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CredentialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class CallService {
    /** A request without a server, number or credential. */
    public static final int ERR_PARAM = 900599;
    /** The meeting has another password. */
    public static final int ERR_PASSWORD = 901309;
    private static final String HOST_NAME = "主持人";
    private static final Map<String, String> sMeetingPasswords = new ConcurrentHashMap<>();
    private static final AtomicInteger sNextNumber = new AtomicInteger(9000001);

    private final List<IMeetingListener> mMeetingListeners = new CopyOnWriteArrayList<>();
    private final List<ICallListener> mCallListeners = new CopyOnWriteArrayList<>();
    private final List<IMediaListener> mMediaListeners = new CopyOnWriteArrayList<>();
    private final List<String> mIncomingCallIds = new CopyOnWriteArrayList<>();
    private final HandlerGroup mActiveCall = new HandlerGroup(this);
    private String mMeetingDispatcher = "";

    public void addMeetingListener(IMeetingListener listener) {
        if (!mMeetingListeners.contains(listener)) {
            mMeetingListeners.add(listener);
        }
    }

    public void removeMeetingListener(IMeetingListener listener) {
        mMeetingListeners.remove(listener);
    }

    public void addCallListener(ICallListener listener) {
        if (!mCallListeners.contains(listener)) {
            mCallListeners.add(listener);
        }
    }

    public void removeCallListener(ICallListener listener) {
        mCallListeners.remove(listener);
    }

    public void addMediaListener(IMediaListener listener) {
        if (!mMediaListeners.contains(listener)) {
            mMediaListeners.add(listener);
        }
    }

    public void removeMediaListener(IMediaListener listener) {
        mMediaListeners.remove(listener);
    }

    /** Sends an event to the meeting listeners on the main thread. */
    public void notifyMeeting(final Consumer<IMeetingListener> event) {
        Engine.post(() -> {
            for (IMeetingListener listener : mMeetingListeners) {
                event.accept(listener);
            }
        });
    }

    public void notifyCall(final Consumer<ICallListener> event) {
        Engine.post(() -> {
            for (ICallListener listener : mCallListeners) {
                event.accept(listener);
            }
        });
    }

    public void notifyMedia(final Consumer<IMediaListener> event) {
        Engine.post(() -> {
            for (IMediaListener listener : mMediaListeners) {
                event.accept(listener);
            }
        });
    }

    /** The active call; idle (its meeting not initialised) while the user is in no meeting. */
    public IHandlerGroup getActiveCall() {
        return mActiveCall;
    }

    public void setMeetingDispatcher(String host) {
        mMeetingDispatcher = host == null ? "" : host;
    }

    public String getMeetingDispatcher() {
        return mMeetingDispatcher;
    }

    /**
     * A pushed incoming call: the engine fetches it and tells the call listeners that it rings;
     * refused while unauthorised.
     */
    public void makeApnsCall(final String callId) {
        if (AccountService.isAuthorized() && !TextUtils.isEmpty(callId) && !mIncomingCallIds.contains(callId)) {
            mIncomingCallIds.add(callId);
            notifyCall(l -> l.onCallIncoming(callId));
        }
    }

    /** Makes a ringing call the active call, to be answered or hung up there. */
    public boolean setActiveCall(String incomingId) {
        boolean ringing = mIncomingCallIds.remove(incomingId);
        if (ringing) {
            mActiveCall.getCall().ring(incomingId);
        }
        return ringing;
    }

    private String server() {
        return TextUtils.isEmpty(mMeetingDispatcher) ? ServiceManager.getAccountService().getDispatcherHost() : mMeetingDispatcher;
    }

    /**
     * Asks the meeting server for the credential of a meeting number: refused while unauthorised,
     * without a server or number, or when the meeting has another password.
     */
    public void getCredential(String number, String password, CallBack<CredentialModel, BizCodeModel> callBack) {
        int code = BizCodeModel.SUCCESS;
        String server = server();
        String known = TextUtils.isEmpty(number) ? null : sMeetingPasswords.get(number);
        if (!AccountService.isAuthorized()) {
            code = AccountService.UNAUTHORIZED;
        } else if (TextUtils.isEmpty(server) || TextUtils.isEmpty(number)) {
            code = ERR_PARAM;
        } else if (known != null && !known.equals(password == null ? "" : password)) {
            code = ERR_PASSWORD;
        } else if (known == null) {
            sMeetingPasswords.put(number, password == null ? "" : password);
        }
        CredentialModel credential = null;
        if (code == BizCodeModel.SUCCESS) {
            credential = new CredentialModel();
            credential.setMeetingNumber(number);
            credential.setLocation(server);
            credential.setCredential(Integer.toHexString((number + "@" + server).hashCode()));
        }
        Engine.reply(callBack, code, credential);
    }

    /** Joins the meeting of a credential, where its host already is. */
    public void joinMeeting(CredentialModel credential, String displayName, boolean openCamera, boolean openMic,
                            CallBack<Void, BizCodeModel> callBack) {
        int code = check(credential == null || TextUtils.isEmpty(credential.getMeetingNumber()));
        if (code == BizCodeModel.SUCCESS) {
            long now = System.currentTimeMillis();
            MeetingMemberInfo host = new MeetingMemberInfo(1, HOST_NAME, MeetingMemberRole.HOST, false, now - 60000);
            host.setEndpointType(MeetingEndpointType.DESKTOP);
            host.setAudioSendOn(true);
            host.setVideoSendOn(true);
            host.setVideoDeviceOn(true);
            String number = credential.getMeetingNumber();
            mActiveCall.getMeeting().connect(number, sMeetingPasswords.get(number),
                    self(2, displayName, MeetingMemberRole.ATTENDEE, openCamera, openMic, now),
                    Collections.singletonList(host));
        }
        Engine.reply(callBack, code, null);
    }

    /** Starts a new meeting with the user as its host. */
    public void createMeeting(String displayName, boolean openCamera, boolean openMic,
                              CallBack<CredentialModel, BizCodeModel> callBack) {
        int code = check(false);
        CredentialModel credential = null;
        if (code == BizCodeModel.SUCCESS) {
            String number = String.valueOf(sNextNumber.getAndIncrement());
            sMeetingPasswords.put(number, "");
            credential = new CredentialModel();
            credential.setMeetingNumber(number);
            mActiveCall.getMeeting().connect(number, "",
                    self(1, displayName, MeetingMemberRole.HOST, openCamera, openMic, System.currentTimeMillis()),
                    new ArrayList<MeetingMemberInfo>());
        }
        Engine.reply(callBack, code, credential);
    }

    private int check(boolean missing) {
        if (!AccountService.isAuthorized()) {
            return AccountService.UNAUTHORIZED;
        }
        if (missing || mActiveCall.getMeeting().isInit()) {
            return ERR_PARAM;
        }
        return BizCodeModel.SUCCESS;
    }

    private static MeetingMemberInfo self(int userId, String name, MeetingMemberRole role, boolean camera, boolean mic, long joinTime) {
        MeetingMemberInfo self = new MeetingMemberInfo(userId, name, role, true, joinTime);
        self.setVideoSendOn(camera);
        self.setVideoDeviceOn(camera);
        self.setAudioSendOn(mic);
        return self;
    }
}
