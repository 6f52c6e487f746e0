/*
 * Sets a member's avatar view from their endpoint type, display name and gender flag. Each model
 * overload rejects a null view or model and funnels into the four-argument setHeader. That method
 * asks getHeadIconType for an icon kind, then draws either a colored placeholder with text or a
 * fixed icon resource.
 */
package com.lanvilio.call.utils;

import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.model.HeadIconType;
import com.lanvilio.module.common.R;
import com.lanvilio.module.common.utils.ImageLoadUtils;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

public class HeaderHelper {

    public static void setHeader(CircleImageView headNameImageView, ItemMemberModel data) {
        if (headNameImageView == null || data == null) {
            return;
        }
        // Takes the endpoint type from the model's raw data rather than from the model itself.
        setHeader(headNameImageView, data.getIsFemale(), data.getDisplayName(), data.getRawData().getEndpointType());
    }

    public static void setHeader(CircleImageView headNameImageView, ChatItemWrapper data) {
        if (headNameImageView == null || data == null) {
            return;
        }
        setHeader(headNameImageView, data.getIsFemale(), data.getName(), data.getEndpointType());
    }

    public static void setHeader(CircleImageView headNameImageView, MeetingMemberInfo data) {
        if (headNameImageView == null || data == null) {
            return;
        }
        setHeader(headNameImageView, data.getIsFemale(), data.getDisplayName(), data.getEndpointType());
    }

    public static void setHeader(CircleImageView headNameImageView, String nickName, MeetingEndpointType memberTypeEnum) {
        if (headNameImageView == null) {
            return;
        }
        // Without a gender flag, false is passed.
        setHeader(headNameImageView, false, nickName, memberTypeEnum);

    }


    public static void setHeader(CircleImageView headNameImageView, String nickName) {
        if (headNameImageView == null) {
            return;
        }

        // A null endpoint type maps to DEFAULT, so this form always shows the default icon
        // resource.
        setHeader(headNameImageView, false, nickName, null);
    }

    /**
     * Does not check the view for null, so callers that come straight here must pass a non-null
     * view. Member kinds get a background color and placeholder text built from the nickname;
     * every other kind shows the icon resource of its HeadIconType.
     */
    public static void setHeader(CircleImageView headNameImageView, boolean isFemale, String nickName, MeetingEndpointType memberTypeEnum) {
        HeadIconType memberType = getHeadIconType(memberTypeEnum);
        switch (memberType) {
            case MEMBER_WITH_CUSTOM:
            case MEMBER:
                // MEMBER always uses one fixed color; MEMBER_WITH_CUSTOM picks the women's or
                // men's color from isFemale.
                if (memberType == HeadIconType.MEMBER) {
                    headNameImageView.setDefaultColorBackground(R.color.calendar_title_color);
                } else {
                    headNameImageView.setDefaultColorBackground(isFemale ? R.color.head_default_color_women : R.color.head_default_color_man);
                }
                headNameImageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(nickName, true, 2));
                break;
            default:
                headNameImageView.setImageResource(memberType.getIconRes());
                break;
        }
    }

    /**
     * Null or unlisted endpoint types give DEFAULT. Mobile, web and desktop endpoints become
     * MEMBER_WITH_CUSTOM when the active meeting allows avatars, and MEMBER otherwise, so the
     * result depends on live meeting state.
     */
    public static HeadIconType getHeadIconType(MeetingEndpointType memberTypeEnum) {
        HeadIconType result;
        if (memberTypeEnum == null) {
            result = HeadIconType.DEFAULT;
        } else {
            switch (memberTypeEnum) {
                case MOBILE:
                case WEB_APP:
                case DESKTOP:
                    result = ServiceManager.getActiveCall().getMeeting().getShowAvatar() ? HeadIconType.MEMBER_WITH_CUSTOM : HeadIconType.MEMBER;
                    break;
                case VCS:
                    result = HeadIconType.HARDWARE;
                    break;
                case TEAMS:
                case TENCENT:
                case H323:
                case SIP:
                    result = HeadIconType.THIRD_PARTY_JOIN;
                    break;
                case WECHAT_MP:
                    result = HeadIconType.WECHAT_MINI_PROGRAM;
                    break;
                case PSTN:
                    result = HeadIconType.PSTN;
                    break;
                default:
                    result = HeadIconType.DEFAULT;
                    break;
            }
        }
        return result;
    }
}
