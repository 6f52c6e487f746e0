/*
 * Inflates the title bar at the top of the content view and fills in the meeting number and
 * password from the active call's meeting. It does this once in init and again whenever the
 * meeting connects. Oem switches can hide the invite and leave buttons and the number or password
 * texts. Invite shares an invitation text built from the meeting info, and leave hands off to the
 * call UI controller. destroy removes the listener and then the bar.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.utils.InvitationTemplate;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.module.common.utils.ShareUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;

/**
 * The meeting's title bar: its number and password, inviting others, and leaving.
 */
public class TopBar extends AbsBar implements View.OnClickListener {
    private RelativeLayout mRootView;
    private View mTopBar;
    private TextView mNumberView;
    private TextView mPasswordView;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            update();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getContentView();
        // With attachToRoot false, the bar gets RelativeLayout params, and the top alignment is
        // added to them before addView.
        mTopBar = LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_top_bar, mRootView, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRootView.addView(mTopBar, params);
        uiProvider.getVideoLayer().addClickableView(mTopBar);
        mNumberView = mTopBar.findViewById(R.id.tv_meeting_number);
        mPasswordView = mTopBar.findViewById(R.id.tv_meeting_password);
        View invite = mTopBar.findViewById(R.id.btn_invite);
        View leave = mTopBar.findViewById(R.id.btn_leave);
        // The button visibilities are set only here; update changes only the number and password
        // texts.
        invite.setVisibility(Oem.getInstance().isNoInvite() ? View.GONE : View.VISIBLE);
        leave.setVisibility(Oem.getInstance().isNoButtonLeave() ? View.GONE : View.VISIBLE);
        // Both buttons share this listener, and onClick tells them apart by view id.
        invite.setOnClickListener(this);
        leave.setOnClickListener(this);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        // This fills the texts immediately; the listener refreshes them when the meeting connects.
        update();
    }

    private void update() {
        MeetingHandler meeting = ServiceManager.getActiveCall().getMeeting();
        // The number is passed as the argument of a format string. The text is set even when the
        // view is hidden, so the Oem switch controls only visibility.
        mNumberView.setText(mUIProvider.getActivity().getString(R.string.tk_meeting_number, meeting.getMeetingNumber()));
        mNumberView.setVisibility(Oem.getInstance().isNoTextMeetingId() ? View.GONE : View.VISIBLE);
        mPasswordView.setText(mUIProvider.getActivity().getString(R.string.tk_meeting_password, meeting.getMeetingPassword()));
        // The password line is hidden when the Oem switch says so or when the password is null or
        // empty, since TextUtils.isEmpty covers both cases.
        mPasswordView.setVisibility(Oem.getInstance().isNoTextPassword() || TextUtils.isEmpty(meeting.getMeetingPassword())
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invite) {
            // The invitation is built from the meeting info at tap time, so it reflects the
            // meeting as it is then.
            ShareUtils.share(mUIProvider.getActivity(),
                    InvitationTemplate.getInvitation(ServiceManager.getActiveCall().getMeeting().getMeetingInfo()));
        } else if (v.getId() == R.id.btn_leave) {
            // Leaving goes through CallUiController rather than ending anything here.
            CallUiController.getInstance().exitMeetingState();
        }
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return mTopBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        // hide and show change only the bar's visibility; the listener and the views stay in
        // place.
        mTopBar.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        mTopBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The listener is removed before the bar leaves the content view.
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        mRootView.removeView(mTopBar);
    }
}
