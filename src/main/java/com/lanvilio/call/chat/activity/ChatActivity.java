/*
 * Loads the meeting's existing chat messages into a list, shows them through an inner BaseAdapter,
 * and appends each new message from the meeting listener. updateInput enables or disables the
 * input and the send button from canSendGroupChat, and shows the reason when sending is not
 * allowed. It runs at start and on each permission change. Sending passes the typed text to the
 * meeting and clears the input only on success. The listener is registered in onCreate and removed
 * in onDestroy.
 */
package com.lanvilio.call.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.model.BizCodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's group chat: the messages so far, new ones as they come, and sending, which the
 * host's chat rules may forbid.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key under which startToChatter stores the chatter id in the intent.
     */
    private static final String EXTRA_CHATTER = "chatter";
    /**
     * Shared by the listener and the adapter, and only ever appended to; each change must be
     * followed by notifyDataSetChanged so the ListView stays in step.
     */
    private final List<ChatItemWrapper> mMessages = new ArrayList<>();
    private ChatAdapter mAdapter;
    private EditText mInput;
    private View mSend;
    private TextView mForbidView;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onChatMessageReceived(int talkId, MeetingChatMessage message) {
            // Each received message is appended and the adapter is notified at once, so the list's
            // count matches mMessages.
            mMessages.add(new ChatItemWrapper(message));
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onChatPermissionChanged(int talkId, MeetingChatPermission oldPermission, MeetingChatPermission newPermission) {
            updateInput();
        }
    };

    /**
     * @param chatterId 0 for the group chat
     */
    public static void startToChatter(Activity activity, int chatterId, int requestCode) {
        // Started for a result with the caller's request code.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(EXTRA_CHATTER, chatterId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_chat_activity);
        ListView listView = findViewById(R.id.lv_chat);
        mInput = findViewById(R.id.et_chat);
        mSend = findViewById(R.id.btn_send);
        mForbidView = findViewById(R.id.tv_chat_forbid);
        mSend.setOnClickListener(this);
        // Copies the messages present now; later ones arrive through the listener registered
        // below.
        for (MeetingChatMessage message : ServiceManager.getActiveCall().getMeeting().getChatMessages()) {
            mMessages.add(new ChatItemWrapper(message));
        }
        // The adapter exists before the listener is added, so a message arriving through the
        // listener always finds mAdapter set.
        mAdapter = new ChatAdapter();
        listView.setAdapter(mAdapter);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        // Runs once at start so the input reflects the current permission without waiting for a
        // change.
        updateInput();
    }

    private void updateInput() {
        MeetingHandler meeting = ServiceManager.getActiveCall().getMeeting();
        // canSendGroupChat alone decides whether sending is allowed; the permission is read only
        // to pick the message text.
        boolean allowed = meeting.canSendGroupChat();
        mInput.setEnabled(allowed);
        mSend.setEnabled(allowed);
        mForbidView.setVisibility(allowed ? View.GONE : View.VISIBLE);
        if (!allowed) {
            // HOST permission shows the only-to-host text, and any other disallowed state shows
            // the all-forbidden text.
            mForbidView.setText(MessageModel.getMessage(meeting.getChatPermission() == MeetingChatPermission.HOST
                    ? MessageModel.TAG.TAG_MEETING_CHAT_ONLY_TO_HOST : MessageModel.TAG.TAG_MEETING_CHAT_ALL_FORBID));
        }
    }

    @Override
    public void onClick(View v) {
        // The text is sent exactly as typed. The input keeps it until the send succeeds, so after
        // a failure it stays there for another try.
        String text = mInput.getText().toString();
        ServiceManager.getActiveCall().getMeeting().sendChatMessage(text, new CallBack<MeetingChatMessage, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingChatMessage message) {
                // The sent message is not added here; the list grows only through
                // onChatMessageReceived.
                mInput.setText("");
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                ToastUtil.toast(ChatActivity.this, R.string.tk_chat_send_failed);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, which ends updates to this activity's
        // list.
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        super.onDestroy();
    }

    /**
     * Item ids are positions, and these stay stable because messages are only appended.
     */
    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public ChatItemWrapper getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; otherwise it inflates the row without
            // attaching it, since the ListView adds the row itself.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(ChatActivity.this).inflate(R.layout.tk_item_chat, parent, false);
            ChatItemWrapper item = getItem(position);
            // The avatar, name and content are all set for every position, so a reused row shows
            // nothing from its earlier message.
            HeaderHelper.setHeader((CircleImageView) view.findViewById(R.id.iv_head), item);
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
            return view;
        }
    }
}
