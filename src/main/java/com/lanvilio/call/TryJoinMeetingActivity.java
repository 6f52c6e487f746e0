/*
 * Notice for a join that failed for a reason that may pass. It shows the message for the business
 * code carried in the extras. Retry replays the controller's last CallIntent, and Cancel only
 * closes the screen, since onLeft is not overridden.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.module.common.utils.ErrorUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Joining failed for a reason that may pass: join the same meeting again, or not.
 */
public class TryJoinMeetingActivity extends NoticeActivity {
    private static final String EXTRA_BIZ_CODE = "biz_code";

    public static void start(Context context, BizCodeModel bizCodeModel) {
        Intent intent = new Intent(context, TryJoinMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the int code goes into the extras; the message is looked up from it when the notice
        // is built.
        intent.putExtra(EXTRA_BIZ_CODE, bizCodeModel.getBizCode());
        context.startActivity(intent);
    }

    @Override
    protected void onCreateNotice(TextView title, TextView content, TextView left, TextView right) {
        title.setText(R.string.tk_join_failed);
        // A missing extra reads as 0, and that is what ErrorUtils gets.
        content.setText(ErrorUtils.getBizCodeMessage(getIntent().getIntExtra(EXTRA_BIZ_CODE, 0)));
        left.setText(R.string.bs_cancel);
        right.setText(R.string.tk_retry);
    }

    @Override
    protected void onRight() {
        // Retry starts the last CallIntent as it is. If there is none, the button just closes the
        // screen.
        CallIntent last = CallUiController.getInstance().getLastCallIntent();
        if (last != null) {
            CallUiController.getInstance().start(last);
        }
    }
}
