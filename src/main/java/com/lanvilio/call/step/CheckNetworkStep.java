package com.lanvilio.call.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;

/**
 * Without a network the user is told so; with one, the permissions come next.
 */
public class CheckNetworkStep extends AbsStep {
    @Override
    Void execute(Object data) {
        super.execute(null);
        if (NetworkUtils.isNetworkAvailable(AppWrapper.getApp())) {
            mController.nextStep(new CheckPermissionStep());
        } else {
            mController.getMeetingUIProxy().showNetworkNoticeWindow();
        }
        return null;
    }

    @Override
    public String toString() {
        return "CheckNetworkStep{}";
    }
}
