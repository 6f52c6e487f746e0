/*
 * The operations a member's video tile offers its controller: the tile's video type and id, and
 * calls that show or hide the resolution and frame-rate label, role, feedback icon, border, names,
 * no-video cover and microphone states.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.ylservice.model.VideoSession;

/**
 * A member's video tile, as SplitItemController drives it (PipItemView is one).
 */
public interface MemberView {
    VideoSession.VideoType getVideoType();

    int getVideoId();

    void showResolutionFps();

    void updateResolutionFps(String text);

    void showRole();

    void hideRole();

    void showFeedbackTypeIcon(MeetingFeedbackType meetingFeedbackType);

    void setBorderViewVisible(boolean isBigView);

    void showCenterName(String nickName);

    void hideCenterName();

    void showSmallName(String smallName);

    void hideSmallName();

    void hideNoVideo();

    void setMicHide();

    void setMicMute(boolean isAudioMute);

    void setMicSpeaking();
}
