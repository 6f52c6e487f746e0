/*
 * Hosts one meeting call view inside the layout's meeting container and offers a static starter
 * that can launch the screen from any context.
 */
package com.galbevo.net.cn.ys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.call.view.MeetingViewGroup;

public class TestActivity extends AppCompatActivity {

    private ViewGroup mMeetingContainer;
    private MeetingViewGroup mCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_ysft_lanvilio_test);

        mMeetingContainer = (ViewGroup) findViewById(R.id.meeting_container);
        if (mCallView == null) {
            mCallView = new MeetingViewGroup(this, null);
            mMeetingContainer.addView(mCallView);
        }
        // savedInstanceState is null on a first launch and non-null after recreation, and the call
        // view receives it either way.
        mCallView.inflaterCallView(savedInstanceState, this);
    }
    public static void start(Context context, String appId) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start this screen, and REORDER_TO_FRONT brings a
        // running instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, TestActivity.class);
        intent.putExtra("appid", appId);
        context.startActivity(intent);
    }

}
