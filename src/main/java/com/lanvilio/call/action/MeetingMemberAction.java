/*
 * Reads the self member and the member list from the active call's meeting through ServiceManager
 * on every call, and keeps no state of its own. getIsSelf compares a user id with the self info.
 * getInteractiveMembers filters the full list into a new one.
 */
package com.lanvilio.call.action;

import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's members, as lists the caller may change.
 */
public class MeetingMemberAction {
    public MeetingMemberRole getSelfRole() {
        return ServiceManager.getActiveCall().getMeeting().selfGetRole();
    }

    public MeetingMemberInfo getSelfInfo() {
        return ServiceManager.getActiveCall().getMeeting().selfGetInfo();
    }

    /**
     * Returns false while self info is not available, so no id matches before then.
     */
    public boolean getIsSelf(int userId) {
        MeetingMemberInfo self = getSelfInfo();
        return self != null && self.getUserId() == userId;
    }

    public List<MeetingMemberInfo> getMembersAll() {
        return ServiceManager.getActiveCall().getMeeting().getMembers();
    }

    /** Everybody who can be seen and heard: neither audience nor waiting in the lobby. */
    public List<MeetingMemberInfo> getInteractiveMembers() {
        // A new list on each call, so callers can sort or change it without touching the meeting's
        // list.
        List<MeetingMemberInfo> list = new ArrayList<>();
        for (MeetingMemberInfo member : getMembersAll()) {
            // Example: an AUDIENCE member is left out, and so is any member whose getInLobby is
            // true; everyone else is kept.
            if (member.getRole() != MeetingMemberRole.AUDIENCE && !member.getInLobby()) {
                list.add(member);
            }
        }
        return list;
    }
}
