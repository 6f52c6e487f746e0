/*
 * Shows a Lanvilio meeting screen. onCreate builds a MeetingViewGroup inside meeting_container and
 * lets it inflate its call view from the saved state, and a floating button opens PaintActivity
 * with the pqid, ajbs and ticket held in MeetingParameters. Pressing back leaves the meeting
 * before closing.
 */
package com.galbevo.net.cn.ys.wsft;

import android.content.Context;
import android.content.Intent;
import android.king.signature.PaintActivity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.ysftewm.MeetingParameters;
import com.lanvilio.call.view.MeetingViewGroup;
import com.lanvilio.sdk.api.LanvilioSdk;

public class YsftByEwmActivity extends AppCompatActivity {

    private ViewGroup mMeetingContainer;
    private MeetingViewGroup mCallView;
    private FloatingActionButton fab;

    public static void start(Context context, String appId) {
        Intent intent = new Intent();
        // NEW_TASK lets callers start this from a context that is not an Activity;
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, YsftByEwmActivity.class);
        intent.putExtra("appid", appId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ysft_lanvilio_ewm);
        mMeetingContainer = (ViewGroup) findViewById(R.id.meeting_container);
        if (mCallView == null) {
            mCallView = new MeetingViewGroup(this, null);
            mMeetingContainer.addView(mCallView);
        }
        mCallView.inflaterCallView(savedInstanceState, this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
            Intent intent = new Intent(this, PaintActivity.class);
            intent.putExtra("pqid", MeetingParameters.pqid);
            intent.putExtra("ajbs", MeetingParameters.ajbs);
            intent.putExtra("ticket", MeetingParameters.ticket);
            startActivity(intent);
        });

    }



    @Override
    public void onBackPressed() {
        // Screen sharing is stopped and the meeting left before the call view is destroyed;
        // super.onBackPressed is not called, so finish() is what closes the activity.
        LanvilioSdk.getMeetingService().getMeetingShareController().stopShareScreen();
        LanvilioSdk.getMeetingService().leave();
        if (null != mCallView) {
            mCallView.onDestroy();
        }
        finish();
    }

}
