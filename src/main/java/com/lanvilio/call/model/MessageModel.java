/*
 * Holds one message to be shown: its text, sender name, type code, TAG, MsgSort, display duration
 * and creation time. It is built through the static create overloads or the public constructors,
 * and each of them stamps startTime with the current clock. It crosses Android Parcel boundaries
 * through writeToParcel and CREATOR, which write and read six fields in the same order. The
 * attached Parcelable and the MsgSort are not among those six. The static getMessage turns a TAG
 * into localized notice text through AppWrapper.
 */
package com.lanvilio.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.ylservice.model.IModel;
import com.lanvilio.yltalk.R;

public class MessageModel implements IModel, Parcelable {
    /**
     * Android finds this field by reflection when it rebuilds a MessageModel from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
    /**
     * Held only in memory: writeToParcel skips it, so a copy rebuilt from a Parcel returns null
     * from getModel.
     */
    private Parcelable mModel;
    private String msg;
    /**
     * Meant to hold one of the TYPE_ constants below; constructors that take no type leave it at
     * 0, which equals TYPE_SNACK_MESSAGE.
     */
    private int type;
    private String userName;
    /**
     * Starts as TAG_UNKNOWN, but a constructor that is passed a null tag, or a Parcel holding -1,
     * leaves it null.
     */
    private TAG tag = TAG.TAG_UNKNOWN;
    /**
     * Also skipped by writeToParcel, and set only by the constructors that take a MsgSort, so it
     * can be null.
     */
    private MsgSort msgSort;

    /**
     * Default display length; only setDuration or the Parcel constructor change it.
     */
    private long duration = 3000;
    /**
     * Set from System.currentTimeMillis by every non-Parcel constructor, so it marks when the
     * message object was created.
     */
    private long startTime;

    public static MessageModel create(String msg, String userName, int type, TAG tag, MsgSort sort) {
        return new MessageModel(msg, userName, type, tag, sort);
    }


    /**
     * The argument order differs from the constructor it calls: the Parcelable comes before type
     * here and after it in the constructor.
     */
    public static MessageModel create(String msg, String userName, Parcelable parcelable, int type, TAG tag) {
        return new MessageModel(msg, userName, type, parcelable, tag);
    }

    public static MessageModel create(String msg, int type, TAG tag, MsgSort sort) {
        return new MessageModel(msg, type, tag, sort);
    }

    public static MessageModel create(String msg, int type) {
        return new MessageModel(msg, type);
    }

    public static MessageModel create(String msg) {
        return new MessageModel(msg);
    }

    /**
     * Reads in exactly the order writeToParcel writes: msg, type, userName, tag, duration,
     * startTime; any change to one side must be mirrored in the other. It restores the original
     * startTime instead of taking a new timestamp, and mModel and msgSort stay null.
     */
    protected MessageModel(Parcel in) {
        this.msg = in.readString();
        this.type = in.readInt();
        this.userName = in.readString();
        int tmpTag = in.readInt();
        // -1 is the marker writeToParcel uses for a null tag. Any other value indexes TAG.values()
        // by ordinal, so writer and reader must share the same enum order; for example, ordinal 3
        // reads back as TAG_MEETING_FREE_SPEAKMODE.
        this.tag = tmpTag == -1 ? null : TAG.values()[tmpTag];
        this.duration = in.readLong();
        this.startTime = in.readLong();
    }

    public MessageModel(String msg) {
        this.msg = msg;
        this.startTime = System.currentTimeMillis();
    }

    public MessageModel(String msg, int type) {
        this.msg = msg;
        this.type = type;
        this.startTime = System.currentTimeMillis();
    }

    public MessageModel(String msg, int type, TAG tag, MsgSort msgSort) {
        this.msg = msg;
        this.type = type;
        this.tag = tag;
        this.msgSort = msgSort;
        this.startTime = System.currentTimeMillis();
    }


    /**
     * The only constructor that stores an attached Parcelable; it sets no MsgSort.
     */
    public MessageModel(String msg, String userName, int type, Parcelable model, TAG tag) {
        this.msg = msg;
        this.type = type;
        this.userName = userName;
        this.tag = tag;
        this.mModel = model;
        this.startTime = System.currentTimeMillis();
    }

    public MessageModel(String msg, String userName, int type, TAG tag, MsgSort msgSort) {
        this.msg = msg;
        this.type = type;
        this.userName = userName;
        this.tag = tag;
        this.msgSort = msgSort;
        this.startTime = System.currentTimeMillis();
    }

    public Parcelable getModel() {
        return mModel;
    }

    /**
     * Values for the type field; the class only stores and returns them and never checks them.
     */
    public static final int TYPE_SNACK_MESSAGE = 0;
    public static final int TYPE_CHAT_MESSAGE = 1;
    public static final int TYPE_RICH_TEXT_MESSAGE = 2;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public TAG getTag() {
        return tag;
    }

    public void setTag(TAG tag) {
        this.tag = tag;
    }

    public MsgSort getMsgSort() {
        return msgSort;
    }

    /**
     * Only stored and returned here; the class itself never reads it to sort or compare.
     */
    public enum MsgSort {
        FIRST,
        SECOND,
        THIRD,
        FOUR
    }

    /**
     * Ordinals are written to Parcels, so inserting or reordering constants changes how an
     * earlier-written ordinal reads back. Only some constants have a case in getMessage.
     */
    public enum TAG {
        TAG_UNKNOWN,
        TAG_MEETING_LOCK,
        TAG_MEETING_UNLOCK,
        TAG_MEETING_FREE_SPEAKMODE,
        TAG_MEETING_HANDUP_SPEAKMODE,
        TAG_MEETING_OPEN_CAMERA,
        TAG_MEETING_CLOSE_CAMERA,
        TAG_MEETING_HANDUP,
        TAG_MEETING_CANCEL_HANDUP,
        TAG_MEETING_HANDUP_ALLOW,
        TAG_MEETING_HANDUP_REFUSE,
        TAG_MEETING_OPEN_MIC,
        TAG_MEETING_CLOSE_MIC,
        TAG_MEETING_SET_VISTOR,
        TAG_MEETING_SET_PANELISTS,
        TAG_MEETING_SET_PRESENTER,
        TAG_MEETING_SET_CASTVIEWER,
        TAG_MEETING_FOCUS,
        TAG_MEETING_CANCEL_FOCUS,
        TAG_MEETING_OTHER_HOLDON,
        TAG_MEETING_OTHER_HANDUP,
        TAG_MEETING_RECORD_OVER,
        TAG_MEETING_RTMP_OVER,
        TAG_MEETING_RECORD_ERROR,
        TAG_MEETING_RTMP_ERROR,
        TAG_MEETING_CHAT_ALL_ALLOW,
        TAG_MEETING_CHAT_ONLY_GROUP,
        TAG_MEETING_CHAT_ONLY_TO_HOST,
        TAG_MEETING_CHAT_ALL_FORBID,
        TAG_MEETING_CHAT_AUDIENCE_ALLOW,
        TAG_MEETING_CHAT_AUDIENCE_FORBID,
        TAG_MEETING_CHAT_MESSAGE,
        TAG_MEETING_CHAT_INVALID_MESSAGE,
        TAG_MEETING_ALLOW_LOCAL_RECORD,
        TAG_MEETING_FORBID_LOCAL_RECORD,
        TAG_MEETING_HOLDON,
        TAG_MEETING_CANCEL_HOLDON,
        TAG_PREVENT_FRAUD,
        TAG_RECORD_NEED_AGREE
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
        // A null tag becomes -1 so the reader can tell it apart from ordinal 0, which is
        // TAG_UNKNOWN.
        dest.writeInt(this.tag == null ? -1 : this.tag.ordinal());
        dest.writeLong(this.duration);
        dest.writeLong(this.startTime);
    }

    /**
     * Maps a TAG to a string resource id and resolves it through AppWrapper. The tag must not be
     * null, because a switch on a null enum throws NullPointerException.
     */
    public static String getMessage(TAG tag) {
        int id;
        // Only the cases listed below have text. TAG_UNKNOWN, the record and RTMP error tags, the
        // chat message tags, TAG_PREVENT_FRAUD and TAG_RECORD_NEED_AGREE fall to default.
        switch (tag) {
            case TAG_MEETING_LOCK:
                id = R.string.tk_conf_lock_noctice;
                break;
            case TAG_MEETING_UNLOCK:
                id = R.string.tk_conf_unlock_noctice;
                break;
            case TAG_MEETING_FREE_SPEAKMODE:
                id = R.string.tk_conf_free_speakmode_noctice;
                break;
            case TAG_MEETING_HANDUP_SPEAKMODE:
                id = R.string.tk_conf_handup_speakmode_noctice;
                break;
            case TAG_MEETING_OPEN_CAMERA:
                id = R.string.tk_conf_open_camera_noctice;
                break;
            case TAG_MEETING_CLOSE_CAMERA:
                id = R.string.tk_conf_close_camera_noctice;
                break;
            case TAG_MEETING_OPEN_MIC:
                id = R.string.tk_conf_open_mic_noctice;
                break;
            case TAG_MEETING_CLOSE_MIC:
                id = R.string.tk_conf_close_mic_noctice;
                break;
            case TAG_MEETING_SET_VISTOR:
                id = R.string.tk_conf_set_vistor_noctice;
                break;
            case TAG_MEETING_SET_PANELISTS:
                id = R.string.tk_conf_set_vistor_noctice_panelists;
                break;
            case TAG_MEETING_SET_PRESENTER:
                id = R.string.tk_conf_set_presenter_noctice;
                break;
            case TAG_MEETING_SET_CASTVIEWER:
                id = R.string.tk_conf_set_castviewer_noctice;
                break;
            case TAG_MEETING_HOLDON:
                id = R.string.tk_conf_holdon_noctice;
                break;
            case TAG_MEETING_CANCEL_HOLDON:
                id = R.string.tk_conf_cancel_holdon_noctice;
                break;
            case TAG_MEETING_HANDUP:
                id = R.string.tk_conf_handup_noctice;
                break;
            case TAG_MEETING_CANCEL_HANDUP:
                id = R.string.tk_conf_cancel_handup_noctice;
                break;
            case TAG_MEETING_FOCUS:
                id = R.string.tk_conf_focus_noctice;
                break;
            case TAG_MEETING_CANCEL_FOCUS:
                id = R.string.tk_conf_cancel_focus_noctice;
                break;
            case TAG_MEETING_HANDUP_ALLOW:
                id = R.string.tk_conf_handup_allow;
                break;
            case TAG_MEETING_HANDUP_REFUSE:
                id = R.string.tk_conf_handup_refuse;
                break;
            case TAG_MEETING_OTHER_HANDUP:
                id = R.string.tk_conf_other_handup;
                break;
            case TAG_MEETING_OTHER_HOLDON:
                id = R.string.tk_conf_other_holdon;
                break;
            case TAG_MEETING_RECORD_OVER:
                id = R.string.tk_record_finish;
                break;
            case TAG_MEETING_RTMP_OVER:
                id = R.string.tk_rtmp_finish;
                break;
            case TAG_MEETING_CHAT_ALL_ALLOW:
                id = R.string.chat_allow_group_and_private;
                break;
            case TAG_MEETING_CHAT_ONLY_GROUP:
                id = R.string.chat_allow_only_group;
                break;
            case TAG_MEETING_CHAT_ONLY_TO_HOST:
                id = R.string.chat_allow_only_with_presenter;
                break;
            case TAG_MEETING_CHAT_ALL_FORBID:
                id = R.string.chat_all_forbid;
                break;
            case TAG_MEETING_CHAT_AUDIENCE_ALLOW:
                id = R.string.tk_allow_audience_chat;
                break;
            case TAG_MEETING_CHAT_AUDIENCE_FORBID:
                id = R.string.tk_not_allow_audience_chat;
                break;
            case TAG_MEETING_ALLOW_LOCAL_RECORD:
                id = R.string.tk_allow_local_record;
                break;
            case TAG_MEETING_FORBID_LOCAL_RECORD:
                id = R.string.tk_forbid_local_record;
                break;
            default:
                // For tags without a case, 0 is passed to AppWrapper.getString, and what comes
                // back depends on that method.
                id = 0;
                break;
        }
        String msg = AppWrapper.getString(id);
        // The six chat-permission tags get an extra leading phrase. For example,
        // TAG_MEETING_CHAT_ALL_FORBID yields the com_presenter_set text, a space, then the
        // chat_all_forbid text. Every other tag returns its resource text unchanged.
        if (TAG.TAG_MEETING_CHAT_ALL_ALLOW.equals(tag)
                || TAG.TAG_MEETING_CHAT_ONLY_GROUP.equals(tag)
                || TAG.TAG_MEETING_CHAT_ONLY_TO_HOST.equals(tag)
                || TAG.TAG_MEETING_CHAT_ALL_FORBID.equals(tag)
                || TAG.TAG_MEETING_CHAT_AUDIENCE_ALLOW.equals(tag)
                || TAG.TAG_MEETING_CHAT_AUDIENCE_FORBID.equals(tag)) {
            msg = AppWrapper.getString(R.string.com_presenter_set) + " " + msg;
        }
        return msg;
    }
}
