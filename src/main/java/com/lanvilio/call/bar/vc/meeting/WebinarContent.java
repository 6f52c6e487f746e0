/*
 * Shows a waiting placeholder on top of the video layer during a webinar while no interactive
 * users are present. The view is inflated once in init but only attached by update(). update runs
 * from init, from switchMediaType and from each registered meeting event. It detaches the view
 * when the meeting is not a webinar, when the local user is in the lobby, or when the interactive
 * user count is nonzero. destroy unregisters the listener, detaches the view and releases the
 * MeetingAction.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.action.MeetingAction;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

public class WebinarContent extends AbsBar {

    private static final String TAG = "AudioContent";
    private Context mContext;
    private ViewGroup mRootView;
    private ViewGroup mContentView;
    private TextView mTitleView;
    private MeetingAction mMeetingAction;
    private AppCompatImageView mWaitingIconView;
    private IHandlerGroup mCallApi;

    /**
     * Each of these events can change webinar state, lobby state or the interactive count, so each
     * one simply reruns the full update() decision.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int talkId) {
            update();
        }

        @Override
        public void onSelfInfoChange(int talkId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
           update();
        }

        @Override
        public void onMeetingInfoChanged(int talkId, MeetingInfoDatum meetingInfoDatum, MeetingInfoDatum newMeetingInfoDatum) {
            update();
        }

        @Override
        public void onInteractiveUserCountChange(int talkId, int oldValue, int newValue) {
           update();
        }

        @Override
        public void onSelfLobbyChange(int talkId, boolean selfLobby) {
            update();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mCallApi = ServiceManager.getCallService().getActiveCall();
        mMeetingAction = new MeetingAction();
        mContext = mUIProvider.getActivity();
        mRootView = mUIProvider.getTopOfVideoLayer();
        // The view is inflated without being attached; whether it appears is left to update().
        mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_webinar_content, mRootView, false);
        mWaitingIconView = mContentView.findViewById(R.id.waiting_icon);
        mTitleView = mContentView.findViewById(R.id.audio_title);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        // The first update runs after the listener is registered, so the initial state and later
        // changes go through the same decision.
        update();
    }

    @Override
    public void destroy() {
        super.destroy();
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        if (mRootView != null) {
            mRootView.removeView(mContentView);
        }
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
    }

    @Override
    public void switchMediaType(int meidaType) {
        // This returns early if init has not yet created the view, because update() needs the
        // inflated views.
        if (mContentView == null) {
            return;
        }
        update();
    }

    /**
     * Example: in a webinar, with the user not in the lobby and an interactive count of 0, the
     * view is attached with the waiting icon and text. With a count of 3 it is detached. Outside a
     * webinar it is always detached.
     */
    private void update() {

        //排队中
        if (!mMeetingAction.isWebinar() || mCallApi.getMeeting().selfInLobby()) {
            // Removing a view that is not a child of the root leaves the root unchanged, so this
            // can run on every event.
            mRootView.removeView(mContentView);
        } else {
            if (mCallApi.getMeeting().getInteractiveUserCount() == 0) {
                // The parent check keeps repeated updates from adding the view a second time,
                // which would throw because it already has a parent.
                if (mContentView.getParent() == null) {
                    mRootView.addView(mContentView);
                }
                mWaitingIconView.setVisibility(View.VISIBLE);
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(R.string.tk_waiting_for_castviewer);
                mTitleView.setTextColor(AppWrapper.getResources().getColor(R.color.text_gray));
            } else {
                mRootView.removeView(mContentView);
            }
        }
    }

}
