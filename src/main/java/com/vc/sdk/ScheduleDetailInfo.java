/*
 * Holds the details of one scheduled meeting or webinar: organizer, participants, rooms, RTMP live
 * settings, join links and a set of on/off options. All 30 fields are final and set only by the
 * constructor, each getter returns one field, and toString prints them all. The class does no
 * validation or copying, so values, including null and the two lists, are kept exactly as passed.
 */
package com.vc.sdk;

import java.util.ArrayList;

/**
 * 日程查询详情服务信息
 */
public final class ScheduleDetailInfo {
    /**
     * Package-private, so classes in com.vc.sdk can read the fields directly; final, so nothing
     * can reassign them once the constructor returns.
     */
    final int bizCode;
    final ScheduleMemberInfo organizer;
    final String remark;
    /**
     * The list object is stored by reference; adding to or removing from it after construction
     * also changes what getParticipant returns.
     */
    final ArrayList<ScheduleMemberInfo> participant;
    final ArrayList<ScheduleRoomInfo> rooms;
    final String rtmpLogoUrl;                  // rtmp logo地址
    /**
     * Enum fields such as this one, waitingRoomMode and speakMode are not checked by the
     * constructor, so they can be null.
     */
    final ScheduleRtmpWatchLimitType rtmpWatchLimitType;
    final String rtmpWatchPwd;
    final boolean rtmpAutoRecord;
    final String rtmpWatchUrl;                 // rtmp跳转地址
    final boolean enableJoinAutoMute;          // 参会关闭静音
    final boolean randomConferenceNo;          // 是否自动分配会议号
    final boolean enableJoinForwardModerator;  // 允许与会人员添加转发主持人权限

    /**
     * enableWaitingRoom and waitingRoomMode are independent fields; the constructor accepts a mode
     * whether the flag is true or false.
     */
    final boolean enableWaitingRoom;           // 启用等候室
    final ScheduleWaitingRoomMode waitingRoomMode;
    final ScheduleSpeakMode speakMode;
    final boolean enableScreenShareWatermark;  // 屏幕共享许添加水印
    final boolean enableOnlyLoginUserJoin;     // 是否仅允许已登录用户加入
    final String joinUrl;
    final String intranetJoinUrl;
    final boolean enableQuestionAnswer;        // 启用问答
    final boolean enableAudienceViewChatHistory; // 听众可查看聊天历史记录
    final boolean enablePracticeSession;       // 启用排练
    final boolean enableAudienceRegister;      // 听众需要注册
    final boolean enableAudienceDeviceLimit;   // 听众在设备上受到限制
    final boolean enableRealtimeSubtitle;      // 启用实时字幕
    final boolean enableIntelligentSummary;    // 启用智能纪要
    /**
     * joinLink, webinarRegisterLink and rtmpLogoFileName are the last three constructor
     * parameters, assigned in that order.
     */
    final String joinLink;
    final String webinarRegisterLink;
    final String rtmpLogoFileName;
    /**
     * 构造函数
     *
     * @param bizCode                   用于区分会议和webinar
     * @param organizer                 组织者信息
     * @param remark                    会议主题
     * @param participant               与会人信息
     * @param rooms                     会议室信息
     * @param rtmpLogoUrl               rtmp logo地址
     * @param rtmpWatchLimitType        rtmp类型
     * @param rtmpWatchPwd              rtmp密码
     * @param rtmpAutoRecord            rtmp自动录制是否开启
     * @param rtmpWatchUrl              rtmp跳转地址
     * @param enableJoinAutoMute        参会关闭静音
     * @param randomConferenceNo        是否自动分配会议号
     * @param enableJoinForwardModerator  允许与会人员添加转发主持人权限
     * @param enableWaitingRoom         启用等候室
     * @param waitingRoomMode
     * @param speakMode
     * @param enableScreenShareWatermark 屏幕共享许添加水印
     * @param enableOnlyLoginUserJoin
     * @param joinUrl
     * @param intranetJoinUrl
     */
    public ScheduleDetailInfo(int bizCode, ScheduleMemberInfo organizer, String remark, ArrayList<ScheduleMemberInfo> participant,
                           ArrayList<ScheduleRoomInfo> rooms, String rtmpLogoUrl,ScheduleRtmpWatchLimitType rtmpWatchLimitType,
                           String rtmpWatchPwd, boolean rtmpAutoRecord,String rtmpWatchUrl,boolean enableJoinAutoMute,
                           boolean randomConferenceNo,boolean enableJoinForwardModerator,boolean enableWaitingRoom,
                           ScheduleWaitingRoomMode waitingRoomMode,ScheduleSpeakMode speakMode,boolean enableScreenShareWatermark,
                           boolean enableOnlyLoginUserJoin, String joinUrl,String intranetJoinUrl,
                           boolean enableQuestionAnswer, boolean enableAudienceViewChatHistory, boolean enablePracticeSession, boolean enableAudienceRegister,
                           boolean enableAudienceDeviceLimit, boolean enableRealtimeSubtitle, boolean enableIntelligentSummary,
                           String joinLink,String webinarRegisterLink,String rtmpLogoFileName) {
        // Each of the 30 parameters is assigned to the field of the same name; with many adjacent
        // booleans, a call that swaps two of them still compiles, so argument order must match the
        // parameter list exactly.
        this.bizCode = bizCode;
        this.organizer = organizer;
        this.remark = remark;
        this.participant = participant;
        this.rooms = rooms;
        this.rtmpLogoUrl = rtmpLogoUrl;
        this.rtmpWatchLimitType = rtmpWatchLimitType;
        this.rtmpWatchPwd = rtmpWatchPwd;
        this.rtmpAutoRecord = rtmpAutoRecord;
        this.rtmpWatchUrl =rtmpWatchUrl;
        this.enableJoinAutoMute = enableJoinAutoMute;
        this.randomConferenceNo = randomConferenceNo;
        this.enableJoinForwardModerator = enableJoinForwardModerator;
        this.enableWaitingRoom = enableWaitingRoom;
        this.waitingRoomMode = waitingRoomMode;
        this.speakMode = speakMode;
        this.enableScreenShareWatermark = enableScreenShareWatermark;
        this.enableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        this.joinUrl = joinUrl;
        this.intranetJoinUrl = intranetJoinUrl;
        // The seven boolean options from enableQuestionAnswer to enableIntelligentSummary follow
        // intranetJoinUrl in the parameter list, in the order assigned here.
        this.enableQuestionAnswer = enableQuestionAnswer;
        this.enableAudienceViewChatHistory = enableAudienceViewChatHistory;
        this.enablePracticeSession = enablePracticeSession;
        this.enableAudienceRegister = enableAudienceRegister;
        this.enableAudienceDeviceLimit = enableAudienceDeviceLimit;
        this.enableRealtimeSubtitle = enableRealtimeSubtitle;
        this.enableIntelligentSummary = enableIntelligentSummary;
        this.joinLink = joinLink;
        this.webinarRegisterLink = webinarRegisterLink;
        this.rtmpLogoFileName = rtmpLogoFileName;
    }
    /**
     * 获取会议类型
     * @return 区分会议和webinar
     */
    public int getBizCode(){
        // Returns the stored code unchanged; the class itself attaches no meaning to particular
        // values.
        return bizCode;
    }
    /**
     * 获取组织者信息
     * @return ScheduleMemberInfo
     */
    public ScheduleMemberInfo getOrganizer(){
        // Returns the stored member object itself, or null if null was passed in.
        return organizer;
    }
    /**
     * 获取会议主题
     * @return 会议主题
     */
    public String getRemark(){
        return remark;
    }
    /**
     * 获取与会人信息
     * @return ArrayList<ScheduleMemberInfo>
     */
    public ArrayList<ScheduleMemberInfo> getParticipant(){
        // Returns the same ArrayList that was passed to the constructor, not a copy, so a caller
        // that modifies it changes this object's state.
        return participant;
    }
    /**
     * 获取会议室信息
     * @return ArrayList<ScheduleRoomInfo>
     */
    public ArrayList<ScheduleRoomInfo> getRooms(){
        // As with getParticipant, the stored rooms list is returned directly.
        return rooms;
    }

    /**
     * 获取rtmp logo地址
     * @return
     */
    public String getRtmpLogoUrl(){
        return rtmpLogoUrl;
    }
    /**
     * 获取rtmp类型
     * @return
     */
    public ScheduleRtmpWatchLimitType getRtmpWatchLimitType(){
        return rtmpWatchLimitType;
    }
    /**
     * 获取rtmp密码
     * @return string
     */
    public String getRtmpWatchPwd(){
        // Returns the password string exactly as stored; toString includes it as well.
        return rtmpWatchPwd;
    }

    /**
     * 获取rtmp自动录制
     * @return Boolean
     */
    public boolean getRtmpAutoRecord(){
        return rtmpAutoRecord;
    }

    /**
     * 获取rtmp跳转地址
     * @return
     */
    public String getRtmpWatchUrl(){
        return rtmpWatchUrl;
    }

    /**
     * 获取参会关闭静音
     * @return Boolean
     */
    public boolean getEnableJoinAutoMute(){
        return enableJoinAutoMute;
    }

    /**
     * 是否自动分配会议号
     * @return Boolean
     */
    public boolean getRandomConferenceNo(){
        // Returns the flag as passed; this class assigns no conference number itself.
        return randomConferenceNo;
    }
    /**
     * 允许与会人员添加转发主持人权限
     * @return Boolean
     */
    public boolean getEnableJoinForwardModerator(){
        return enableJoinForwardModerator;
    }

    /**
     * 启用等候室
     * @return BOoolean
     */
    public boolean getEnableWaitingRoom(){
        return enableWaitingRoom;
    }

    /**
     * 等候室模式
     * @return
     */
    public ScheduleWaitingRoomMode getWaitingRoomMode(){
        return waitingRoomMode;
    }

    /**
     * 发言模式
     * @return
     */
    public ScheduleSpeakMode getSpeakMode(){
        return speakMode;
    }
    /**
     * 屏幕共享许添加水印
     * @return Boolean
     */
    public boolean getEnableScreenShareWatermark(){
        return enableScreenShareWatermark;
    }

    /**
     * 是否仅允许已登录用户加入
     * @return Boolean
     */
    public boolean getEnableOnlyLoginUserJoin(){
        return enableOnlyLoginUserJoin;
    }

    /**
     * 获取会议访问地址
     * @return string
     */
    public String getJoinUrl(){
        // joinUrl and intranetJoinUrl are stored independently; neither getter derives one from
        // the other.
        return joinUrl;
    }

    /**
     * 获取会议内网访问地址
     * @return string
     */
    public String getIntranetJoinUrl(){
        return intranetJoinUrl;
    }

    /**
     * 启用问答
     * @return
     */
    public boolean getEnableQuestionAnswer() {
        return enableQuestionAnswer;
    }

    /**
     * 听众可查看聊天历史记录
     * @return
     */
    public boolean getEnableAudienceViewChatHistory() {
        return enableAudienceViewChatHistory;
    }

    /**
     * 启用排练
     * @return
     */
    public boolean getEnablePracticeSession() {
        return enablePracticeSession;
    }

    /**
     * 听众需要注册
     * @return
     */
    public boolean getEnableAudienceRegister() {
        return enableAudienceRegister;
    }

    /**
     * 听众在设备上受到限制
     * @return
     */
    public boolean getEnableAudienceDeviceLimit() {
        return enableAudienceDeviceLimit;
    }

    /**
     * 启用实时字幕
     * @return
     */
    public boolean getEnableRealtimeSubtitle() {
        return enableRealtimeSubtitle;
    }

    /**
     * 启用智能纪要
     * @return
     */
    public boolean getEnableIntelligentSummary() {
        return enableIntelligentSummary;
    }

    /**
     * 会议第三方入会链接
     * @return
     */
    public String getJoinLink() {
        // Kept separately from joinUrl; both are returned as passed and never compared.
        return joinLink;
    }

    /**
     * 上会议注册入口
     * @return
     */
    public String getWebinarRegisterLink() {
        return webinarRegisterLink;
    }

    public String getRtmpLogoFileName(){
    	// Returns the logo file name stored separately from rtmpLogoUrl; the two are not checked
    	// against each other.
    	return rtmpLogoFileName;
    }
    
    @Override
    public String toString() {
        // Fields appear in declaration order as name=value pairs separated by commas without
        // spaces; strings are unquoted, null prints as null, and nested objects and lists use
        // their own toString, so output starts like ScheduleDetailInfo{bizCode=1,organizer=....
        return "ScheduleDetailInfo{" +
                "bizCode=" + bizCode +
                ",organizer="+ organizer +
                ",remark=" + remark +
                ",participant=" + participant +
                ",rooms=" + rooms+
                ",rtmpLogoUrl=" + rtmpLogoUrl+
                ",rtmpWatchLimitType=" + rtmpWatchLimitType+
                ",rtmpWatchPwd=" + rtmpWatchPwd+
                ",rtmpAutoRecord=" + rtmpAutoRecord+
                ",rtmpWatchUrl=" + rtmpWatchUrl+
                ",enableJoinAutoMute=" + enableJoinAutoMute+
                ",randomConferenceNo=" + randomConferenceNo+
                ",enableJoinForwardModerator=" + enableJoinForwardModerator+
                ",enableWaitingRoom=" + enableWaitingRoom+
                ",waitingRoomMode=" + waitingRoomMode+
                ",speakMode=" + speakMode+
                ",enableScreenShareWatermark=" + enableScreenShareWatermark+
                ",enableOnlyLoginUserJoin=" + enableOnlyLoginUserJoin+
                ",joinUrl=" + joinUrl+
                ",intranetJoinUrl=" + intranetJoinUrl+
                ",enableQuestionAnswer=" + enableQuestionAnswer+
                ",enableAudienceViewChatHistory=" + enableAudienceViewChatHistory+
                ",enablePracticeSession=" + enablePracticeSession+
                ",enableAudienceRegister=" + enableAudienceRegister+
                ",enableAudienceDeviceLimit=" + enableAudienceDeviceLimit+
                ",enableRealtimeSubtitle=" + enableRealtimeSubtitle+
                ",enableIntelligentSummary=" + enableIntelligentSummary+
                ",joinLink=" + joinLink+
                ",webinarRegisterLink=" + webinarRegisterLink+
                ",rtmpLogoFileName=" + rtmpLogoFileName+
                "}";
    }
}
