package com.lanvilio.call.model;

import com.lanvilio.yltalk.R;

/**
 * The avatar a member gets: initials for people, an icon for devices and bridges.
 */
public enum HeadIconType {
    DEFAULT(R.drawable.tk_head_default),
    MEMBER(R.drawable.tk_head_default),
    MEMBER_WITH_CUSTOM(R.drawable.tk_head_default),
    HARDWARE(R.drawable.tk_head_hardware),
    PSTN(R.drawable.tk_head_pstn),
    THIRD_PARTY_JOIN(R.drawable.tk_head_third_party),
    WECHAT_MINI_PROGRAM(R.drawable.tk_head_wechat);

    private final int iconRes;

    HeadIconType(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
