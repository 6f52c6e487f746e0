package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.sdk.base.call.ChatPermission;

/**
 * The meeting's chat screens and what attendees may chat.
 */
public interface IMeetingChatController {
    int showMeetingChatUI(Activity activity, int requestCode);

    int showMeetingChatSettingUI(Activity activity);

    int setMeetingAttendeeChatPermission(ChatPermission permission);
}
