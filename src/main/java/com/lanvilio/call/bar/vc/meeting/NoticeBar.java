package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;

/**
 * A one-line notice over the meeting, shown while the meeting is in the state its subclass tells of;
 * it is checked again whenever the meeting connects or its information, the user's role or the
 * user's lobby state changes.
 */
abstract class NoticeBar extends AbsBar {
    private ViewGroup mRootView;
    private TextView mNoticeView;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            update();
        }

        @Override
        public void onMeetingInfoChanged(int talkId, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo) {
            update();
        }

        @Override
        public void onSelfRoleChange(int talkId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf) {
            update();
        }

        @Override
        public void onSelfLobbyChange(int talkId, boolean selfLobby) {
            update();
        }
    };

    /** The notice's text. */
    protected abstract int text();

    /** Whether the meeting is in the state the notice tells of. */
    protected abstract boolean shown(MeetingHandler meeting);

    /** The layer the notice lies on. */
    protected ViewGroup layer(UIProvider uiProvider) {
        return uiProvider.getContentView();
    }

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = layer(uiProvider);
        mNoticeView = (TextView) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_bar_notice, mRootView, false);
        mNoticeView.setText(text());
        mRootView.addView(mNoticeView);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        update();
    }

    private void update() {
        mNoticeView.setVisibility(shown(ServiceManager.getActiveCall().getMeeting()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isVisible() {
        return mNoticeView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void destroy() {
        super.destroy();
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        mRootView.removeView(mNoticeView);
    }
}
