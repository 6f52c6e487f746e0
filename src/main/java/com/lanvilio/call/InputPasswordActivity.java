/*
 * Reuses the notice layout with its text field shown in place of the content line. Join writes the
 * typed password into the controller's current CallIntent and runs a new GetCredentialStep. Cancel
 * leaves the meeting state.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.step.GetCredentialStep;
import com.lanvilio.yltalk.R;

/**
 * The meeting wants a password: the user types it and the meeting is asked again.
 */
public class InputPasswordActivity extends NoticeActivity {
    private EditText mPasswordView;

    public static void start(Context context) {
        Intent intent = new Intent(context, InputPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateNotice(TextView title, TextView content, TextView left, TextView right) {
        title.setText(R.string.tk_input_password);
        content.setVisibility(View.GONE);
        // Looked up here, after the base class has set the layout, and kept for onRight.
        mPasswordView = findViewById(R.id.et_input);
        mPasswordView.setVisibility(View.VISIBLE);
        left.setText(R.string.bs_cancel);
        right.setText(R.string.tk_join);
    }

    @Override
    protected void onLeft() {
        CallUiController.getInstance().exitMeetingState();
    }

    @Override
    protected void onRight() {
        // The text is taken as typed, an empty string included. It must be set before nextStep,
        // because the new GetCredentialStep is built with no arguments.
        CallUiController.getInstance().getCallIntent().setPassword(mPasswordView.getText().toString());
        CallUiController.getInstance().nextStep(new GetCredentialStep());
    }
}
