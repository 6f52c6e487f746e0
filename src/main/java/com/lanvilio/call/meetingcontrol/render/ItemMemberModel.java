package com.lanvilio.call.meetingcontrol.render;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

/**
 * One member as a row of a member list shows it.
 */
public class ItemMemberModel {
    private final MeetingMemberInfo mRawData;

    public ItemMemberModel(MeetingMemberInfo rawData) {
        mRawData = rawData;
    }

    public boolean getIsFemale() {
        return mRawData.getIsFemale();
    }

    public String getDisplayName() {
        return mRawData.getDisplayName();
    }

    public MeetingMemberInfo getRawData() {
        return mRawData;
    }
}
