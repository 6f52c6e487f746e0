/*
 * Shows a meeting's live subtitles as one of three panels: a "no service" notice, a spinning
 * "listening" indicator, or the subtitle list. The panels are built and the loader animator is
 * prepared at construction, but nothing works until init() has fetched the active call handler and
 * created the SubtitlePresent. The presenter then drives everything. Data added through
 * addDataList reaches it, and its callbacks feed the adapter and call updateView, which picks the
 * panel from service availability and whether data exists.
 */
package com.lanvilio.call.interactive.voiceai;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.interactive.voiceai.subtitlelist.SubtitleAdapter;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.voiceai.MeetingSummaryActivity;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class SubtitleView extends RelativeLayout {
    private static final String TAG = "SubtitleView";
    /**
     * One full turn of the loading icon takes 1000 ms.
     */
    private static final int ANIMATE_DURATION = 1000;

    private Context mContext;
    private RelativeLayout mContentRL;
    private LinearLayout mListeningLL;
    private LinearLayout mExpireLL;
    private LinearLayout mClickJumpLL;
    /**
     * Stays null until init(), so updateView, hideView and addDataList do nothing useful before
     * then.
     */
    private SubtitlePresent mPresent;

    private RelativeLayout mCloseRL;
    private TextView mExpireTV;
    /**
     * Set only in init(); updateTip, updateView and the close button use it without a null check,
     * so init() must run first.
     */
    private IHandlerGroup mCallApi;
    private ImageView mLoadingIV;
    private ObjectAnimator mAnimator;
    private ListView mSubtitleListLV;
    private SubtitleAdapter mAdapter;

    public SubtitleView(Context context) {
        super(context);
        initView(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so the animator exists even if init() is never called.
     */
    private void initView(Context context) {
        inflate(context, R.layout.tk_subtitle_view, this);

        mContext = context;

        mContentRL = findViewById(R.id.rl_content);
        mSubtitleListLV = findViewById(R.id.lv_subtitle_list);
        mListeningLL = findViewById(R.id.ll_listening);
        mLoadingIV = findViewById(R.id.loading_iv);
        mExpireLL = findViewById(R.id.ll_expire);
        mExpireTV = findViewById(R.id.tv_expire);
        mCloseRL = findViewById(R.id.btn_close);
        mClickJumpLL = findViewById(R.id.ll_click_jump);

        initAnimation();
    }

    public void init() {
        mCallApi = CallUiController.getInstance().getActiveHandler();
        mPresent = new SubtitlePresent();
        mPresent.setOnDataChangeListener(new SubtitlePresent.OnDataChangeListener() {
            @Override
            public void onStateChange() {
                // Any presenter state change re-runs the three-way panel choice.
                updateView();
            }

            @Override
            public void onUpdateData(List<SubtitleEntity> dataList) {
                mAdapter.setData(dataList);
            }
        });
        mCloseRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches subtitles off on the active meeting instead of just hiding this view.
                mCallApi.getMeeting().setSubtitleAvailable(false);
            }
        });
        mClickJumpLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeated taps so the summary screen is not opened several times.
                if (YLUtils.isInvalidClick()) {
                    return;
                }
                MeetingSummaryActivity.start(mContext);
            }
        });
        // Rows stick to the bottom, and the list always scrolls to the newest line as items
        // arrive, like a chat transcript.
        mSubtitleListLV.setStackFromBottom(true);
        mSubtitleListLV.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new SubtitleAdapter(mContext);
        mSubtitleListLV.setAdapter(mAdapter);
    }

    private void initAnimation() {
        mLoadingIV.setRotation(0);
        mAnimator = ObjectAnimator.ofFloat(mLoadingIV, "rotation", 0, 360);
        mAnimator.setDuration(ANIMATE_DURATION);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        // -1 is ValueAnimator.INFINITE, so the icon keeps turning until cancelled; the linear
        // interpolator keeps the speed even across each 0 to 360 turn.
        mAnimator.setRepeatCount(-1);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling leaves the icon at whatever angle it had reached, so it is put back upright.
        mLoadingIV.setRotation(0);
    }

    public void updateTip() {
        // The host and other participants get different "no service" texts.
        if (mCallApi.getMeeting().selfIsHost()) {
            mExpireTV.setText(AppWrapper.getString(R.string.tk_meeting_subtitle_host_no_service));
        } else {
            mExpireTV.setText(AppWrapper.getString(R.string.tk_meeting_subtitle_normal_no_service));
        }
    }

    public void updateView() {
        // Service availability is checked first, so the expired notice wins even when subtitle
        // data is held.
        if (!mCallApi.getMeeting().isAsrServiceAvailable()) {
            //字幕服务不可用;
            updateTip();
            stopAnimation();
            mContentRL.setVisibility(View.GONE);
            mListeningLL.setVisibility(View.GONE);
            mExpireLL.setVisibility(View.VISIBLE);
            return;
        }
        if (mPresent == null) {
            return;
        }
        if (!mPresent.haveData()) {
            // 显示正在监听
            mContentRL.setVisibility(View.GONE);
            mListeningLL.setVisibility(View.VISIBLE);
            mExpireLL.setVisibility(View.GONE);
            // The check keeps a running spin from restarting at 0 on every state change while
            // still listening.
            if (!mAnimator.isRunning()) {
                mAnimator.start();
            }
            return;
        }

        stopAnimation();
        mContentRL.setVisibility(View.VISIBLE);
        mListeningLL.setVisibility(View.GONE);
        mExpireLL.setVisibility(View.GONE);
    }

    public void destroy() {
    }

    /**
     * Clears the presenter's data so the view starts empty when shown again.
     */
    public void hideView() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mPresent == null) {
            return;
        }
        mPresent.clearData();
    }

    /**
     * Before init() there is no presenter, and incoming subtitles are dropped.
     */
    public void addDataList(List<SubtitleEntity> dataList) {
        if (mPresent == null) {
            return;
        }
        mPresent.addDataList(dataList);
    }
}
