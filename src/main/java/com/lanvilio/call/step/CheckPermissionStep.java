/*
 * Takes the call from permissions to the server request. Without audio permission it opens the
 * permission screen and stops. Otherwise it decides whether the camera starts, marks the meeting
 * TRY_JOIN_MEETING and either creates a meeting or joins one with the intent's credential. A
 * failure from either request goes through fail, which ends the attempt and shows the error.
 * Success only stores a new meeting's credential; the meeting's connection arrives through the
 * controller's meeting listener.
 */
package com.lanvilio.call.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.call.PermissionActivity;
import com.lanvilio.call.check.CallCheck;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.permission.PermissionUtils;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.devicemedia.CaptureSize;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CredentialModel;

/**
 * Without the call's permissions the permission screen asks for them (and runs this step again);
 * with them the meeting is started or joined. The camera starts on only when it may be used.
 */
public class CheckPermissionStep extends AbsStep {
    @Override
    Void execute(Object data) {
        super.execute(null);
        // Only the audio permission is checked here; the camera's is checked separately below.
        if (!CallCheck.checkPermission(AppWrapper.getApp())) {
            PermissionActivity.start(AppWrapper.getApp());
            return null;
        }
        final CallIntent callIntent = mController.getCallIntent();
        // For example, an intent that asks for the camera without camera permission joins with the
        // camera off and does not ask for permission.
        boolean camera = callIntent.isOpenCamera() && PermissionUtils.isGranted(PermissionHelper.PermissionModelFactory.CAMERA);
        if (camera) {
            // Capture is set up before the request, so video can start when the meeting connects.
            ServiceManager.getMediaDeviceService().initializeCameraCapture(CaptureSize.getMeetingCaptureSize());
        }
        // The non-IDLE state lets exitMeetingState reset the attempt if the request fails before
        // the meeting is initialised.
        mController.setMeetingState(MeetingState.TRY_JOIN_MEETING);
        mController.notifyMeetingStateChange();
        if (callIntent.getCallType() == CallIntent.TYPE_CREATE_MEETING) {
            ServiceManager.getCallService().createMeeting(callIntent.getDisplayName(), camera, callIntent.isOpenMic(),
                    new CallBack<CredentialModel, BizCodeModel>() {
                        @Override
                        public void onSuccess(CredentialModel credentialModel) {
                            // The credential is written onto the same intent object the controller
                            // holds.
                            callIntent.setCredential(credentialModel);
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            fail(bizCodeModel);
                        }
                    });
        } else {
            ServiceManager.getCallService().joinMeeting(callIntent.getCredential(), callIntent.getDisplayName(), camera,
                    callIntent.isOpenMic(), new CallBack<Void, BizCodeModel>() {
                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            fail(bizCodeModel);
                        }
                    });
        }
        return null;
    }

    private void fail(BizCodeModel bizCodeModel) {
        // The attempt is ended before the error dialog opens; the dialog comes from the same
        // proxy, which the reset does not replace.
        mController.exitMeetingState();
        mController.getMeetingUIProxy().showErrorDialog(bizCodeModel);
    }

    @Override
    public String toString() {
        return "CheckPermissionStep{}";
    }
}
