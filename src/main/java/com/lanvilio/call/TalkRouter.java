package com.lanvilio.call;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.audio.VcAudioManager;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.router.ITalkRouter;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.List;

/**
 * The talk module as ModuleManager hands it out under "/yltalk/router".
 */
public class TalkRouter implements ITalkRouter {

    /** Readies the call side: the controller starts following the engine's meetings and calls. */
    @Override
    public void startCallService(Application application) {
        CallUiController.getInstance();
        VcAudioManager.getInstance();
    }

    @Override
    public void joinMeeting(Context context, CallIntent callIntent) {
        CallEntrance.joinMeeting(context, callIntent);
    }

    @Override
    public void createMeeting(Context context, boolean openCamera, boolean openMic, List<InviteInfoModel> invites) {
        CallEntrance.createMeeting(context, openCamera, openMic, invites);
    }

    @Override
    public IHandlerGroup getActiveHandler() {
        return CallUiController.getInstance().getActiveHandler();
    }

    /** Brings the meeting's screen back while the user is in a meeting. */
    @Override
    public void restoreCallActivity(Context context) {
        if (CallUiController.getInstance().getMeetingState() == MeetingState.IN_MEETING) {
            CallUiController.getInstance().getMeetingUIProxy().showMeetingCallWindow();
        }
    }

    /**
     * This SDK has no directory of room systems to pick from, so nothing is opened; the meet-now
     * screen shows this entry only when Oem offers other terminals.
     */
    @Override
    public void inviteThirdClient(Activity activity, InviteInfoModel selected, int requestCode) {
        YLog.w("TalkRouter", "inviteThirdClient: no terminal directory");
    }
}
