/*
 * Registers one meeting listener in init and removes it in destroy. Host changes to locking, chat
 * permission and the user's role become snack messages at the top through notice. Chat messages
 * from others become toasts. Each notice schedules its own removal on the main handler after the
 * model's duration, and destroy drops every removal still pending so none runs after teardown.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;

import com.lanvilio.call.bar.vc.AbsMessagePromt;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

/**
 * The meeting's notices at the top: what the host changed (locking, chat rules, the user's
 * role), each shown for its duration; chat messages from others as toasts unless the app turned
 * them off.
 */
public class MessagePrompt extends AbsMessagePromt {

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onLockChanged(int talkId, boolean outLock, boolean remoteMute) {
            // outLock alone picks lock or unlock; remoteMute plays no part in the notice.
            notice(outLock ? MessageModel.TAG.TAG_MEETING_LOCK : MessageModel.TAG.TAG_MEETING_UNLOCK);
        }

        @Override
        public void onChatPermissionChanged(int talkId, MeetingChatPermission oldPermission, MeetingChatPermission newPermission) {
            // Only the four listed permissions produce a notice; any other value falls to default
            // and shows nothing. oldPermission is not compared, so a notice appears even when the
            // permission is reported unchanged.
            switch (newPermission) {
                case ALL:
                    notice(MessageModel.TAG.TAG_MEETING_CHAT_ALL_ALLOW);
                    break;
                case PUBLIC:
                    notice(MessageModel.TAG.TAG_MEETING_CHAT_ONLY_GROUP);
                    break;
                case HOST:
                    notice(MessageModel.TAG.TAG_MEETING_CHAT_ONLY_TO_HOST);
                    break;
                case DISABLED:
                    notice(MessageModel.TAG.TAG_MEETING_CHAT_ALL_FORBID);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSelfRoleChange(int talkId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf) {
            // Role changes the user made themselves get no notice; only changes from others do.
            if (fromSelf) {
                return;
            }
            // Host and co-host share one notice, and a role outside the four checked gets none.
            if (newRole == MeetingMemberRole.HOST || newRole == MeetingMemberRole.CO_HOST) {
                notice(MessageModel.TAG.TAG_MEETING_SET_PRESENTER);
            } else if (newRole == MeetingMemberRole.AUDIENCE) {
                notice(MessageModel.TAG.TAG_MEETING_SET_CASTVIEWER);
            } else if (newRole == MeetingMemberRole.ATTENDEE) {
                notice(MessageModel.TAG.TAG_MEETING_SET_PANELISTS);
            }
        }

        @Override
        public void onChatMessageReceived(int talkId, MeetingChatMessage message) {
            // Skips the user's own messages and honours the Oem switch that turns chat toasts off.
            // For example, a message "hi" from a sender named Ann gives the toast "Ann: hi".
            if (!message.getSender().getIsSelf() && !Oem.getInstance().isNoChatMsgToast()) {
                alertToastMsg(message.getSender().getDisplayName() + ": " + message.getContent());
            }
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        // The listener stays registered until destroy removes it.
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
    }

    private void notice(MessageModel.TAG tag) {
        // Every notice is a snack message of sort SECOND whose text is looked up from the tag.
        final MessageModel model = MessageModel.create(MessageModel.getMessage(tag), MessageModel.TYPE_SNACK_MESSAGE,
                tag, MessageModel.MsgSort.SECOND);
        alertTopMsg(model);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removal works by tag, so this check makes sure this exact model is still in the
                // top list, for example that it was not already dismissed through onItemBtnClick.
                if (mTopData.contains(model)) {
                    removeTopMsg(model.getTag());
                }
            }
        }, model.getDuration());
    }

    @Override
    public void onItemBtnClick(MessageModel model, boolean isOk) {
        // Either button, OK or not, just removes the message by its tag.
        removeTopMsg(model.getTag());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Passing null clears every callback and message on the handler, including all delayed
        // removals posted by notice.
        mMainHandler.removeCallbacksAndMessages(null);
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
    }
}
