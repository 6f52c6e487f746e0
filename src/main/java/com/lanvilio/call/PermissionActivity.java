/*
 * Shows a transparent, undimmed call-setup screen while the call's permissions are requested. When
 * the permissions are satisfied, whether at onResume or through the onAfterApplyAllPermission
 * callback, it moves the CallUiController on with a CheckPermissionStep. The overridden finish
 * runs on every close path. If permissions are still missing at that point, it exits both the
 * meeting and phone states, so a denied request ends the pending call. A registered listener also
 * closes the screen once a meeting or phone call becomes active.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.check.CallCheck;
import com.lanvilio.call.listener.CallSateListenerAdapter;
import com.lanvilio.call.listener.CallStateListener;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.step.CheckPermissionStep;
import com.lanvilio.module.common.call.ICallActivity;
import com.lanvilio.yltalk.R;

public class PermissionActivity extends BaseCallActivity implements ICallActivity {
    private String TAG = PermissionActivity.class.getSimpleName();

    public static void start(Context activity) {
        Intent intent = new Intent();

        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. setFlags
        // replaces any flags already set, while the Activity branch adds to them, and both bring
        // an existing instance to the front.
        if(!(activity instanceof Activity) ){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        intent.setClass(activity, PermissionActivity.class);

        activity.startActivity(intent);
    }

    /**
     * Closes the screen once the meeting reaches IN_MEETING or the phone reaches PHONE_ESTABLISH.
     * Its finish still goes through the permission check below.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState stateType) {
            if (MeetingState.IN_MEETING.equals(stateType)) {
                finish();
            }
        }

        @Override
        public void onPhoneStateChange(PhoneState stateType) {
            if (PhoneState.PHONE_ESTABLISH.equals(stateType)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setDimAmount(0f);

        setContentView(R.layout.tk_permission_activity);
        CallUiController.getInstance().addUiStateChangeListener(mCallStateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user returns from elsewhere, for example after granting in
        // system settings. Unlike onAfterApplyAllPermission, this path advances the flow without
        // calling finish itself.
        if(CallCheck.checkPermission(this) ){
            YLog.i(TAG, "onResume checkPermission pass" );
            CallUiController.getInstance().nextStep(new CheckPermissionStep());
        }
    }

    @Override
    public void onAfterApplyAllPermission() {
        YLog.i(TAG, "onAfterApplyAllPermission checkPermission pass" );
        CallUiController.getInstance().nextStep(new CheckPermissionStep());
        finish();
    }

    @Override
    public void finish() {
        // Runs on every close, including the failure callback and the listener. Exiting both
        // states here means no call stays in progress without permissions.
        if(!CallCheck.checkPermission(this)){
            YLog.i(TAG, "exitMeetingState When finish PermissionActivity!");
            CallUiController.getInstance().exitMeetingState();
            CallUiController.getInstance().exitPhoneState();
        }
        super.finish();
    }

    @Override
    public void onAfterApplyAllPermissionFail() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YLog.i(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" +
                resultCode + "data=" + (data == null ? "null" : data.toString()));
        // Forwards the result to the permission helper, and super is not called.
        getPermissionHelper().onActivityResult(requestCode, resultCode, data);
    }
}
