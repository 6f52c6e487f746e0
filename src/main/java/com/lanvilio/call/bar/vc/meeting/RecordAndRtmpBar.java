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
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;

/**
 * Tells that the meeting is being streamed live.
 */
public class RecordAndRtmpBar extends AbsBar {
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
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getContentView();
        mNoticeView = (TextView) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_bar_notice, mRootView, false);
        mNoticeView.setText(R.string.tk_live_streaming);
        mRootView.addView(mNoticeView);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        update();
    }

    private void update() {
        mNoticeView.setVisibility(ServiceManager.getActiveCall().getMeeting().getRtmpStatus() == MeetingRtmpStatus.START ? View.VISIBLE : View.GONE);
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
