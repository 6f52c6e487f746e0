/*
 * Notice shown when no network is found. Cancel asks the CallUiController to leave the meeting
 * state, and Retry hands it a new CheckNetworkStep. NoticeActivity closes the screen after either
 * answer.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.step.CheckNetworkStep;
import com.lanvilio.yltalk.R;

/**
 * There is no network: try again, or give the meeting up.
 */
public class CheckNetActivity extends NoticeActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckNetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateNotice(TextView title, TextView content, TextView left, TextView right) {
        title.setText(R.string.tk_network_unavailable);
        content.setText(R.string.tk_network_check);
        left.setText(R.string.bs_cancel);
        right.setText(R.string.tk_retry);
    }

    @Override
    protected void onLeft() {
        CallUiController.getInstance().exitMeetingState();
    }

    @Override
    protected void onRight() {
        // Retry gives the controller a new CheckNetworkStep instance rather than reusing one.
        CallUiController.getInstance().nextStep(new CheckNetworkStep());
    }
}
