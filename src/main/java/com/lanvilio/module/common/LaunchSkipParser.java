/*
 * Turns the data Uri of a launch Intent into a Parcelable holder of the fields a deep link
 * carries. parse picks a branch from the last path segment. A joinmeeting link fills the server
 * and meeting fields, and an ssoLogin link fills the server and the login callback values. Main
 * and login links keep only the segment, and anything else yields null. The object can then travel
 * in Intents or Bundles, and the two helper checks tell the caller whether to auto-join or
 * auto-login. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.lanvilio.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.call.CallUtils;
import com.lanvilio.ylservice.utils.StringUtils;

import java.util.Map;

public class LaunchSkipParser implements Parcelable {

    private static final String TAG = "LaunchSkipParser";

    /**
     * After parse, pathType is the segment that chose the branch, and every other field stays null
     * unless that branch assigns it.
     */
    private String pathType;
    private String meetingNum;
    private String meetingPassword;
    private String meetingTk;
    private String name;
    private String server;
    private String proxy;
    private String media;
    private String camera;
    private String microphone;
    private String username;
    private String event;
    private String action;
    private String meetingCredential;

    private String state;
    private String code;
    private String domain;
    private String serviceOwnership;

    public static final String KEY = "launchSkipParser_key";
    public static final String JOIN_MEETING = "joinmeeting";
    public static final String SSO_LOGIN = "ssoLogin";
    public static final String LOGIN = "login";
    public static final String MAIN = "main";

    public static LaunchSkipParser parse(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                YLog.i(TAG, "parse: uri="+uri);
                Map<String,String> queryParams = CallUtils.getQueryParameter(uri);
                // Only the final segment counts, so /a/b/joinmeeting and /joinmeeting both select
                // the join branch, and a Uri with no path yields null.
                String typePath = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(typePath)) {
                    LaunchSkipParser parser = new LaunchSkipParser();
                    parser.pathType = typePath;
                    // String switch matching is case-sensitive, so JoinMeeting falls to the
                    // default case and the whole parse returns null.
                    switch (typePath) {
                        case JOIN_MEETING:
                            YLog.i(TAG, "parse: "+"host="+uri.getHost()+" port="+uri.getPort());
                            // Uri.getPort returns -1 when the link has no explicit port, and that
                            // -1 is passed on to getServerWithPort.
                            parser.server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                            parser.meetingNum = uri.getQueryParameter("number");
                            parser.meetingPassword = uri.getQueryParameter("password");
                            parser.name = uri.getQueryParameter("name");
                            // tk and credential come from the CallUtils map and fall back to an
                            // empty string when absent. number, password and name use
                            // Uri.getQueryParameter, which returns null when absent, so callers
                            // must check those for null.
                            parser.meetingTk = queryParams.containsKey("tk")?queryParams.get("tk"):"";
                            parser.meetingCredential = queryParams.containsKey("credential")?queryParams.get("credential"):"";
                            YLog.i(TAG, "server:"+parser.server+"meetingNum:"+parser.meetingNum);
                            break;
                        case SSO_LOGIN:
                            parser.server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                            parser.state = uri.getQueryParameter("state");
                            parser.code = uri.getQueryParameter("code");
                            parser.domain = uri.getQueryParameter("domain");
                            parser.serviceOwnership = uri.getQueryParameter("serviceOwnership");
                            break;
                        // These links are accepted with no extra data; only pathType is set.
                        case MAIN:
                        case LOGIN:
                            break;
                        default:
                            // The parser built above is dropped, so an unknown segment looks the
                            // same to the caller as a missing Uri.
                            return null;
                    }
                    return parser;
                }
            }
        }
        return null;
    }

    public String getPathType() {
        return pathType;
    }

    public String getMeetingNum() {
        return meetingNum;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getMeetingTk() {
        return meetingTk;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public String getProxy() {
        return proxy;
    }

    public String getMedia() {
        return media;
    }

    public String getCamera() {
        return camera;
    }

    public String getMicrophone() {
        return microphone;
    }

    public String getUsername() {
        return username;
    }

    public String getEvent() {
        return event;
    }

    public String getAction() {
        return action;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getServiceOwnership() {
        return serviceOwnership;
    }

    /**
     * A joinmeeting link without a number still parses but returns false here, e.g.
     * .../joinmeeting?name=x.
     */
    public boolean autoJoinAvailable() {
        return JOIN_MEETING.equals(pathType) && !TextUtils.isEmpty(meetingNum);
    }

    /**
     * Only the segment is checked; state, code and domain may still be null and must be checked by
     * the caller.
     */
    public boolean autoSsoLoginAvailable() {
        return SSO_LOGIN.equals(pathType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pathType);
        dest.writeString(this.meetingNum);
        dest.writeString(this.meetingPassword);
        dest.writeString(this.meetingTk);
        dest.writeString(this.name);
        dest.writeString(this.server);
        dest.writeString(this.proxy);
        dest.writeString(this.media);
        dest.writeString(this.camera);
        dest.writeString(this.microphone);
        dest.writeString(this.username);
        dest.writeString(this.event);
        dest.writeString(this.action);
        dest.writeString(this.meetingCredential);
        dest.writeString(this.state);
        dest.writeString(this.code);
        dest.writeString(this.domain);
        dest.writeString(this.serviceOwnership);
    }

    public LaunchSkipParser() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a new field must be added at the same
     * position in both methods.
     */
    protected LaunchSkipParser(Parcel in) {
        this.pathType = in.readString();
        this.meetingNum = in.readString();
        this.meetingPassword = in.readString();
        this.meetingTk = in.readString();
        this.name = in.readString();
        this.server = in.readString();
        this.proxy = in.readString();
        this.media = in.readString();
        this.camera = in.readString();
        this.microphone = in.readString();
        this.username = in.readString();
        this.event = in.readString();
        this.action = in.readString();
        this.meetingCredential = in.readString();
        this.state = in.readString();
        this.code = in.readString();
        this.domain = in.readString();
        this.serviceOwnership = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances when a Parcel or Bundle is unmarshalled; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<LaunchSkipParser> CREATOR = new Creator<LaunchSkipParser>() {
        @Override
        public LaunchSkipParser createFromParcel(Parcel source) {
            return new LaunchSkipParser(source);
        }

        @Override
        public LaunchSkipParser[] newArray(int size) {
            return new LaunchSkipParser[size];
        }
    };
}
