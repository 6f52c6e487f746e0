/*
 * Declares the meeting entry point contract. Start and join calls take a Context and a
 * MeetingRequest, getters hand out one controller per meeting feature, and add/remove methods
 * register meeting, audio and video event listeners. Results come back in mixed ways: initialize,
 * join and leave return an int, joinTelecomMeeting returns a String, restoreCallUI and
 * meetingInviteContact return a boolean, and start and joinMeetingWithoutLogin return nothing, so
 * no outcome of those two reaches the caller through a return value.
 */
package com.lanvilio.sdk.base.call;

import android.content.Context;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.sdk.api.IMeetingAudioController;
import com.lanvilio.sdk.api.IMeetingChatController;
import com.lanvilio.sdk.api.IMeetingInviteController;
import com.lanvilio.sdk.api.IMeetingParticipantsController;
import com.lanvilio.sdk.api.IMeetingRecordController;
import com.lanvilio.sdk.api.IMeetingShareController;
import com.lanvilio.sdk.api.IMeetingUIController;
import com.lanvilio.sdk.api.IMeetingVideoController;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.BizCodeModel;

import java.util.ArrayList;

/**
 * Each listener kind has its own add and remove pair, with removeAudioEvent as the counterpart to
 * addAudioEvent and so on for meeting and video events. meetingInviteContact is the only method
 * that takes a CallBack typed with Void and BizCodeModel, and it returns a boolean as well.
 * confGetCurRole gives a full MeetingMemberRole, while getIsHost gives only a boolean.
 */
public interface IMeetingService {

    /**
     * 检查服务是否可用
     */
    int initialize();

    /**
     * 开始入会
     */
    void start(Context context, MeetingRequest request);

    /**
     * join 入会
     */
    int join(Context context, MeetingRequest request);

    /**
     * 入会未登录
     */
    void joinMeetingWithoutLogin(Context context, MeetingRequest request);

    /**
     * 入会电信会议
     */
    String joinTelecomMeeting(Context context, String meetingNo);

    /**
     * 离开会议
     */
    int leave();

    /**
     * 恢复会议界面，当会议最小化时使用
     */
    boolean restoreCallUI(Context context);

    /**
     * 添加会议事件监听
     */
    void addMeetingEvent(IMeetingEvent listener);

    /**
     * 删除会议事件监听
     */
    void removeMeetingEvent(IMeetingEvent listener);

    /**
     * 添加音频事件监听
     */
    void addAudioEvent(IAudioEvent listener);

    /**
     * 删除音频事件监听
     */
    void removeAudioEvent(IAudioEvent listener);

    /**
     * 添加视频事件监听
     */
    void addVideoEvent(IVideoEvent listener);

    /**
     * 删除视频事件监听
     */
    void removeVideoEvent(IVideoEvent listener);

    /**
     * 获取会议状态
     */
    MeetingStatus getMeetingStatus();

    /**
     * 获取音频操作接口
     */
    IMeetingAudioController getMeetingAudioController();

    /**
     * 获取视频操作接口
     */
    IMeetingVideoController getMeetingVideoController();

    /**
     * 获取聊天操作接口
     */
    IMeetingChatController getMeetingChatController();

    /**
     * 获取共享操作接口
     */
    IMeetingShareController getMeetingShareController();

    /**
     * 获取邀请操作接口
     */
    IMeetingInviteController getMeetingInviteController();

    /**
     * 获取界面操作接口
     */
    IMeetingUIController getMeetingUIController();

    /**
     * 获取与会者操作接口
     */
    IMeetingParticipantsController getMeetingParticipantsController();

    /**
     * 获取录制管理接口
     */
    IMeetingRecordController getMeetingRecordController();

    /**
     * 邀请列表
     *
     * @param callBack 回调
     */
    boolean meetingInviteContact(ArrayList<String> detail, CallBack<Void, BizCodeModel> callBack);

    /**
     * 获取是否主持人
     */
    boolean getIsHost();

    /**
     * 获取当前角色
     * 主持人，与会者，旁听者
     */
    MeetingMemberRole confGetCurRole();
}
