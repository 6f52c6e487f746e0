/*
 * Holds display switches for the meeting screens: a language string plus forty-two boolean flags,
 * each documented as hiding one element of the title bar, bottom toolbar, invite page, more page,
 * participant menus or other bars. Every flag starts false and language starts null. Parcelable
 * support lets the whole set travel as one object. writeToParcel and the Parcel constructor handle
 * the fields in one shared fixed order, which starts with language and then follows the flags
 * rather than the order in which the fields are declared.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and mutable, with no setters or validation, so any combination of flags is
 * accepted, including one that hides the bottom toolbar together with buttons inside it.
 */
public class MeetingUIOptions implements Parcelable {
    /**
     * Parcel.readParcelable reaches this constant by name; createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<MeetingUIOptions> CREATOR = new Creator<MeetingUIOptions>() {
        @Override
        public MeetingUIOptions createFromParcel(Parcel in) {
            return new MeetingUIOptions(in);
        }

        @Override
        public MeetingUIOptions[] newArray(int size) {
            return new MeetingUIOptions[size];
        }
    };
    /**if true 则隐藏邀请入口 */
    public boolean no_invite = false;
    /**if true 则隐藏会议结束提示弹窗*/
    public boolean no_meeting_end_message = false;
    /** if true 则隐藏会议出错提示弹窗**/
    public boolean no_meeting_error_message = false;
    /**if true 则隐藏标题栏*/
    public boolean no_titlebar = false;
    /**if true 则隐藏底部工具栏*/
    public boolean no_bottom_toolbar = false;
    /** if true 则隐藏计时栏**/
    public boolean no_timer_bar = false;
    /**if true 则不展示聊天消息提示  **/
    public boolean no_chat_msg_toast = false;
    /** 界面语言 **/
    public String language;
    /**if true 则底部工具栏不显示「摄像头」 **/
    public boolean no_button_video = false;
    /**if true 则底部工具栏不显示「麦克风」  **/
    public boolean no_button_audio = false;
    /**if true 则底部工具栏不显示「共享」  **/
    public boolean no_button_share = false;
    /**if true 则底部工具栏不显示「与会者」  **/
    public boolean no_button_participants = false;
    /**if true 则底部工具栏不显示「更多」**/
    public boolean no_button_more = false;
    /**if true 则底部工具栏不显示「聊天」**/
    public boolean no_button_chat = false;
    /**if true 则隐藏会议号文本**/
     public boolean no_text_meeting_id = false;
    /**if true 则隐藏密码文本**/
    public boolean no_text_password = false;
    /**if true 则隐藏离开按钮  **/
    public boolean no_button_leave = false;
    /**if true 则隐藏前后摄像头切换按钮**/
    public boolean no_button_switch_camera = false;
    /**if true 则隐藏扬声器按钮  **/
    public boolean no_button_switch_speaker = false;
    /**if true 邀请页面隐藏「复制会议信息」选项**/
    public boolean no_invite_copy_info = false;
    /** if true 邀请页面隐藏「邀请联系人」选项**/
    public boolean no_invite_company = false;
    /**if true 邀请页面隐藏「发送邀请给其他会议室设备」  **/
    public boolean no_invite_other_client = false;
    /**if true 则更多页面「隐藏录制」  **/
    public boolean no_more_record = false;
    /** if true 则更多页面「隐藏rtmp」**/
    public boolean no_more_rtmp = false;
    /**if true 则更多页面「隐藏投票」  **/
    public boolean no_more_vote = false;
    /**if true 则更多页面「隐藏提问」  **/
    public boolean no_more_qa = false;
    /**if true 则更多页面「隐藏会议设置」 **/
    public boolean no_more_setting = false;
    /**if true 则与会者列表隐藏「麦克风」操作菜单  **/
    public boolean no_member_mic = false;
    /**if true 则与会者列表隐藏「摄像头」操作菜单  **/
    public boolean no_member_camera = false;
    /** if true 则与会者列表隐藏「聚焦」操作菜单**/
    public boolean no_member_spot_light = false;
    /** if true 则与会者列表隐藏「私聊」操作菜单 **/
    public boolean no_member_private_chat = false;
    /**if true 则与会者列表隐藏「修改名字」操作菜单  **/
    public boolean no_member_modify_name = false;
    /**if true 则与会者列表隐藏「修改角色」操作菜单  **/
    public boolean no_member_role = false;
    /**if true 则与会者列表隐藏「移动到等候室」操作菜单  **/
    public boolean no_member_set_to_lobby = false;
    /** if true 则与会者列表隐藏「录制」操作菜单  **/
    public boolean no_member_record = false;
    /**if true 则与会者列表隐藏「移除」操作菜单  **/
    public boolean no_member_remove = false;
    /** if true 则与会者列表隐藏「停止分享」操作菜单  **/
    public boolean no_member_stop_sharing = false;
    /** if true 更多页面「隐藏弹幕」**/
    public boolean no_more_barrage = false;
    /**if true 更多页面「隐藏反馈」  **/
    public boolean no_more_feedback = false;
    /**if true 更多页面「隐藏实时转写」  **/
    public boolean no_more_transcribe  = false;
    /**if true 隐藏方向视图  **/
    public boolean no_orientation_view = false;
    /**if true 隐藏互动栏  **/
    public boolean no_interactive_bar = false;
    /** if true 隐藏录制栏**/
    public boolean no_record_bar = false;


    /**
     * Leaves every field at its declared initializer: all flags false and language null.
     */
    public MeetingUIOptions() {
    }

    /**
     * Reads one string and then exactly forty-two bytes, in the same sequence writeToParcel uses.
     * Parcel carries no field names, so a missing or extra read here shifts every later flag onto
     * the wrong field.
     */
    protected MeetingUIOptions(Parcel in) {
        // language comes first in the parcel even though it is declared after no_chat_msg_toast; a
        // null language is read back as null.
        this.language = in.readString();
        // Each flag decodes as true for any nonzero byte, and writeToParcel only ever produces 1
        // or 0.
        this.no_invite = in.readByte() != 0;
        this.no_meeting_end_message = in.readByte() != 0;
        this.no_meeting_error_message = in.readByte() != 0;
        this.no_titlebar = in.readByte() != 0;
        this.no_bottom_toolbar = in.readByte() != 0;
        this.no_timer_bar = in.readByte() != 0;
        this.no_chat_msg_toast = in.readByte() != 0;
        this.no_button_video = in.readByte() != 0;
        this.no_button_audio = in.readByte() != 0;
        this.no_button_share = in.readByte() != 0;
        this.no_button_participants = in.readByte() != 0;
        this.no_button_more = in.readByte() != 0;
        this.no_button_chat = in.readByte() != 0;
        // Worked position: no_text_meeting_id is the fourteenth byte after the language string, so
        // a parcel written with only that flag true has byte 1 there and 0 in the other forty-one.
        this.no_text_meeting_id = in.readByte() != 0;
        this.no_text_password = in.readByte() != 0;
        this.no_button_leave = in.readByte() != 0;
        this.no_button_switch_camera = in.readByte() != 0;
        this.no_button_switch_speaker = in.readByte() != 0;
        this.no_invite_copy_info = in.readByte() != 0;
        this.no_invite_company = in.readByte() != 0;
        this.no_invite_other_client = in.readByte() != 0;
        this.no_more_record = in.readByte() != 0;
        this.no_more_rtmp = in.readByte() != 0;
        this.no_more_vote = in.readByte() != 0;
        this.no_more_qa = in.readByte() != 0;
        this.no_more_setting = in.readByte() != 0;
        // The participant-menu flags are read from here in the same order as the write side,
        // no_member_mic through no_member_stop_sharing, ten bytes in all.
        this.no_member_mic = in.readByte() != 0;
        this.no_member_camera = in.readByte() != 0;
        this.no_member_spot_light = in.readByte() != 0;
        this.no_member_private_chat = in.readByte() != 0;
        this.no_member_modify_name = in.readByte() != 0;
        this.no_member_role = in.readByte() != 0;
        this.no_member_set_to_lobby = in.readByte() != 0;
        this.no_member_record = in.readByte() != 0;
        this.no_member_remove = in.readByte() != 0;
        this.no_member_stop_sharing = in.readByte() != 0;
        this.no_more_barrage = in.readByte() != 0;
        this.no_more_feedback = in.readByte() != 0;
        this.no_more_transcribe = in.readByte() != 0;
        // These last three bytes close the layout. A new flag placed after no_record_bar on both
        // sides leaves every existing position unchanged.
        this.no_orientation_view= in.readByte() != 0;
        this.no_interactive_bar= in.readByte() != 0;
        this.no_record_bar= in.readByte() != 0;
    }

    /**
     * Writes the layout that the Parcel constructor expects: one string, then forty-two
     * single-byte flags. The flags argument affects nothing here, since only a string and
     * primitives are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset language survives the round trip as null.
        dest.writeString(this.language);
        // Each boolean becomes 1 for true and 0 for false. The explicit byte cast is needed
        // because the conditional expression yields an int.
        dest.writeByte((byte) (this.no_invite ? 1 : 0));
        dest.writeByte((byte) (this.no_meeting_end_message ? 1 : 0));
        dest.writeByte((byte) (this.no_meeting_error_message ? 1 : 0));
        dest.writeByte((byte) (this.no_titlebar ? 1 : 0));
        dest.writeByte((byte) (this.no_bottom_toolbar ? 1 : 0));
        dest.writeByte((byte) (this.no_timer_bar ? 1 : 0));
        dest.writeByte((byte) (this.no_chat_msg_toast ? 1 : 0));
        dest.writeByte((byte) (this.no_button_video ? 1 : 0));
        dest.writeByte((byte) (this.no_button_audio ? 1 : 0));
        dest.writeByte((byte) (this.no_button_share ? 1 : 0));
        dest.writeByte((byte) (this.no_button_participants ? 1 : 0));
        dest.writeByte((byte) (this.no_button_more ? 1 : 0));
        dest.writeByte((byte) (this.no_button_chat ? 1 : 0));
        // Matches the fourteenth flag read in the constructor; keeping the same neighbours on both
        // sides is what lets no_text_password land on its own field.
        dest.writeByte((byte) (this.no_text_meeting_id ? 1 : 0));
        dest.writeByte((byte) (this.no_text_password ? 1 : 0));
        dest.writeByte((byte) (this.no_button_leave ? 1 : 0));
        dest.writeByte((byte) (this.no_button_switch_camera ? 1 : 0));
        dest.writeByte((byte) (this.no_button_switch_speaker ? 1 : 0));
        dest.writeByte((byte) (this.no_invite_copy_info ? 1 : 0));
        dest.writeByte((byte) (this.no_invite_company ? 1 : 0));
        dest.writeByte((byte) (this.no_invite_other_client ? 1 : 0));
        dest.writeByte((byte) (this.no_more_record ? 1 : 0));
        dest.writeByte((byte) (this.no_more_rtmp ? 1 : 0));
        dest.writeByte((byte) (this.no_more_vote ? 1 : 0));
        dest.writeByte((byte) (this.no_more_qa ? 1 : 0));
        dest.writeByte((byte) (this.no_more_setting ? 1 : 0));
        // The participant-menu flags begin here, mirroring the read side's block of ten.
        dest.writeByte((byte) (this.no_member_mic ? 1 : 0));
        dest.writeByte((byte) (this.no_member_camera ? 1 : 0));
        dest.writeByte((byte) (this.no_member_spot_light ? 1 : 0));
        dest.writeByte((byte) (this.no_member_private_chat ? 1 : 0));
        dest.writeByte((byte) (this.no_member_modify_name ? 1 : 0));
        dest.writeByte((byte) (this.no_member_role ? 1 : 0));
        dest.writeByte((byte) (this.no_member_set_to_lobby ? 1 : 0));
        dest.writeByte((byte) (this.no_member_record ? 1 : 0));
        dest.writeByte((byte) (this.no_member_remove ? 1 : 0));
        dest.writeByte((byte) (this.no_member_stop_sharing ? 1 : 0));
        dest.writeByte((byte) (this.no_more_barrage ? 1 : 0));
        dest.writeByte((byte) (this.no_more_feedback ? 1 : 0));
        dest.writeByte((byte) (this.no_more_transcribe ? 1 : 0));
        // no_orientation_view is the fortieth byte after the string, followed only by
        // no_interactive_bar and no_record_bar.
        dest.writeByte((byte) (this.no_orientation_view ? 1 : 0));
        dest.writeByte((byte) (this.no_interactive_bar ? 1 : 0));
        // Last byte written. The reader stops after no_record_bar, so anything appended here needs
        // a matching read at the end of the constructor.
        dest.writeByte((byte) (this.no_record_bar ? 1 : 0));
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
