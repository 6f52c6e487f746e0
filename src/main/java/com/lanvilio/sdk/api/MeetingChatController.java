/*
 * Exposes meeting chat to SDK callers. It opens the chat screen or the chat-permission settings
 * screen from a given activity. It also translates the SDK ChatPermission into a
 * MeetingChatPermission and applies it to the active meeting. Each method returns 200 once the
 * request has been issued.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.chat.activity.ChatPermissionActivity;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.sdk.base.call.ChatPermission;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;

public class MeetingChatController  implements IMeetingChatController {
    @Override
    public int showMeetingChatUI(Activity activity,int requestCode) {
        ChatActivity.startToChatter(activity, 0,requestCode);
        return 200;
    }

    @Override
    public int showMeetingChatSettingUI(Activity activity) {
        ChatPermissionActivity.start(activity);
        return 200;
    }

    @Override
    public int setMeetingAttendeeChatPermission(ChatPermission permission) {
        MeetingChatPermission chatPermission;
        // Each SDK value maps to the meeting value of the same name, and any other value becomes
        // INVALID, which is still sent on. A null permission throws before anything reaches the
        // meeting.
        switch (permission) {
            case ALL:
                chatPermission = MeetingChatPermission.ALL;
                break;
            case DISABLED:
                chatPermission = MeetingChatPermission.DISABLED;
                break;
            case PUBLIC:
                chatPermission = MeetingChatPermission.PUBLIC;
                break;
            case HOST:
                chatPermission = MeetingChatPermission.HOST;
                break;
            default:
                chatPermission = MeetingChatPermission.INVALID;
                break;
        }
        // No completion callback is given, so the 200 returned says nothing about whether the
        // meeting accepted the change.
        CallUiController.getInstance().getActiveHandler().getMeeting().setAttendeeChatPermission(chatPermission, null);
        return 200;
    }

}
