// Stand-in for the meeting engine's member record (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

/**
 * One member of the meeting as the engine holds it. Two records are equal when they name the same
 * user id, so a newer snapshot of a member finds the older one in a list.
 */
public class MeetingMemberInfo implements Cloneable {
    private int userId;
    private String displayName;
    private MeetingMemberRole role = MeetingMemberRole.ATTENDEE;
    private boolean isSelf;
    private boolean inLobby;
    private boolean spotLight;
    private boolean shareSending;
    private long joinTime;
    private int videoSourceId;
    private int shareSourceId;
    private boolean videoSendOn;
    private boolean videoDeviceOn;
    private boolean audioSendOn;
    private boolean isAudioIncentive;
    private MeetingFeedbackType feedbackType = MeetingFeedbackType.INVALID;
    private boolean isFemale;
    private MeetingEndpointType endpointType = MeetingEndpointType.MOBILE;

    public MeetingMemberInfo(int userId, String displayName, MeetingMemberRole role, boolean isSelf, long joinTime) {
        this.userId = userId;
        this.displayName = displayName;
        this.role = role;
        this.isSelf = isSelf;
        this.joinTime = joinTime;
        // each member sends its camera and its share under its own source ids
        this.videoSourceId = userId * 10 + 1;
        this.shareSourceId = userId * 10 + 2;
    }

    public MeetingMemberInfo copy() {
        try {
            return (MeetingMemberInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public MeetingMemberRole getRole() {
        return role;
    }

    public void setRole(MeetingMemberRole role) {
        this.role = role;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public boolean getInLobby() {
        return inLobby;
    }

    public void setInLobby(boolean inLobby) {
        this.inLobby = inLobby;
    }

    public boolean getSpotLight() {
        return spotLight;
    }

    public void setSpotLight(boolean spotLight) {
        this.spotLight = spotLight;
    }

    public boolean getShareSending() {
        return shareSending;
    }

    public void setShareSending(boolean shareSending) {
        this.shareSending = shareSending;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getVideoSourceId() {
        return videoSourceId;
    }

    public int getShareSourceId() {
        return shareSourceId;
    }

    public boolean getVideoSendOn() {
        return videoSendOn;
    }

    public void setVideoSendOn(boolean videoSendOn) {
        this.videoSendOn = videoSendOn;
    }

    public boolean getVideoDeviceOn() {
        return videoDeviceOn;
    }

    public void setVideoDeviceOn(boolean videoDeviceOn) {
        this.videoDeviceOn = videoDeviceOn;
    }

    public boolean getAudioSendOn() {
        return audioSendOn;
    }

    public void setAudioSendOn(boolean audioSendOn) {
        this.audioSendOn = audioSendOn;
    }

    public boolean getIsAudioIncentive() {
        return isAudioIncentive;
    }

    public void setIsAudioIncentive(boolean audioIncentive) {
        isAudioIncentive = audioIncentive;
    }

    public MeetingFeedbackType getFeedbackType() {
        return feedbackType;
    }

    public boolean getIsFemale() {
        return isFemale;
    }

    public MeetingEndpointType getEndpointType() {
        return endpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        this.endpointType = endpointType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MeetingMemberInfo && ((MeetingMemberInfo) o).userId == userId;
    }

    @Override
    public int hashCode() {
        return userId;
    }

    @Override
    public String toString() {
        return "Member{" + userId + "," + displayName + "," + role + "}";
    }
}
