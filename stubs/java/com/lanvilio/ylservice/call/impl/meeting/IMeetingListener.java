// Stand-in for the meeting engine's meeting events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

import java.util.List;

/**
 * Events of the active meeting, delivered on the main thread.
 */
public interface IMeetingListener {
    void onMeetingConnected(int talkId);

    void onMeetingFinished(int talkId, int rcode, String reason, MeetingFinishEntity data);

    void onMeetingFinishedByConflict(int talkId, int rcode, String reason, String meetingNumber);

    void onMeetingFinishedByBeforeHost(int talkId, int conflictType, String duration, int before);

    void onSelfLobbyChange(int talkId, boolean selfLobby);

    void onSelfRoleChange(int talkId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf);

    void onBarrageUpdated(int talkId);

    void onLockChanged(int talkId, boolean outLock, boolean remoteMute);

    void onLobbySettingChanged(int talkId, MeetingLobbySetting oldSetting, MeetingLobbySetting newSetting);

    void onSelfInfoChange(int talkId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo);

    void onMeetingInfoChanged(int talkId, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo);

    void onInteractiveUserCountChange(int talkId, int oldValue, int newValue);

    void onInteractiveUserUpdated(int changeType, List<MeetingMemberInfo> oldList, List<MeetingMemberInfo> newList);

    void onChatPermissionChanged(int talkId, MeetingChatPermission oldPermission, MeetingChatPermission newPermission);

    void onChatMessageReceived(int talkId, MeetingChatMessage message);
}
