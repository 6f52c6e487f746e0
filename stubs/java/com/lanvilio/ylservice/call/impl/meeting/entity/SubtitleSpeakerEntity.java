// Stand-in for the meeting engine's subtitle speaker (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

/**
 * A speaker of the live subtitles; the gender is null until known.
 */
public class SubtitleSpeakerEntity {
    private final String subjectId;
    private final String displayName;
    private Boolean female;

    public SubtitleSpeakerEntity(String subjectId, String displayName) {
        this.subjectId = subjectId;
        this.displayName = displayName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Boolean getFemale() {
        return female;
    }

    public void setFemale(boolean female) {
        this.female = female;
    }
}
