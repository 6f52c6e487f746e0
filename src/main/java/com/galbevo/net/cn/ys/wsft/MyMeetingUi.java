/*
 * Decides which screen opens when the meeting SDK asks for its call window, based on the kind
 * string fixed at construction. Four known kinds start the app's own activities with the
 * application context. Any other value falls back to the default DefaultMeetingUI window.
 */
package com.galbevo.net.cn.ys.wsft;

import com.galbevo.net.cn.ys.TestActivity;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.ui.DefaultMeetingUI;

/**
 * 会议界面的代理：入会后按入会方式打开本应用的庭审画面（"ysft" 当事人、"special" 特邀调解员与证人、
 * "ewm" 扫码、"test" 测试），其余方式用 SDK 自己的会议画面。
 */
public class MyMeetingUi extends DefaultMeetingUI {
    /**
     * Set once per instance. It must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private final String kind;

    public MyMeetingUi(String kind) {
        this.kind = kind;
    }

    @Override
    public void showMeetingCallWindow() {
        switch (kind) {
            case "ysft":
                YsftLanvilioActivity.start(AppWrapper.getApp(), kind);
                break;
            case "special":
                // 验证码登录只写了 YsftLanvilioActivity 的庭审信息
                YsftLanvilioActivitySpecial.pqid = YsftLanvilioActivity.pqid;
                YsftLanvilioActivitySpecial.ticket = YsftLanvilioActivity.ticket;
                YsftLanvilioActivitySpecial.ajbs = YsftLanvilioActivity.ajbs;
                YsftLanvilioActivitySpecial.dsrid = YsftLanvilioActivity.dsrid;
                YsftLanvilioActivitySpecial.userId = YsftLanvilioActivity.userId;
                // The static fields are copied before start, so the special screen reads the same
                // trial values.
                YsftLanvilioActivitySpecial.start(AppWrapper.getApp(), kind);
                break;
            case "ewm":
                YsftByEwmActivity.start(AppWrapper.getApp(), kind);
                break;
            case "test":
                TestActivity.start(AppWrapper.getApp(), kind);
                break;
            // Unrecognised kinds keep the SDK's own call window.
            default:
                super.showMeetingCallWindow();
                break;
        }
    }
}
