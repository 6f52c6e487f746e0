/*
 * Picks the first step of a call from the call type in the controller's call intent. Each branch
 * may start the shared audio manager. It then sets the UI mode (meeting or phone) and its
 * sub-state on the controller and fires the matching notify calls. Finally it hands control on
 * with nextStep: to a permission check, to a credential fetch or, when an incoming call cannot be
 * activated, to the phone error step. Every value is set before its notify call, so listeners read
 * the new state.
 */
package com.lanvilio.call.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.audio.VcAudioManager;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.model.PreMeetingState;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.BizCodeModel;

public class PreparedStep extends AbsStep {
    @Override
    Void execute(Object data) {
        // Runs the base step's work first; the data argument is not used by this step.
        super.execute(null);

        CallIntent callIntent = mController.getCallIntent();

        // Call types not listed reach the default branch, which changes no state and queues no
        // next step, so the flow stops here for them.
        switch (callIntent.getCallType()) {
            case 1:
            case 12:
                // Unlike the other meeting branches, this one checks permissions next instead of
                // fetching credentials.
                VcAudioManager.getInstance().start();
                mController.setCallUiState(CallUiState.MEETING);
                mController.notifyCallUiSate();
                mController.setMeetingState(MeetingState.PRE_MEETING);
                mController.setPreMeetingState(PreMeetingState.LOADING);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
                mController.nextStep(new CheckPermissionStep());
                break;
            case 2:
            case 4:
                VcAudioManager.getInstance().start();
            // Types 2 and 4 start audio and then fall through into this shared branch; type 9
            // enters here directly and does not start audio.
            case 9:
                mController.setCallUiState(CallUiState.MEETING);
                mController.notifyCallUiSate();
                mController.setMeetingState(MeetingState.PRE_MEETING);
                mController.setPreMeetingState(PreMeetingState.LOADING);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
                mController.nextStep(new GetCredentialStep());
                break;
            // Does the same work as the 2 and 4 path, kept as its own case.
            case 3:
                VcAudioManager.getInstance().start();
                mController.setCallUiState(CallUiState.MEETING);
                mController.notifyCallUiSate();
                mController.setMeetingState(MeetingState.PRE_MEETING);
                mController.setPreMeetingState(PreMeetingState.LOADING);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
                mController.nextStep(new GetCredentialStep());
                break;
            // Phone path: audio starts, the UI switches to phone mode in the permission-check
            // state, and the permission check step runs next.
            case 5:
            case 7:
            case 10:
                VcAudioManager.getInstance().start();
                mController.setCallUiState(CallUiState.PHONE);
                mController.notifyCallUiSate();
                mController.setPhoneState(PhoneState.PHONE_PERMISSION_CHECK);
                mController.notifyPhoneStateChange();
                mController.nextStep(new CheckPermissionStep());
                break;
            // Incoming phone path: the phone window is shown and the incoming id is recorded
            // before the call service is asked to activate it.
            case 6:
            case 11:
                mController.setCallUiState(CallUiState.PHONE);
                mController.notifyCallUiSate();
                mController.getPhoneUI().showPhoneCallWindow();
                mController.setActivePhoneId(callIntent.getIncomingId());
                mController.setPhoneState(PhoneState.PHONE_INCOMING);
                mController.notifyPhoneStateChange();
                // If the call service cannot make this id the active call, the flow moves to the
                // phone error step with biz code 902404; on success no next step is queued here.
                if (!ServiceManager.getCallService().setActiveCall(callIntent.getIncomingId())) {
                    YLog.i("CallUiController", "finish Phone by not exist!");
                    PhoneErrorStep.Params params = new PhoneErrorStep.Params();
                    params.setBizCodeModel(BizCodeModel.create(902404));
                    mController.nextStep(new PhoneErrorStep(), params);
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public String toString() {
        return "PreparedStep{}";
    }
}
