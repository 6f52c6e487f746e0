// Stand-in for the meeting engine's no-op meeting listener (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatMessage;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

import java.util.List;

public class MeetingLsnAdapter implements IMeetingListener {
    @Override
    public void onMeetingConnected(int talkId) {
    }

    @Override
    public void onMeetingFinished(int talkId, int rcode, String reason, MeetingFinishEntity data) {
    }

    @Override
    public void onMeetingFinishedByConflict(int talkId, int rcode, String reason, String meetingNumber) {
    }

    @Override
    public void onMeetingFinishedByBeforeHost(int talkId, int conflictType, String duration, int before) {
    }

    @Override
    public void onSelfLobbyChange(int talkId, boolean selfLobby) {
    }

    @Override
    public void onSelfRoleChange(int talkId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf) {
    }

    @Override
    public void onBarrageUpdated(int talkId) {
    }

    @Override
    public void onLockChanged(int talkId, boolean outLock, boolean remoteMute) {
    }

    @Override
    public void onLobbySettingChanged(int talkId, MeetingLobbySetting oldSetting, MeetingLobbySetting newSetting) {
    }

    @Override
    public void onSelfInfoChange(int talkId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
    }

    @Override
    public void onMeetingInfoChanged(int talkId, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo) {
    }

    @Override
    public void onInteractiveUserCountChange(int talkId, int oldValue, int newValue) {
    }

    @Override
    public void onInteractiveUserUpdated(int changeType, List<MeetingMemberInfo> oldList, List<MeetingMemberInfo> newList) {
    }

    @Override
    public void onChatPermissionChanged(int talkId, MeetingChatPermission oldPermission, MeetingChatPermission newPermission) {
    }

    @Override
    public void onChatMessageReceived(int talkId, MeetingChatMessage message) {
    }
}
