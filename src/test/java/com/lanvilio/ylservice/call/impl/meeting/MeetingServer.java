package com.lanvilio.ylservice.call.impl.meeting;

import com.lanvilio.aqua.meetingcontrol.MeetingControl;
import com.lanvilio.aqua.meetingcontrol.types.BarrageInfoResponse;
import com.lanvilio.aqua.meetingcontrol.types.Position;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;

/**
 * Test-only: what the meeting server would tell the engine stand-in about the others in the
 * meeting.
 */
public final class MeetingServer {
    private MeetingServer() {
    }

    /** A member with camera and microphone on joins, joinTime ms after the epoch. */
    public static MeetingMemberInfo join(int userId, String name, long joinTime) {
        MeetingMemberInfo member = new MeetingMemberInfo(userId, name, MeetingMemberRole.ATTENDEE, false, joinTime);
        member.setVideoSendOn(true);
        member.setVideoDeviceOn(true);
        member.setAudioSendOn(true);
        ServiceManager.getActiveCall().getMeeting().memberJoined(member);
        return member;
    }

    /** The host's caption for the attendees, shown for a number of seconds at a font size. */
    public static void caption(Position position, String text, int seconds, int fontSize) {
        MeetingControl.setBarrage(String.valueOf(ServiceManager.getActiveCall().getMeeting().mTalkId),
                new BarrageInfoResponse.BarrageInfo(position, text, seconds, fontSize,
                        new BarrageInfoResponse.BarrageReceiver(false, true, false)));
    }

    /** A line the transcription service wrote down. */
    public static void transcribe(String subjectId, String name, String content, int second) {
        ServiceManager.getActiveCall().getMeeting().mSubtitleRecords.add(new SubtitleEntity(subjectId, name, content, second));
    }
}
