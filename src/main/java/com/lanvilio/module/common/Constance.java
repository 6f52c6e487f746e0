/*
 * Shared keys, codes, limits and file paths used across the common module, held as static fields
 * with no behaviour of their own. Most are literal compile-time constants, but the path fields are
 * computed once, when the class is initialised, from the application's cache directory and the
 * external storage root. The pair INTERRUPT_URL_ADDRESS and INTERRUPT_SSO_LOGIN matches the launch
 * links that LaunchSkipParser reads.
 */
package com.lanvilio.module.common;

import android.os.Environment;

import com.lanvilio.base.AppWrapper;

public class Constance {

    public final static String KEY_DEVELOP = "DEVELOP";                                   //用于是否开启开发模式
    public final static String KEY_IS_FIRST_IN = "IsFirstIn";                                  //判断是否是第一次登入
    public final static String KEY_USER_NAME = "key_user_name";                          //用于记录登入习惯

    public static final String KEY_SOURCE_MANAGER = "sourceManager";

    public static final String KEY_DATA = "key_data";
    public static final String DATA_KEY = "data_key";
    public static final String KEY_AREA_CODE = "key_area_code";
    public static final String KEY_SELECTED_USER_LIST = "key_selected_user_list";
    public static final String KEY_MEMBER_LIMIT = "memberLimit";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_CURRENT_USER_ID = "key_current_user_id";
    public static final String KEY_IS_RESET_EDIT_TEXT = "key_is_reset_edit_text";
    public static final String KEY_IS_SEND_TEXT = "is_send_text";
    public static final String KEY_MEETING_ROOM_ID = "key_meeting_room_id";
    public static final String KEY_MEETING_ROOM_TYPE = "key_meeting_room_type";
    public static final String KEY_CURRENT_ORG_NODE = "currentOrgNode";

    public static final String SESSION_TAB = "session_tab";
    public static final String KEY_NOTIFY_TYPE = "NotifyType";
    public static final int NOTIFY_TYPE_CHAT = 2;             //聊天消息通知
    public static final String KEY_NOTIFY_RECENT_MSG = "NotifyRecentMsg";
    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_HAS_SHOW_PHONE_BOTTOM_TIPS = "hasShowPhoneBottomTips";
    public static final String KEY_HAS_SHOW_MEETING_BOTTOM_TIPS = "hasShowMeetingBottomTips";
    public static final String KEY_HAS_SHOW_TEAMS_BOTTOM_TIPS = "hasShowTeamsBottomTips";
    public static final String KEY_IS_LOAD_PICTURE_IN_4G = "IS_LOAD_PICTURE_IN_4G";
    public static final String KEY_CONFIG_TRAFFIC_REMIND = "CONFIG_TRAFFIC_REMIND";
    public static final String KEY_IS_EXPERIENCE_DIALOG_SHOWED = "isExperienceDialogShowed";
    public static final String KEY_IS_VIDEO_SETTING_GET = "isVideoSettingGet";
    public static final String KEY_IS_VIDEO = "key_is_video";

    // CONFERENCE_SUFFIX 视讯会议后缀, CONFERENCE_SUFFIX_AUDIO 语音会议后缀
    public static final String CONFERENCE_SUFFIX = "'s video conference";
    /**
     * Both suffixes start with an apostrophe and s, so they are meant to follow a display name,
     * e.g. "Host" + CONFERENCE_SUFFIX_AUDIO gives "Host's audio conference".
     */
    public static final String CONFERENCE_SUFFIX_AUDIO = "'s audio conference";

    /**
     * The assigned mode values are 0, 1, 2 and 4; no constant here uses 3, so a new mode must not
     * reuse an existing number.
     */
    public static final int MODE_TYPE_NONE = 0;
    public static final int MODE_TYPE_USER = 1;
    public static final int MODE_TYPE_GROUP = 2;
    public static final int MODE_TYPE_MY_DEVICE = 4;

    /**
     * Unlike the literal keys, this is computed during class initialisation by calling
     * AppWrapper.getApp().getCacheDir(), so the first read of any path field needs the application
     * object to be available already.
     */
    public static final String WORK_DIR_PATH = AppWrapper.getApp().getCacheDir().getAbsolutePath();
    /**
     * Both cache paths are plain strings built on WORK_DIR_PATH, e.g. a cache dir of /x/cache
     * gives /x/cache/cropPicture; nothing here creates the directories.
     */
    public static final String PATH_CROP_PICTURE_DIR = WORK_DIR_PATH + "/cropPicture";
    public static final String PATH_UPLOAD_CACHE_PIC = WORK_DIR_PATH + "/files";
    /**
     * Concatenating the File yields its path string, so this is the external storage root plus
     * "/LanvilioMeeting".
     */
    public static final String PATH_PICTURE_SAVE = Environment.getExternalStorageDirectory() + "/LanvilioMeeting";

    //组织架构
    public static final String VIRTUAL_ROOT_NODE_ID = "VIRTUAL_ROOT_NODE_ID";

    /**
     * Read as a Uri, this has scheme ymeeting and host app. INTERRUPT_SSO_LOGIN has the same text
     * as LaunchSkipParser.SSO_LOGIN, so a link of this form whose last path segment is ssoLogin is
     * one that LaunchSkipParser.parse accepts.
     */
    public static final String INTERRUPT_URL_ADDRESS = "ymeeting://app";
    public static final String INTERRUPT_SSO_LOGIN = "ssoLogin";


    //通用Activity中跳转
    public static final String PARAM_KEY = "param_key";
    public static final String PARAM_TYPE = "param_type";
    public static final String TYPE_SMS = "type_sms";
    public static final String TYPE_PWD = "type_pwd";



    //通用extra
    public static final String EXTRA_ARG1 = "extra_arg1";
    public static final String EXTRA_ARG2 = "extra_arg2";
    public static final String EXTRA_ARG3 = "extra_arg3";
    public static final String EXTRA_ARG4 = "extra_arg4";
    public static final String EXTRA_ARG5 = "extra_arg5";
    public static final String EXTRA_ARG6 = "extra_arg6";


    public static final int GROUP_DEFAULT_ANNOUNCE_MAX_SIZE = 1000;//群公告默认最大支持字数
    public static final int GROUP_DEFAULT_NAME_MAX_SIZE = 50;//群名称默认最大支持字数
    public static final int GROUP_ADD_MEMBER_MIN_LIMIT = 2; //群建群添加成员的数量
    public static final int FAVORITE_MAX_LIMIT = 200; //收藏默认最大支持条数


    public static final int RECENT_GROUP_NTF_PAGE_SIZE = 50; //最近分享分页的单页大小
    public static final int FORWARD_MEMBER_MAX_LIMIT = 10; //转发消息的用户大小最多为10人
    public static final int FORWARD_SHARE_MSG_LENGTH_LIMIT = 2000; //转发消息的内容最多为2000字
    public static final int PUBLIC_GROUP_SEARCH_PAGE_SIZE = 15; //公共群Group的搜索时的最大条数
    public static final int MEETING_MAX_LIMIT = 100; //默认的服务无线会议最大人数
}
