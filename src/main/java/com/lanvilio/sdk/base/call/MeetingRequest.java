/*
 * Bundles what a caller passes to start or join a meeting: a MeetingOptions part with meeting id,
 * password, server and camera and mic flags, and a UserInfo part with the nickname. All three
 * classes implement Parcelable. Each writeToParcel writes its fields in a fixed order that the
 * matching Parcel constructor reads back in the same order, and the outer request nests the two
 * inner parcelables.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingRequest implements Parcelable {
    /**
     * Framework hook that Parcel.readParcelable uses to rebuild requests; it delegates to the
     * protected Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Parcelable.Creator<MeetingRequest> CREATOR = new Parcelable.Creator<MeetingRequest>() {
        @Override
        public MeetingRequest createFromParcel(Parcel source) {
            return new MeetingRequest(source);
        }

        @Override
        public MeetingRequest[] newArray(int size) {
            return new MeetingRequest[size];
        }
    };
    /**
     * Both parts start non-null from the public constructor. They can become null through the
     * setters, or by unparceling a request whose part was written as null.
     */
    private MeetingOptions meetingOptions;
    private UserInfo userInfo;

    public MeetingRequest() {
        userInfo = new UserInfo();
        meetingOptions = new MeetingOptions();
    }


    /**
     * Reads meetingOptions before userInfo, mirroring writeToParcel, so swapping one side alone
     * breaks the round trip. The class loaders let readParcelable locate each nested class's
     * CREATOR.
     */
    protected MeetingRequest(Parcel in) {
        this.meetingOptions = in.readParcelable(MeetingOptions.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name before its fields, which is what
        // the reader uses to pick the right CREATOR; the same flags are passed down to the nested
        // writers.
        dest.writeParcelable(this.meetingOptions, flags);
        dest.writeParcelable(this.userInfo, flags);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MeetingOptions getMeetingOptions() {
        return meetingOptions;
    }

    public void setMeetingOptions(MeetingOptions meetingOptions) {
        this.meetingOptions = meetingOptions;
    }

    /**
     * Options for the meeting itself. All fields are public and unset by default: meetingId,
     * password and server are null, and both device flags are false until a caller fills them.
     */
    public static class MeetingOptions implements Parcelable {
        public static final Parcelable.Creator<MeetingOptions> CREATOR = new Parcelable.Creator<MeetingOptions>() {
            @Override
            public MeetingOptions createFromParcel(Parcel source) {
                return new MeetingOptions(source);
            }

            @Override
            public MeetingOptions[] newArray(int size) {
                return new MeetingOptions[size];
            }
        };
        /**
         * 会议号
         */
        public String meetingId;
        /**
         * 密码
         */
        public String password;

        /**
         * 是否开启摄像头
         */
        public boolean openCamera;
        /**
         * 是否开启麦克风
         */
        public boolean openMic;
        /**
         * 服务器地址
         */
        public String server;

        public MeetingOptions() {
        }

        /**
         * The order meetingId, password, openCamera, openMic, server must stay identical to
         * writeToParcel below, so a new field needs its read and its write at the same position.
         */
        protected MeetingOptions(Parcel in) {
            this.meetingId = in.readString();
            this.password = in.readString();
            // A boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
            // any nonzero byte reads back as true, so openCamera = true round-trips as byte 1 and
            // then true.
            this.openCamera = in.readByte() != 0;
            this.openMic = in.readByte() != 0;
            this.server = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.meetingId);
            dest.writeString(this.password);
            dest.writeByte(this.openCamera ? (byte) 1 : (byte) 0);
            dest.writeByte(this.openMic ? (byte) 1 : (byte) 0);
            dest.writeString(this.server);
        }
    }

    /**
     * Carries only the nickname; a null nickName is written and read back as null by Parcel's
     * string methods.
     */
    public static class UserInfo implements Parcelable {

        public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
        /**
         * 呼叫名称
         */
        public String nickName;

        public UserInfo() {
        }


        protected UserInfo(Parcel in) {
            this.nickName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
        }


    }
}
