package com.lanvilio.call;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.call.check.CallCheck;
import com.lanvilio.module.common.call.ICallActivity;
import com.lanvilio.permission.PermissionUtils;

/**
 * A screen of a call's way in. It asks for the call's permissions when they are missing and tells
 * itself (as ICallActivity) how that ended.
 */
public abstract class BaseCallActivity extends AppCompatActivity implements ICallActivity {
    private final CallPermissionHelper mPermissionHelper = new CallPermissionHelper(this);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateCustom(savedInstanceState);
        if (!CallCheck.checkPermission(this)) {
            mPermissionHelper.apply();
        }
    }

    protected void onCreateCustom(Bundle savedInstanceState) {
    }

    public CallPermissionHelper getPermissionHelper() {
        return mPermissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onResult();
    }

    @Override
    public void onAfterApplyAllPermission() {
    }

    @Override
    public void onAfterApplyAllPermissionFail() {
    }

    /**
     * Asks for the microphone; the answer, or the return from the system settings, reports
     * whether the call may go on.
     */
    public static class CallPermissionHelper {
        private final BaseCallActivity mActivity;

        CallPermissionHelper(BaseCallActivity activity) {
            mActivity = activity;
        }

        void apply() {
            PermissionUtils.applyPermission(mActivity, PermissionHelper.PermissionModelFactory.AUDIO);
        }

        void onResult() {
            if (CallCheck.checkPermission(mActivity)) {
                mActivity.onAfterApplyAllPermission();
            } else {
                mActivity.onAfterApplyAllPermissionFail();
            }
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            onResult();
        }
    }
}
