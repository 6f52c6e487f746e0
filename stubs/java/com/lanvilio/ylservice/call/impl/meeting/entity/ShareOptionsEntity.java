// Stand-in for the meeting engine's share options (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class ShareOptionsEntity {
    private MeetingShareCoopType coopType;
    private MeetingShareType type;
    private MeetingShareAnnotationEntity shareAnnotationEnable;
    private ShareResolution resolution;

    public MeetingShareCoopType getCoopType() {
        return coopType;
    }

    public void setCoopType(MeetingShareCoopType coopType) {
        this.coopType = coopType;
    }

    public MeetingShareType getType() {
        return type;
    }

    public void setType(MeetingShareType type) {
        this.type = type;
    }

    public MeetingShareAnnotationEntity getShareAnnotationEnable() {
        return shareAnnotationEnable;
    }

    public void setShareAnnotationEnable(MeetingShareAnnotationEntity shareAnnotationEnable) {
        this.shareAnnotationEnable = shareAnnotationEnable;
    }

    public ShareResolution getResolution() {
        return resolution;
    }

    public void setResolution(ShareResolution resolution) {
        this.resolution = resolution;
    }
}
