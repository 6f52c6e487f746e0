/*
 * Builds the meeting invitation text for invitees from localized string resources, the meeting
 * info and the active meeting's password. Lines are joined with CRLF, with blank lines between
 * sections. The version check chooses between two layouts. One lists intranet and public join
 * URLs; the other gives a single link plus hardware, phone and IP dial-in sections. Location names
 * in the dial-in lists are translated through convert.
 */
package com.lanvilio.call.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.MeetingInfo;
import com.lanvilio.ylservice.model.MeetingIpCallInfo;
import com.lanvilio.ylservice.model.MeetingPstnInfo;
import com.lanvilio.ylservice.ytms.VersionHelper;
import com.lanvilio.yltalk.R;

import java.util.List;

public class InvitationTemplate {


    /**
     * 获取排版后的邀请模板
     */
    public static String getInvitation(MeetingInfo info) {
        StringBuffer invitation = new StringBuffer();
        // The password comes from the active call's meeting, not from info, so the text pairs info
        // with whatever meeting is currently active.
        String meetingPwd = ServiceManager.getActiveCall().getMeeting().getMeetingPassword();
        //邀请内容
        invitation.append(AppWrapper.getString(R.string.tk_desc_subject, info.getTitle())).append("\r\n\r\n");
        invitation.append(AppWrapper.getString(R.string.tk_desc_id, info.getMeetingNumber())).append("\r\n");
        if (TextUtils.isEmpty(meetingPwd)) {
            invitation.append(AppWrapper.getString(R.string.tk_desc_password_none)).append("\r\n\r\n");
        } else {
            invitation.append(AppWrapper.getString(R.string.tk_desc_password, meetingPwd)).append("\r\n\r\n");
        }

        // In this mode only the join URLs are added, and the dial-in sections below are skipped.
        if (VersionHelper.isYmsVersion()) {

            if (!TextUtils.isEmpty(info.getIntranetJoinUrl())) {
                invitation.append(AppWrapper.getString(R.string.tk_intranet_join_url, info.getIntranetJoinUrl())).append("\r\n\r\n");
            }
            if (!TextUtils.isEmpty(info.getJoinUrl())) {
                invitation.append(AppWrapper.getString(R.string.tk_join_url, info.getJoinUrl())).append("\r\n\r\n");
            }
        } else {
            if (!TextUtils.isEmpty(info.getJoinUrl())) {
                invitation.append(AppWrapper.getString(R.string.tk_desc_link, info.getJoinUrl())).append("\r\n\r\n");
            }
        }
        if (!VersionHelper.isYmsVersion()) {
            if (!TextUtils.isEmpty(meetingPwd)) {
                // With a password, the hardware line is the formatted number text followed
                // directly by "**" and the password; for example, password 456 appends "**456".
                invitation.append(AppWrapper.getString(R.string.tk_desc_number_for_hardware, info.getMeetingNumber())).append("**").append(meetingPwd).append("\r\n\r\n");
            } else {
                invitation.append(AppWrapper.getString(R.string.tk_desc_number_for_hardware, info.getMeetingNumber())).append("\r\n\r\n");
            }
            List<MeetingPstnInfo> pstnList = info.getPstnInfos();
            if (pstnList != null && pstnList.size() > 0) {
                invitation.append(AppWrapper.getString(R.string.tk_desc_number_for_phone)).append("\r\n");
                for (MeetingPstnInfo pstnInfo : pstnList) {
                    // Uses the localized country name when a matching resource exists; otherwise
                    // convert returns 0 and the raw location text is shown.
                    String pstnInfoLocation = convert(pstnInfo.getLocation()) != 0 ? AppWrapper.getString(convert(pstnInfo.getLocation())) : pstnInfo.getLocation();
                    invitation.append(pstnInfo.getNumber()).append(" ").append(pstnInfoLocation).append("\r\n");
                }
            }

            List<MeetingIpCallInfo> ipcalList = info.getIpCallInfos();
            if (ipcalList != null && ipcalList.size() > 0) {
                invitation.append(AppWrapper.getString(R.string.tk_desc_number_for_ip)).append("\r\n");
                for (MeetingIpCallInfo ipCallInfo : ipcalList) {
                    String ipCallInfoLocation = convert(ipCallInfo.getLocation()) != 0 ? AppWrapper.getString(convert(ipCallInfo.getLocation())) : ipCallInfo.getLocation();
                    invitation.append(ipCallInfo.getIp()).append(" (").append(ipCallInfoLocation).append(")\r\n");
                }
                // The IP section repeats the meeting ID and password after its address list, and
                // does so only when that list is non-empty.
                invitation.append(AppWrapper.getString(R.string.tk_desc_id, info.getMeetingNumber())).append("\r\n");
                if (TextUtils.isEmpty(meetingPwd)) {
                    invitation.append(AppWrapper.getString(R.string.tk_desc_password_none)).append("\r\n");
                } else {
                    invitation.append(AppWrapper.getString(R.string.tk_desc_password, meetingPwd)).append("\r\n");
                }
            }
        }
        return invitation.toString();
    }


    /**
     * Normalizes a location into a resource key by removing ' & ( ) - . and turning spaces into
     * underscores, so "Hong Kong (SAR)" looks up tk_meeting_country_Hong_Kong_SAR. getIdentifier
     * returns 0 when no such string exists. The location must be non-null, because replace is
     * called on it.
     */
    private static int convert(String location) {
        String key = location.replace("'", "")
                .replace("&", "")
                .replace("(", "")
                .replace(")", "")
                .replace("-", "")
                .replace(".", "")
                .replace(" ", "_");
        Resources resources = AppWrapper.getResources();
        return resources.getIdentifier("tk_meeting_country_" + key, "string", AppWrapper.getApp().getPackageName());
    }
}
