/*
 * Hosts a MeetingViewGroup and forwards every lifecycle, key, orientation, activity-result and
 * permission callback to it. While the activity lives, it listens to CallUiController's UI state
 * and finishes itself when that state turns IDLE. The listener is added in onCreate and removed in
 * onDestroy, before the view group is destroyed.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.call.listener.CallSateListenerAdapter;
import com.lanvilio.call.listener.CallStateListener;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.view.MeetingViewGroup;

/**
 * The SDK's own meeting screen; it closes when the meeting ends.
 */
public class MeetingCallActivity extends AppCompatActivity {
    private MeetingViewGroup mCallView;

    /**
     * Only IDLE is acted on here; the activity ignores every other state.
     */
    private final CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onCallStateChange(CallUiState callUiState) {
            if (callUiState == CallUiState.IDLE) {
                finish();
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetingCallActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a second
        // meeting screen. NEW_TASK allows a start from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallView = new MeetingViewGroup(this, null);
        setContentView(mCallView);
        // The view group is set as content before it inflates its call view, and it receives the
        // saved state bundle.
        mCallView.inflaterCallView(savedInstanceState, this);
        CallUiController.getInstance().addUiStateChangeListener(mCallStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCallView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCallView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the view group is destroyed, so an IDLE callback cannot reach finish
        // during or after teardown.
        CallUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        mCallView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The view group sees the key first. The default Activity handling runs only if it returns
        // false.
        return mCallView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mCallView.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the new orientation value is passed on to the view group.
        mCallView.onScreenOrientationChanged(newConfig.orientation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens started from inside the meeting view arrive at the activity, so they
        // are handed down to the view group.
        mCallView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCallView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
