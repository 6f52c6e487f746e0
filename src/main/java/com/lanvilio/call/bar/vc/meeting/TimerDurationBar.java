/*
 * Adds a bar over the call content that shows a running call duration, a network signal icon and a
 * lock icon, and opens the call-data screen when tapped. init inflates and attaches the bar, binds
 * the duration and signal helpers, registers a meeting listener and places the bar above the menu
 * container; destroy undoes these steps. The lock icon follows the meeting's lobby setting and
 * lock flag, but it is only recomputed while the bar is visible, so show() recomputes it right
 * after making the bar visible. While the local user is in the lobby the bar is kept hidden, both
 * at init and on every show().
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.call.action.MeetingAction;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.calldata.CallDataActivity;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.DurationHelper;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.yltalk.R;

public class TimerDurationBar extends AbsBar implements View.OnClickListener {

    private ViewGroup mTimerBar;
    private TextView mDurationText;
    private AppCompatImageView mNetworkSignalImg;
    private AppCompatImageView mLockImg;
    private ViewGroup mRootView;
    private DurationHelper mDurationHelper;
    private MeetingAction mMeetingAction;
    private IHandlerGroup mCallApi;

    /**
     * Lock and lobby-setting events only recompute the lock icon. Entering the lobby hides the
     * bar, but leaving it (selfLobby false) does nothing here, so the bar reappears only through a
     * later show().
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onLockChanged(int talkId, boolean outLock, boolean remoteMute) {
            updateEncryAndLock();
        }

        @Override
        public void onLobbySettingChanged(int talkId, MeetingLobbySetting lobbySetting, MeetingLobbySetting newLobbySetting) {
            updateEncryAndLock();
        }

        @Override
        public void onSelfLobbyChange(int talkId, boolean selfLobby) {
            if (selfLobby) {
                hide();
            }
        }
    };

    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mMeetingAction = new MeetingAction();
        mCallApi = ServiceManager.getCallService().getActiveCall();

        mRootView = mUIProvider.getContentView();
        // The bar is inflated against the root so it gets the root's layout params, but it is not
        // attached yet; it is added on the next line. addTimerBarPostionRule casts those params to
        // RelativeLayout.LayoutParams.
        mTimerBar = (ViewGroup) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_timer_duration_bar, mRootView, false);
        mUIProvider.getContentView().addView(mTimerBar);
        mUIProvider.getVideoLayer().addClickableView(mTimerBar);

        mDurationText = mTimerBar.findViewById(R.id.time);
        mNetworkSignalImg = mTimerBar.findViewById(R.id.network_signal);
        mLockImg = mTimerBar.findViewById(R.id.conference_lock);
        // onClick reacts only to R.id.timer_bar, so the layout root must carry that id or taps do
        // nothing.
        mTimerBar.setOnClickListener(this);

        mDurationHelper = new DurationHelper();
        mDurationHelper.bindTextView(mDurationText);
        SignalLevelUtil.getInstance().bindView(mNetworkSignalImg);

        // The listener is registered before the first lock-icon update, so a lock change arriving
        // during init is not missed.
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        updateEncryAndLock();
        addTimerBarPostionRule();
        //如果自己排队中，则直接隐藏
        if (mCallApi.getMeeting().selfInLobby()) {
            mTimerBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {

    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the duration counter that bindTextView attached to the text view, and removes the
        // listener so no later meeting event touches a detached view.
        mDurationHelper.cancelCallDurationCount();
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
        if (mRootView != null) {
            mRootView.removeView(mTimerBar);
        }
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return mTimerBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        // Before init the views are null, so hide and show do nothing while mInit is false.
        if (!mInit) {
            return;
        }
        mTimerBar.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (!mInit) {
            return;
        }
        //如果自己排队中，则直接隐藏
        if (mCallApi.getMeeting().selfInLobby()) {
            mTimerBar.setVisibility(View.GONE);
            return;
        }
        mTimerBar.setVisibility(View.VISIBLE);
        // This must run after the visibility change, because updateEncryAndLock skips its work
        // while the bar is not VISIBLE.
        updateEncryAndLock();
    }

    /**
     * 会议加锁，或加密，可见
     */
    private void updateEncryAndLock() {
        if (mLockImg != null) {
            // While the bar is hidden the icon keeps its last state until the next show().
            if (mTimerBar.getVisibility() == View.VISIBLE) {
                MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
                // The icon shows if either the lobby is enabled or the meeting is locked. For
                // example, a null lobby setting with the lock flag false gives GONE, and a
                // disabled lobby with the lock flag true gives VISIBLE.
                if ((lobbySetting != null && lobbySetting.getEnable()) || mCallApi.getMeeting().getLock()) {
                    mLockImg.setVisibility(View.VISIBLE);
                } else {
                    mLockImg.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.timer_bar) {
            CallDataActivity.start(mUIProvider.getActivity(), 201);
        }
    }

    @Override
    public void switchMediaType(int meidaType) {
        super.switchMediaType(meidaType);
        // The position rule is re-applied on every media-type switch.
        addTimerBarPostionRule();
    }

    public View getContent() {
        return mTimerBar;
    }

    private void addTimerBarPostionRule() {
        if (getContent() == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getContent().getLayoutParams();
        if (lp == null) {
            return;
        }

        // This anchors the bar directly above the menu container and drops any bottom alignment
        // from the layout. Because alignWithParent is true, RelativeLayout uses the parent edge
        // when menu_container cannot be found or is GONE.
        lp.addRule(RelativeLayout.ABOVE, R.id.menu_container);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.alignWithParent = true;
        // Setting the params again makes the changed rules take effect in the next layout pass.
        getContent().setLayoutParams(lp);
    }
}
