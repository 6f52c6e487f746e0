package com.lanvilio.module.common.call;

/**
 * A call screen told how the request for the call's permissions ended.
 */
public interface ICallActivity {
    void onAfterApplyAllPermission();

    void onAfterApplyAllPermissionFail();
}
