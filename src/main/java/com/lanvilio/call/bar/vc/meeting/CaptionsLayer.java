/*
 * Shows the meeting's barrage caption text in one of three text views chosen by the barrage
 * position, for a limited time, and only to members whose role the barrage receiver allows. init
 * adds the caption layout to the content view, registers a meeting listener, maps the meeting font
 * size and starts a countdown. Lobby, role, barrage and connection events repeat parts of that
 * sequence and post updateUI to the main thread. The countdown's mDuration gates showTextView, so
 * text appears only until the timer finishes. show, hide and orientation changes only adjust
 * layout margins, and release cancels the timer and unregisters the listener.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.call.action.MeetingMemberAction;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.yltalk.R;

public class CaptionsLayer extends AbsBar implements View.OnClickListener {
    private final static String TAG = "CaptionsLayer";
    protected RelativeLayout mCaptionsView;
    /**
     * Tells setLayoutParams whether to use the shown or the hidden margin.
     */
    private boolean mIsShow = true;
    /**
     * Margins in dp, converted with DensityUtils.dp2px and applied equally to the top and bottom
     * of the caption view.
     */
    private final int TOP_MARGIN = 48;
    private final int BOTTOM_MARGIN = 56;
    private final int HIDE_MARGIN = 44;
    private ViewGroup mRootView;
    private Handler mMainHandler;
    private int mFontSize;
    private AppCompatTextView mTextViewTop;
    private AppCompatTextView mTextViewMid;
    private AppCompatTextView mTextViewBottom;
    private CountDownTimer mCountDownTimer;
    /**
     * Display time left in milliseconds; at zero showTextView shows nothing.
     */
    private long mDuration;
    private MeetingMemberAction mAction;

    /**
     * Meeting font size values that getSize recognises.
     */
    private static final int fontSize32 = 32;
    private static final int fontSize34 = 34;
    private static final int fontSize36 = 36;
    private static final int fontSize40 = 40;
    private static final int fontSize44 = 44;

    private void startDownTimer(long time) {
        // Ticks every 1000 ms; each tick lowers mDuration by one second so it follows the
        // remaining time, and onFinish sets it to 0 and hides the text.
        mCountDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mDuration = mDuration - 1000;
            }

            @Override
            public void onFinish() {
                mDuration = 0;
                hideTextView();
            }
        };
        mCountDownTimer.start();
    }

    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Clearing the reference makes a second call do nothing.
            mCountDownTimer = null;
        }
    }


    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {

        // Without a provider nothing is set up, so the views, handler and timer stay null.
        if (uiProvider == null) {
            YLog.i(TAG, "uiProvider is null");
            return;
        }

        mRootView = uiProvider.getContentView();
        mMainHandler = new Handler(Looper.getMainLooper());
        mCaptionsView = (RelativeLayout) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_layout_captionslayer, null, false);
        // Until setLayoutParams runs, the view gets BOTTOM_MARGIN above and below whatever the
        // barrage position is.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(), BOTTOM_MARGIN), 0, DensityUtils.dp2px(mCaptionsView.getContext(), BOTTOM_MARGIN));
        mRootView.addView(mCaptionsView, params);
        mTextViewTop = mRootView.findViewById(R.id.captions_top);
        mTextViewMid = mRootView.findViewById(R.id.captions_mid);
        mTextViewBottom = mRootView.findViewById(R.id.captions_bottom);
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        mAction = new MeetingMemberAction();
        // Font size is mapped and the timer restarted before updateUI is posted, so the posted run
        // sees the new size and duration.
        getSize(ServiceManager.getActiveCall().getMeeting().getFontSize());
        reStartDownTimer();
        updateUI();
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int ccid, final boolean isInLobby) {
            super.onSelfLobbyChange(ccid, isInLobby);
            updateUI();
        }

        @Override
        public void onSelfRoleChange(int ccid, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean fromSelf) {
            super.onSelfRoleChange(ccid, oldRole, newRole, fromSelf);
            // With no barrage receiver the captions' visibility is left as it is.
            if (ServiceManager.getActiveCall().getMeeting().getBarrageReceiver() == null) {
                return;
            }
            updateUI();
        }

        @Override
        public void onBarrageUpdated(int ccid) {
            super.onBarrageUpdated(ccid);
            getSize(ServiceManager.getActiveCall().getMeeting().getFontSize());
            YLog.i(TAG, "onBarrageUpdated:" + mFontSize);
            reStartDownTimer();
            updateUI();
        }

        @Override
        public void onMeetingConnected(int ccid) {
            super.onMeetingConnected(ccid);
            reStartDownTimer();
            updateUI();
        }
    };

    private void reStartDownTimer() {
        // Hides the old text and cancels the old timer first, so the previous timer's onFinish
        // cannot act on the new cycle.
        hideTextView();
        cancelTimer();
        // Barrage duration is in seconds; 5 gives 5000 ms, while 0 leaves mDuration at 0 and
        // nothing will be shown.
        mDuration = ServiceManager.getActiveCall().getMeeting().getBarrageDuration() * 1000;
        startDownTimer(mDuration);
    }

    private void hideTextView() {
        mTextViewTop.setVisibility(View.GONE);
        mTextViewMid.setVisibility(View.GONE);
        mTextViewBottom.setVisibility(View.GONE);
    }

    private void updateUI() {
        // Posted to the main looper so callbacks arriving on any thread touch the views on the UI
        // thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ServiceManager.getActiveCall().getMeeting() == null) {
                    hideTextView();
                    return;
                }
                if (shouldShow()) {
                    showTextView();
                } else {
                    hideTextView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // The orientation is read from the current configuration, not from the argument.
        setLayoutParams();
    }

    @Override
    public void hide() {
        mIsShow = false;
        setLayoutParams();
    }

    @Override
    public void show() {
        mIsShow = true;
        setLayoutParams();
    }

    /**
     * Top position: 48 dp when shown and 0 when hidden, in either orientation. Bottom: 56 dp when
     * shown; when hidden, 44 dp in portrait and 0 in landscape. Medium and Invalid leave the
     * params unchanged. Example: Bottom, portrait, hidden sets 44 dp above and below the view.
     */
    private void setLayoutParams() {
        if (mCaptionsView == null) {
            return;
        }
        int orientation = mCaptionsView.getResources().getConfiguration().orientation;
        YLog.i(TAG, "orientation:" + orientation);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCaptionsView.getLayoutParams();
        BarrageModel.Position position = ServiceManager.getActiveCall().getMeeting().getBarragePosition();
        int margin;
        if (position == BarrageModel.Position.Top) {
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                margin = mIsShow ? TOP_MARGIN : 0;
            } else {
                margin = mIsShow ? TOP_MARGIN : 0;
            }
            params.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(), margin), 0, DensityUtils.dp2px(mCaptionsView.getContext(), margin));
            mCaptionsView.setLayoutParams(params);
        } else if (position == BarrageModel.Position.Bottom) {
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                margin = mIsShow ? BOTTOM_MARGIN : HIDE_MARGIN;
            } else {
                margin = mIsShow ? BOTTOM_MARGIN : 0;
            }
            params.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(), margin), 0, DensityUtils.dp2px(mCaptionsView.getContext(), margin));
            mCaptionsView.setLayoutParams(params);
        }
    }

    private void showTextView() {

        // Expired or zero-length barrages are not shown even when shouldShow allows them.
        if (mDuration == 0) {
            return;
        }
        // Margins are refreshed before the text is made visible.
        setLayoutParams();
        mTextViewTop.setTextSize(mFontSize);
        mTextViewMid.setTextSize(mFontSize);
        mTextViewBottom.setTextSize(mFontSize);
        YLog.i(TAG, "fontSize:" + mFontSize);
        // Only the text view matching the position is made visible and filled; Invalid hides all
        // three.
        switch (ServiceManager.getActiveCall().getMeeting().getBarragePosition()) {
            case Top:
                mTextViewTop.setVisibility(View.VISIBLE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.GONE);
                mTextViewTop.setText(ServiceManager.getActiveCall().getMeeting().getBarrageContent());
                break;
            case Medium:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.VISIBLE);
                mTextViewBottom.setVisibility(View.GONE);
                mTextViewMid.setText(ServiceManager.getActiveCall().getMeeting().getBarrageContent());
                break;
            case Bottom:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.VISIBLE);
                mTextViewBottom.setText(ServiceManager.getActiveCall().getMeeting().getBarrageContent());
                break;
            case Invalid:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps 32, 34, 36, 40 and 44 to 12, 14, 16, 18 and 20, which setTextSize(float) reads as sp.
     * Any other value leaves mFontSize unchanged, and it is 0 before the first match.
     */
    private void getSize(int fontSize) {
        switch (fontSize) {
            case fontSize32:
                mFontSize = 12;
                break;
            case fontSize34:
                mFontSize = 14;
                break;
            case fontSize36:
                mFontSize = 16;
                break;
            case fontSize40:
                mFontSize = 18;
                break;
            case fontSize44:
                mFontSize = 20;
                break;
        }
    }

    /**
     * Returns false without a receiver or while self is in the lobby; otherwise HOST and CO_HOST
     * follow isHostReceive, ATTENDEE follows isAttendeeReceive, AUDIENCE follows
     * isAudienceReceive, and any other role gets false.
     */
    private boolean shouldShow() {
        Receiver receiver = ServiceManager.getActiveCall().getMeeting().getBarrageReceiver();
        if (receiver == null) {
            return false;
        }

        boolean show = false;
        if (ServiceManager.getActiveCall().getMeeting().selfInLobby()) {
            return show;
        }
        MeetingMemberRole role = mAction.getSelfRole();
        switch (role) {
            case HOST:
            case CO_HOST:
                show = ServiceManager.getActiveCall().getMeeting().getBarrageReceiver().isHostReceive();
                break;
            case ATTENDEE:
                show = ServiceManager.getActiveCall().getMeeting().getBarrageReceiver().isAttendeeReceive();
                break;
            case AUDIENCE:
                show = ServiceManager.getActiveCall().getMeeting().getBarrageReceiver().isAudienceReceive();
                break;
        }
        return show;
    }


    @Override
    public void destroy() {
        super.destroy();
        release();
    }

    public void release() {
        // Cancelling the timer stops a later onFinish from hiding views, and removing the listener
        // stops further updateUI posts.
        cancelTimer();
        ServiceManager.getCallService().removeMeetingListener(mMeetingListener);
    }
}
