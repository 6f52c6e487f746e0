/*
 * Notice for a point-to-point call, filled from CallUiController: the active phone id as content,
 * Hang up always, and Answer only while the phone state is PHONE_INCOMING. Answer calls
 * answerPhone and Hang up leaves the phone state; either answer closes the screen.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.yltalk.R;

/**
 * A point-to-point call: who calls, answering while it rings, and hanging up.
 */
public class PhoneCallActivity extends NoticeActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateNotice(TextView title, TextView content, TextView left, TextView right) {
        title.setText(R.string.tk_phone_call);
        // An empty id hides the content line through hideIfEmpty below.
        content.setText(CallUiController.getInstance().getActivePhoneId());
        left.setText(R.string.tk_hang_up);
        // In any other phone state, right gets no text here, so hideIfEmpty hides it and Hang up
        // stays alone.
        if (CallUiController.getInstance().getPhoneState() == PhoneState.PHONE_INCOMING) {
            right.setText(R.string.tk_answer);
        }
        hideIfEmpty(content, right);
    }

    @Override
    protected void onRight() {
        CallUiController.getInstance().answerPhone();
    }

    @Override
    protected void onLeft() {
        CallUiController.getInstance().exitPhoneState();
    }
}
