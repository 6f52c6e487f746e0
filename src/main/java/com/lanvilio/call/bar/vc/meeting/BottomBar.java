/*
 * init inflates the bar at the bottom of the UIProvider's content view, registers it with the
 * video layer as a clickable view, sets each button's visibility from an Oem flag, and subscribes
 * to the call service's meeting events. On connect and on each self-info change, update rewrites
 * the microphone, camera and share labels from the self member. A click toggles the matching self
 * state, opens chat or switches camera. destroy removes both the listener and the view.
 * isOverLayer is true, so the bar is hidden and shown together with the other overlay bars.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

/**
 * The meeting's tool bar: microphone, camera, switch camera, share and chat, each left out as
 * the app's MeetingUIOptions say.
 */
public class BottomBar extends AbsBar implements View.OnClickListener {
    /**
     * Passed to ChatActivity when chat is opened, so that screen's result can be told apart.
     */
    public static final int REQUEST_CODE_CHAT = 0x301;
    private RelativeLayout mRootView;
    private View mMenu;
    private TextView mAudioBtn;
    private TextView mVideoBtn;
    private TextView mShareBtn;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            update();
        }

        @Override
        public void onSelfInfoChange(int talkId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            update();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getContentView();
        mMenu = LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_bottom_bar, mRootView, false);
        // Inflating with the root as parent but not attached yields RelativeLayout params, so the
        // bottom rule can be added before the view is attached.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootView.addView(mMenu, params);
        uiProvider.getVideoLayer().addClickableView(mMenu);
        // Hidden buttons are still looked up and wired, so update can set their text even while
        // they are GONE.
        mAudioBtn = button(R.id.btn_audio, Oem.getInstance().isNoButtonAudio());
        mVideoBtn = button(R.id.btn_video, Oem.getInstance().isNoButtonVideo());
        button(R.id.btn_switch_camera, Oem.getInstance().isNoButtonSwitchCamera());
        mShareBtn = button(R.id.btn_share, Oem.getInstance().isNoButtonShare());
        button(R.id.btn_chat, Oem.getInstance().isNoButtonChat());
        // The listener is added before the first update, and update also runs at once in case the
        // meeting is already connected.
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        update();
    }

    private TextView button(int id, boolean hidden) {
        TextView view = mMenu.findViewById(id);
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        view.setOnClickListener(this);
        return view;
    }

    private void update() {
        MeetingMemberInfo self = ServiceManager.getActiveCall().getMeeting().selfGetInfo();
        // Until self info exists, the labels keep their layout text; a later listener event calls
        // update again.
        if (self == null) {
            return;
        }
        mAudioBtn.setText(self.getAudioSendOn() ? R.string.tk_mute : R.string.tk_unmute);
        mVideoBtn.setText(self.getVideoSendOn() ? R.string.tk_camera_off : R.string.tk_camera_on);
        mShareBtn.setText(self.getShareSending() ? R.string.tk_stop_share : R.string.tk_share);
    }

    @Override
    public void onClick(View v) {
        Activity activity = mUIProvider.getActivity();
        MeetingMemberInfo self = ServiceManager.getActiveCall().getMeeting().selfGetInfo();
        int id = v.getId();
        // Chat and camera switching do not need self info, so they are tested before the null
        // check. Microphone, camera and share do nothing until self info exists.
        if (id == R.id.btn_chat) {
            ChatActivity.startToChatter(activity, 0, REQUEST_CODE_CHAT);
        } else if (id == R.id.btn_switch_camera) {
            ServiceManager.getMediaDeviceService().switchCamera();
        } else if (self == null) {
            return;
        } else if (id == R.id.btn_audio) {
            if (self.getAudioSendOn()) {
                ServiceManager.getActiveCall().getMeeting().selfMute(null);
            } else {
                // Turning the microphone or camera on goes through the controller with the
                // activity, while turning it off goes straight to the meeting.
                CallUiController.getInstance().openMic(activity);
            }
        } else if (id == R.id.btn_video) {
            if (self.getVideoSendOn()) {
                ServiceManager.getActiveCall().getMeeting().selfSetVideoOff(null);
            } else {
                CallUiController.getInstance().openCamera(activity);
            }
        } else if (id == R.id.btn_share) {
            // Starting a share needs the activity to request screen capture; stopping it does not.
            if (self.getShareSending()) {
                ScreenCaptureManager.stopShareSend();
            } else {
                ScreenCaptureManager.requestStartCapture(activity);
            }
        }
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    @Override
    public boolean isVisible() {
        // Reports the menu's own visibility, which hide and show switch between GONE and VISIBLE.
        return mMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        mMenu.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        mMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, meeting events no longer reach update, and the menu is then removed from the
        // content view.
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        mRootView.removeView(mMenu);
    }
}
