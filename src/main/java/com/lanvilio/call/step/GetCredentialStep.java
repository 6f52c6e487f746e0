package com.lanvilio.call.step;

import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.CallService;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CredentialModel;

/**
 * Asks the meeting server for the credential of the meeting number (an invitation brings its
 * own), then shows the preview unless the user skips it. A meeting that wants a password nobody
 * gave asks for one; any other refusal ends the attempt with its error.
 */
public class GetCredentialStep extends AbsStep {
    @Override
    Void execute(Object data) {
        super.execute(null);
        final CallIntent callIntent = mController.getCallIntent();
        if (callIntent.getCredential() != null) {
            next();
            return null;
        }
        ServiceManager.getCallService().getCredential(callIntent.getNumber(), callIntent.getPassword(),
                new CallBack<CredentialModel, BizCodeModel>() {
                    @Override
                    public void onSuccess(CredentialModel credentialModel) {
                        callIntent.setCredential(credentialModel);
                        next();
                    }

                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        if (bizCodeModel.getBizCode() == CallService.ERR_PASSWORD && TextUtils.isEmpty(callIntent.getPassword())) {
                            mController.getMeetingUIProxy().showInputPasswordWindow();
                        } else {
                            mController.exitMeetingState();
                            mController.getMeetingUIProxy().showErrorDialog(bizCodeModel);
                        }
                    }
                });
        return null;
    }

    private void next() {
        if (ServiceManager.getSettingsService().getSkipPreviewEnable()) {
            mController.nextStep(new CheckNetworkStep());
        } else {
            mController.getMeetingUIProxy().showPreviewWindow();
        }
    }

    @Override
    public String toString() {
        return "GetCredentialStep{}";
    }
}
