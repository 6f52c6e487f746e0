// Stand-in for the meeting engine's subtitle line (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One transcribed line: who said it, what, and when (seconds since the meeting began).
 */
public class SubtitleEntity extends SubtitleSpeakerEntity {
    private final String content;
    private final int createSecond;
    private final List<String> matchTextList = new ArrayList<>();

    public SubtitleEntity(String subjectId, String displayName, String content, int createSecond) {
        super(subjectId, displayName);
        this.content = content;
        this.createSecond = createSecond;
    }

    public String getContent() {
        return content;
    }

    public int getCreateSecond() {
        return createSecond;
    }

    /** Words of a search to highlight in this line. */
    public List<String> getMatchTextList() {
        return matchTextList;
    }
}
