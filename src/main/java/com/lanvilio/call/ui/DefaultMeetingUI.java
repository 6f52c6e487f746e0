/*
 * Shows meeting screens and error feedback by starting activities or toasts from the application
 * context. Construction registers a foreground/background callback with the activity stack
 * manager, and release unregisters it, so each instance should be released when done. When an exit
 * error arrives while no activity is visible, showErrorDialog keeps it in a field. The callback
 * then shows it the next time the app comes back to the front.
 */
package com.lanvilio.call.ui;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.CheckNetActivity;
import com.lanvilio.call.ExitMeetingActivity;
import com.lanvilio.call.InputPasswordActivity;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.TryJoinMeetingActivity;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.yltalk.R;

public class DefaultMeetingUI implements IMeetingUIProxy {
    /**
     * Error waiting to be shown; only the latest one is kept, because a newer deferred error
     * overwrites it.
     */
    private BizCodeModel mBizCodeModel;
    private ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback = new ActivityStackManager.BackAndFrontCallback() {
        @Override
        public void onBackGroundToFront() {
            if (mBizCodeModel != null) {
                ExitMeetingActivity.start(AppWrapper.getApp(), mBizCodeModel);
                // Cleared after the activity starts, so a later return to the front does not show
                // the same error again.
                mBizCodeModel = null;
            }
        }

        @Override
        public void onFrontToBackGround() {

        }
    };

    public DefaultMeetingUI() {
        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
    }

    @Override
    public void showNetworkNoticeWindow() {
        CheckNetActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showMeetingCallWindow() {
        // Skips the start when the meeting call screen is already on top, so a second copy is not
        // opened.
        if (!(ActivityStackManager.getInstance().getTopActivity() instanceof MeetingCallActivity)) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    @Override
    public void showInputPasswordWindow() {
        InputPasswordActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showPreviewWindow() {
        PreviewActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showErrorDialog(BizCodeModel bizCodeModel) {
        // A null model is ignored, and nothing is shown or stored.
        if (bizCodeModel == null) {
            return;
        }
        switch (bizCodeModel.getBizCode()) {
            case 901382:
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.err_901382));
                break;
            case 901383:
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.err_901383));
                break;
            case 901309:
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_password_error));
                break;
            case 901330:
            case 902512:
            case 902513:
            case 902514:
            case 902064:
                TryJoinMeetingActivity.start(AppWrapper.getApp(), bizCodeModel);
                break;
            // These two codes are swallowed with no feedback to the user.
            case 901374:
            case 901375:
                break;
            default:
                // The OEM flag can switch off this exit screen entirely; when it is set, nothing
                // is shown or stored.
                if (!Oem.getInstance().isNoMeetingErrorMessage()) {
                    if (ActivityStackManager.getInstance().hasVisibleActivity()) {
                        ExitMeetingActivity.start(AppWrapper.getApp(), bizCodeModel);
                    } else {
                        // shown once the app comes back to the front
                        mBizCodeModel = bizCodeModel;
                    }
                }
                break;
        }
    }

    @Override
    public void showWaitingPremeetingWindow() {

    }

    @Override
    public void showWaitingHostWindow() {

    }

    /**
     * Unregisters the callback that the constructor registered; without this call the singleton
     * manager keeps a reference to this instance.
     */
    public void release() {
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
    }
}
