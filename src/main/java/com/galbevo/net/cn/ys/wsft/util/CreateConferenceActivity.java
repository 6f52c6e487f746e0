/*
 * Joins a video meeting straight away, using the room number and password saved in the private
 * preferences file wsftFj. It shows no screen of its own and finishes right after handing the
 * request to the meeting service.
 */
package com.galbevo.net.cn.ys.wsft.util;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;

/**
 * 网上庭审页面要开的视频会议：用 wsftFj 里的房间号和密码加入会议，会议画面出来后本画面关闭。
 */
public class CreateConferenceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("wsftFj", MODE_PRIVATE);
        MeetingRequest request = new MeetingRequest();
        // Camera and microphone are both turned on before joining.
        request.getMeetingOptions().openCamera = true;
        request.getMeetingOptions().openMic = true;
        // Missing keys are passed on as empty strings; nothing here checks them.
        request.getMeetingOptions().meetingId = sharedPreferences.getString("roomNumber", "");
        request.getMeetingOptions().password = sharedPreferences.getString("password", "");
        request.getMeetingOptions().server = "onylyun.com";
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(this, request);
        // The activity finishes without waiting for the join result, so it only serves as a launch
        // point for the meeting screen.
        finish();
    }
}
