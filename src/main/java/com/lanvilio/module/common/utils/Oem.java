/*
 * Holds the meeting UI's switches in one process-wide object. Each setter stores a single flag,
 * and each getter reads it back, with no checks and no notice to anyone when a value changes. All
 * boolean flags start false, so nothing is hidden until a flag is turned on, while the policy
 * switch starts at 1.
 */
package com.lanvilio.module.common.utils;

/**
 * What the meeting screens leave out, as the app chose through MeetingUIOptions, and the SDK's
 * other customisation switches.
 */
public class Oem {
    /**
     * Built eagerly when the class loads, so getInstance always returns this same object and never
     * null; the only way back to the defaults is calling the setters again.
     */
    private static final Oem sInstance = new Oem();
    /**
     * The fields are plain, not volatile, and no method locks. A flag written on one thread is
     * only guaranteed visible on another after some other synchronization between the two.
     */
    private boolean mNoInvite;
    private boolean mNoMeetingEndMessage;
    private boolean mNoMeetingErrorMessage;
    private boolean mNoTitlebar;
    private boolean mNoBottomToolbar;
    private boolean mNoChatMsgToast;
    /**
     * Each mNoButton flag is stored apart from mNoTitlebar and mNoBottomToolbar, so hiding a bar
     * and hiding a button on it are independent values.
     */
    private boolean mNoButtonVideo;
    private boolean mNoButtonAudio;
    private boolean mNoButtonShare;
    private boolean mNoButtonParticipants;
    private boolean mNoButtonMore;
    private boolean mNoTextMeetingId;
    private boolean mNoTextPassword;
    private boolean mNoButtonLeave;
    private boolean mNoButtonSwitchCamera;
    private boolean mNoButtonSwitchSpeaker;
    private boolean mNoButtonChat;
    /**
     * These three flags are kept apart from mNoInvite; turning mNoInvite on leaves them as they
     * were.
     */
    private boolean mNoInviteCopyInfo;
    private boolean mNoInviteCompany;
    private boolean mNoInviteOtherClient;
    /**
     * One flag per More entry, each set on its own.
     */
    private boolean mNoMoreQa;
    private boolean mNoMoreRecord;
    private boolean mNoMoreVote;
    private boolean mNoMoreRtmp;
    private boolean mNoMoreSetting;
    private boolean mNoMoreBarrage;
    private boolean mNoMoreFeedback;
    private boolean mNoMoreTranscribe;
    /**
     * Each member action has its own flag. Turning off mNoMemberMic, for example, leaves
     * mNoMemberCamera as it was.
     */
    private boolean mNoMemberMic;
    private boolean mNoMemberCamera;
    private boolean mNoMemberSpotLight;
    private boolean mNoMemberPrivateChat;
    private boolean mNoMemberModifyName;
    private boolean mNoMemberRoleChange;
    private boolean mNoMemberSetToLobby;
    private boolean mNoMemberRecord;
    private boolean mNoMemberRemove;
    private boolean mNoMemberStopSharing;
    private boolean mNoRecoveryMeeting;
    private boolean mNoFeedback;
    /**
     * The only switch held as an int and the only one that does not start false: it begins at 1.
     */
    private int mShowPolicy = 1;
    private boolean mShowMeetingNowOtherTerminal;

    public static Oem getInstance() {
        return sInstance;
    }

    /**
     * Setters only store the value; nothing is validated or announced, so a screen already open
     * keeps whatever it read before.
     */
    public void setNoInvite(boolean value) {
        mNoInvite = value;
    }

    /**
     * Getters return the field as it stands at the call, which is false until its setter has
     * stored true.
     */
    public boolean isNoInvite() {
        return mNoInvite;
    }

    public void setNoMeetingEndMessage(boolean value) {
        mNoMeetingEndMessage = value;
    }

    public boolean isNoMeetingEndMessage() {
        return mNoMeetingEndMessage;
    }

    public void setNoMeetingErrorMessage(boolean value) {
        mNoMeetingErrorMessage = value;
    }

    public boolean isNoMeetingErrorMessage() {
        return mNoMeetingErrorMessage;
    }

    public void setNoTitlebar(boolean value) {
        mNoTitlebar = value;
    }

    public void setNoBottomToolbar(boolean value) {
        mNoBottomToolbar = value;
    }

    public void setNoChatMsgToast(boolean value) {
        mNoChatMsgToast = value;
    }

    public boolean isNoChatMsgToast() {
        return mNoChatMsgToast;
    }

    public void setNoButtonVideo(boolean value) {
        mNoButtonVideo = value;
    }

    public boolean isNoButtonVideo() {
        return mNoButtonVideo;
    }

    public void setNoButtonAudio(boolean value) {
        mNoButtonAudio = value;
    }

    public boolean isNoButtonAudio() {
        return mNoButtonAudio;
    }

    public void setNoButtonShare(boolean value) {
        mNoButtonShare = value;
    }

    public boolean isNoButtonShare() {
        return mNoButtonShare;
    }

    public void setNoButtonParticipants(boolean value) {
        mNoButtonParticipants = value;
    }

    public void setNoButtonMore(boolean value) {
        mNoButtonMore = value;
    }

    public void setNoTextMeetingId(boolean value) {
        mNoTextMeetingId = value;
    }

    public boolean isNoTextMeetingId() {
        return mNoTextMeetingId;
    }

    public void setNoTextPassword(boolean value) {
        mNoTextPassword = value;
    }

    public boolean isNoTextPassword() {
        return mNoTextPassword;
    }

    public void setNoButtonLeave(boolean value) {
        mNoButtonLeave = value;
    }

    public boolean isNoButtonLeave() {
        return mNoButtonLeave;
    }

    public void setNoButtonSwitchCamera(boolean value) {
        mNoButtonSwitchCamera = value;
    }

    public boolean isNoButtonSwitchCamera() {
        return mNoButtonSwitchCamera;
    }

    public void setNoButtonSwitchSpeaker(boolean value) {
        mNoButtonSwitchSpeaker = value;
    }

    public void setNoButtonChat(boolean value) {
        mNoButtonChat = value;
    }

    public boolean isNoButtonChat() {
        return mNoButtonChat;
    }

    public void setNoInviteCopyInfo(boolean value) {
        mNoInviteCopyInfo = value;
    }

    public void setNoInviteCompany(boolean value) {
        mNoInviteCompany = value;
    }

    public void setNoInviteOtherClient(boolean value) {
        mNoInviteOtherClient = value;
    }

    public void setNoMoreQa(boolean value) {
        mNoMoreQa = value;
    }

    public void setNoMoreRecord(boolean value) {
        mNoMoreRecord = value;
    }

    public void setNoMoreVote(boolean value) {
        mNoMoreVote = value;
    }

    public void setNoMoreRtmp(boolean value) {
        mNoMoreRtmp = value;
    }

    public void setNoMoreSetting(boolean value) {
        mNoMoreSetting = value;
    }

    public void setNoMoreBarrage(boolean value) {
        mNoMoreBarrage = value;
    }

    public void setNoMoreFeedback(boolean value) {
        mNoMoreFeedback = value;
    }

    public void setNoMoreTranscribe(boolean value) {
        mNoMoreTranscribe = value;
    }

    public void setNoMemberMic(boolean value) {
        mNoMemberMic = value;
    }

    public void setNoMemberCamera(boolean value) {
        mNoMemberCamera = value;
    }

    public void setNoMemberSpotLight(boolean value) {
        mNoMemberSpotLight = value;
    }

    public void setNoMemberPrivateChat(boolean value) {
        mNoMemberPrivateChat = value;
    }

    public void setNoMemberModifyName(boolean value) {
        mNoMemberModifyName = value;
    }

    public void setNoMemberRoleChange(boolean value) {
        mNoMemberRoleChange = value;
    }

    public void setNoMemberSetToLobby(boolean value) {
        mNoMemberSetToLobby = value;
    }

    public void setNoMemberRecord(boolean value) {
        mNoMemberRecord = value;
    }

    public void setNoMemberRemove(boolean value) {
        mNoMemberRemove = value;
    }

    public void setNoMemberStopSharing(boolean value) {
        mNoMemberStopSharing = value;
    }

    public void setNoRecoveryMeeting(boolean value) {
        mNoRecoveryMeeting = value;
    }

    /**
     * mNoFeedback and mNoMoreFeedback are separate fields with separate setters; setting one never
     * changes the other.
     */
    public void setNoFeedback(boolean value) {
        mNoFeedback = value;
    }

    /** 0: the privacy policy is not shown, so its error (902109) is not either. */
    public int getShowPolicy() {
        return mShowPolicy;
    }

    /** Whether the meet-now screen offers inviting other terminals (room systems). */
    public boolean isShowMeetingNowOtherTerminal() {
        return mShowMeetingNowOtherTerminal;
    }
}
