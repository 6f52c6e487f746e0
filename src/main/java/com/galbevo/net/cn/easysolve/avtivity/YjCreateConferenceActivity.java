/*
 * Short-lived screen that joins a scheduled video mediation. It stores the page url, builds a
 * meeting request from the intent extras and the saved party name, hands the request to the
 * meeting SDK and finishes at once.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;

/**
 * 进入排期的视频调解：extra "hysh" 为会议号，"password" 为会议密码，"url" 为调解页面（存入 meetWeb.fjUrl，
 * 与网上调解一样供会议界面打开）；以登录的当事人姓名入会，打开摄像头和麦克风。
 */
public class YjCreateConferenceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit writes synchronously, so the url is saved before the meeting screen can read it.
        // A missing extra puts null, which removes the key.
        getSharedPreferences("meetWeb", MODE_PRIVATE).edit().putString("fjUrl", getIntent().getStringExtra("url")).commit();
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().openCamera = true;
        request.getMeetingOptions().openMic = true;
        request.getMeetingOptions().meetingId = getIntent().getStringExtra("hysh");
        request.getMeetingOptions().password = getIntent().getStringExtra("password");
        request.getMeetingOptions().server = "onylyun.com";
        // An empty name is used when no name was saved under sqrLogin.
        request.getUserInfo().nickName = getSharedPreferences("sqrLogin", MODE_PRIVATE).getString("name", "");
        try {
            // Any failure to start the join is only logged, and the screen still finishes.
            LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
