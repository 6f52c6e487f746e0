/*
 * Lets the host pick, with a radio group, which attendees may chat in the active meeting. BUTTONS
 * and PERMISSIONS are parallel arrays: index i pairs a radio button with its permission, so both
 * must keep the same order and length. onCreate checks the button for the meeting's current
 * permission and only then registers the listener. onCheckedChanged maps the checked button back
 * through the same index and sends that permission to the meeting.
 */
package com.lanvilio.call.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * The host chooses what attendees may chat.
 */
public class ChatPermissionActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] BUTTONS = {R.id.rb_all, R.id.rb_public, R.id.rb_host, R.id.rb_disabled};
    private static final MeetingChatPermission[] PERMISSIONS = {MeetingChatPermission.ALL,
            MeetingChatPermission.PUBLIC, MeetingChatPermission.HOST, MeetingChatPermission.DISABLED};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatPermissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_chat_permission_activity);
        RadioGroup group = findViewById(R.id.rg_permission);
        MeetingChatPermission current = ServiceManager.getActiveCall().getMeeting().getChatPermission();
        // If the current permission matches no entry, for example when it is null, no button is
        // checked.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PERMISSIONS[i] == current) {
                group.check(BUTTONS[i]);
            }
        }
        // The listener is added after group.check, so setting up the screen does not send the
        // current permission straight back to the meeting.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that is in no entry of BUTTONS, such as -1 when the group is cleared, sends no
        // request.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == checkedId) {
                ServiceManager.getActiveCall().getMeeting().setAttendeeChatPermission(PERMISSIONS[i], new CallBack<Void, BizCodeModel>() {
                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        // Only a failure is shown, as a toast. The radio button stays on the new
                        // choice even when the meeting refused it.
                        ToastUtil.toast(ChatPermissionActivity.this, R.string.com_presenter_set_failed);
                    }
                });
            }
        }
    }
}
