/*
 * Describes one video slot of a page: the user it belongs to, the member's info, the camera and
 * share source ids, and the video type, which starts as INVALID. Setters return this so calls can
 * be chained. Two models are equal when the user id, the type and the source id actually shown all
 * match, so member info and the unused source id are ignored. PagerModel's equality and
 * VideoPagerView's page matching build on this.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.model.VideoSession;

import java.util.Objects;

/**
 * One video of a page: whose, and which of their videos (camera, share, or the local camera).
 */
public class UnitVideoModel {
    private final int userId;
    private MeetingMemberInfo meetingMemberInfo;
    private int videoSourceId;
    private int shareSourceId;
    private VideoSession.VideoType videoType = VideoSession.VideoType.INVALID;

    public UnitVideoModel(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public UnitVideoModel setMeetingMemberInfo(MeetingMemberInfo meetingMemberInfo) {
        this.meetingMemberInfo = meetingMemberInfo;
        return this;
    }

    public MeetingMemberInfo getMeetingMemberInfo() {
        return meetingMemberInfo;
    }

    public UnitVideoModel setVideoSourceId(int videoSourceId) {
        this.videoSourceId = videoSourceId;
        return this;
    }

    public UnitVideoModel setShareSourceId(int shareSourceId) {
        this.shareSourceId = shareSourceId;
        return this;
    }

    public UnitVideoModel setVideoType(VideoSession.VideoType videoType) {
        this.videoType = videoType;
        return this;
    }

    public VideoSession.VideoType getVideoType() {
        return videoType;
    }

    /** The id of the video shown: the share's for a share, the camera's otherwise. */
    public int getSourceId() {
        // Example: type SHARE with share id 7 and camera id 3 gives 7; any other type, including
        // LOCAL and INVALID, gives 3.
        return videoType == VideoSession.VideoType.SHARE ? shareSourceId : videoSourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UnitVideoModel)) {
            return false;
        }
        UnitVideoModel other = (UnitVideoModel) o;
        // Member info is left out, so updated member details don't make two models of the same
        // video differ.
        return userId == other.userId && videoType == other.videoType && getSourceId() == other.getSourceId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, videoType, getSourceId());
    }

    @Override
    public String toString() {
        // Shows the member's display name when member info is set, otherwise the user id.
        return videoType + ":" + getSourceId() + "(" + (meetingMemberInfo == null ? userId : meetingMemberInfo.getDisplayName()) + ")";
    }
}
