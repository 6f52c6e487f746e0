/*
 * Shows the message for a business code after a join fails for good or the user has to leave. Only
 * the OK button is offered, and since onRight is not overridden, pressing it just closes the
 * screen.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvilio.module.common.utils.ErrorUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Why the user could not join, or had to leave, the meeting.
 */
public class ExitMeetingActivity extends NoticeActivity {
    private static final String EXTRA_BIZ_CODE = "biz_code";

    public static void start(Context context, BizCodeModel bizCodeModel) {
        Intent intent = new Intent(context, ExitMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the int code goes into the extras, not the model. The message is looked up from it
        // when the notice is built.
        intent.putExtra(EXTRA_BIZ_CODE, bizCodeModel.getBizCode());
        context.startActivity(intent);
    }

    @Override
    protected void onCreateNotice(TextView title, TextView content, TextView left, TextView right) {
        title.setText(R.string.tk_meeting_exit);
        // A missing extra reads as 0, and that is the code ErrorUtils then gets.
        content.setText(ErrorUtils.getBizCodeMessage(getIntent().getIntExtra(EXTRA_BIZ_CODE, 0)));
        right.setText(R.string.tk_ok);
        // left is given no text here, so it is hidden and the notice shows a single button.
        hideIfEmpty(left);
    }
}
