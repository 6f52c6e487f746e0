/*
 * Shows a two-party video layout on top of this DragLayout: a zoomable full-size container holding
 * one PipItemView, and a draggable, resizable picture-in-picture container holding another.
 * setData picks which of a PagerModel's video models go to the big and small views, using
 * mSwitched to decide their order, and shows or hides each container according to the model count.
 * Tapping the small container calls switchPosition, which swaps the two views' sources and member
 * info while each view stays in its own container. Frame-size callbacks from the small view
 * reshape its container to the video's aspect ratio, and focus and orientation changes recompute
 * its size and margins.
 */
package com.lanvilio.call.view.svc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.view.ScalableLayout;
import com.lanvilio.call.view.temp.IDoubleVideoView;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.model.VideoSession;
import com.lanvilio.yltalk.R;

import org.lanvilio.webrtc.DrawFrameParams;

/**
 * Acts as its own click and long-click listener for the small container, and supplies the drag
 * target and hit test that DragLayout uses.
 */
public class SvcDoubleVideoView extends DragLayout implements View.OnClickListener,
        View.OnLongClickListener, IDoubleVideoView {

    private static final String TAG = "SvcDoubleVideoView";

    /**
     * Bounds on the small view's width-to-height ratio. onUpdateSmallVideoFrameRatio clamps
     * incoming ratios into [0.46, 2.17], so calculateSmallVideoSize never builds an extremely thin
     * or wide box.
     */
    public static final float DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO = 0.46f;
    public static final float DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO = 2.17f;

    private ZoomLayout mBigVideoContainer;
    private ScalableLayout mSmallVideoContainer;
    private PipItemView mBigVideo;
    private PipItemView mSmallVideo;
    private RelativeLayout.LayoutParams mParams;

    private int mSmallLocalVideoWidth;
    private int mSmallLocalVideoHeight;
    /**
     * Read from dimension resources on every calculateSmallVideoSize call. They are used as the
     * restored margins, and the bottom value is also the floor when the box is pulled back inside
     * the view.
     */
    private int mSmallVideoMarginRight ;
    private int mSmallVideoMarginBottom;
    /**
     * When true, setData puts model index 1 in the big view and index 0 in the small view. When
     * false, the order is reversed.
     */
    private boolean mSwitched = false;
    private IDoubleVideoView.OnWindowSwitch mOnWindowSwitch;

    /**
     * Width-to-height ratio used to size the small container. It starts at 0.75 (narrower than
     * tall) and falls back to that value when the video is muted or its size is unknown.
     */
    private float mCurrSmallVideoFrameRatio =  DEFAULT_SMALL_VIDEO_FRAME_RATIO;
    private static final float DEFAULT_SMALL_VIDEO_FRAME_RATIO = 0.75f;

    /**
     * Cached visibility flags compared against requested states so that repeated show or hide
     * calls become no-ops.
     */
    private boolean mIsSmallVideoVisible = false;
    private boolean mIsBigVideoVisible = false;
    private int mScreenOrientation ;

    private IHandlerGroup mApi;

    private PagerModel mPagerModel;

    public SvcDoubleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        init();
    }

    private void init() {
        YLog.i(TAG, "init");
        mParams = null;

        mApi = ServiceManager.getCallService().getActiveCall();
        // Captured here so isPortrait is correct before any configuration callback, and so
        // onConfigurationChanged can tell a real orientation change from other configuration
        // changes.
        mScreenOrientation = getResources().getConfiguration().orientation;
        YLog.i(TAG, "updateLayout mScreenOrientation : " + isPortrait());

        mCurrSmallVideoFrameRatio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;

        //----create big video container----
        // create zoom view
        mBigVideoContainer = new ZoomLayout(getContext(), null);
        //set canScrollHorizontally
        mBigVideoContainer.setAlwaysCanScrollHorizontally(1);
        mBigVideoContainer.setMaxScale(1.0f);

        mBigVideo = new PipItemView(getContext());
        mBigVideo.setIsBigView(true);
        mBigVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Initial type and id. setData replaces them once a model is bound to this view.
        mBigVideo.updateTypeAndVid(VideoSession.VideoType.REMOTE, -100);
        mBigVideoContainer.addZoomView(mBigVideo, mParams);
        //----create small video container----
        mSmallVideoContainer = new ScalableLayout(getContext(), null);
        mSmallVideoContainer.setId(R.id.container_small_video);
        mSmallVideoContainer.setOnClickListener(this);
        mSmallVideoContainer.setOnLongClickListener(this);
        mSmallVideo = new PipItemView(getContext());
        mSmallVideo.setIsBigView(false);
        mSmallVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        // Reshapes the small container whenever the small view reports a new frame size.
        mSmallVideo.setPipViewSizeChangedListener(new IPipItemController.PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(final boolean mute, int videoWidth, int videoHeight, float rotation) {
                // For example, 640x480 gives 1.33. A 0x0 frame gives 0, which later maps to the
                // default. A zero height with a non-zero width gives Infinity, which the clamp
                // turns into 2.17.
                final float ratio = (videoWidth == 0 && videoHeight == 0) ? 0f : 1.0f * videoWidth / videoHeight;
                Activity context = (Activity) getContext();
                if (context != null) {
                    // The resize is posted to the UI thread because layout params must be changed
                    // there.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUpdateSmallVideoFrameRatio(mute, ratio);
                        }
                    });

                }
            }
        });
        // Creates a fresh params object so the small view does not share the one already handed to
        // the big container.
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSmallVideo.updateTypeAndVid(VideoSession.VideoType.LOCAL, -100);
        mSmallVideoContainer.addView(mSmallVideo, 0, mParams);

        // The big container goes in first at index 0, then the small one is force-added with
        // restored margins. Forcing is needed because mPagerModel is still null at this point.
        setBigVideoContainerVisible(true);
        setSmallVideoVisible(true, true, true);
        setDragTarget(mSmallVideoContainer);
    }



    private void calculateSmallVideoSize() {
        mSmallVideoMarginRight = getResources().getDimensionPixelSize(R.dimen.tk_small_video_margin_right);
        mSmallVideoMarginBottom = getResources().getDimensionPixelSize(R.dimen.tk_small_video_margin_bottom);

        // The short side always equals the tk_small_video_width dimension. If that dimension were
        // 120px, a ratio of 2.0 gives 240x120, and 0.75 gives 120x160.
        if (mCurrSmallVideoFrameRatio > 1) {
            mSmallLocalVideoHeight = getResources().getDimensionPixelSize(R.dimen.tk_small_video_width);
            mSmallLocalVideoWidth = Math.round(mSmallLocalVideoHeight * mCurrSmallVideoFrameRatio);
        } else {
            mSmallLocalVideoWidth = getResources().getDimensionPixelSize(R.dimen.tk_small_video_width);
            mSmallLocalVideoHeight = Math.round(mSmallLocalVideoWidth * 1.0f / mCurrSmallVideoFrameRatio);
        }

        YLog.i(TAG, "calculateSmallVideoSize, mSmallFrameRatio: " + mCurrSmallVideoFrameRatio + ", width: " + mSmallLocalVideoWidth + ", height: " + mSmallLocalVideoHeight);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus resizes the box without restoring margins, so a dragged position is kept
        // but pulled back inside the view bounds.
        if (hasWindowFocus) {
            YLog.i(TAG, "onWindowFocusChanged resetSmallVideoContainer");
            resetSmallVideoContainer(false);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change resets the margins to their resource defaults. After a
        // rotation the old drag position no longer makes sense.
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
            YLog.i(TAG, "onConfigurationChanged resetSmallVideoContainer");
            resetSmallVideoContainer(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public void release() {
        if(mSmallVideo != null){
            mSmallVideo.release();
        }
        if(mBigVideo != null){
            mBigVideo.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap on the small container toggles which source is shown large.
        if (v == mSmallVideoContainer) {
            switchPosition(!mSwitched, false);
        }
    }

    public boolean isSwitchedPosition() {
        return mSwitched;
    }

    @Override
    public void switchPosition(boolean switched, boolean force) {
        YLog.i(TAG, "switchPosition " + switched + ",force " + force);
        // Without force, requesting the current state does nothing. With force, the swap runs even
        // when the state is unchanged.
        if (mSwitched == switched && !force) {
            return;
        }
        mSwitched = switched;
        SubscribeManager.getInstance().switchPipView(mSwitched);
        // Makes the small view visible and resets both zoom levels before swapping, so neither
        // view keeps a zoom level set for the other source.
        mSmallVideo.setVisibility(View.VISIBLE);
        mBigVideoContainer.scale(0.f);
        mBigVideo.scale(0);
        switchBigAndSmall();
        if (mOnWindowSwitch != null) {
            mOnWindowSwitch.onWindowSwitch(mSwitched);
        }

    }

    @Override
    public void resetBigVideoScale() {
        YLog.i(TAG, "resetBigVideoScale");
        if (mBigVideoContainer != null) {
            mBigVideoContainer.scale(0f);
        }
    }

    @Override
    public void setOnWindowSwitch(IDoubleVideoView.OnWindowSwitch listener) {
        mOnWindowSwitch = listener;
    }

    private boolean isPortrait() {
        return mScreenOrientation == Configuration.ORIENTATION_PORTRAIT ;
    }

    /**
     * Sizes the small container from the current ratio and returns its params, which
     * setSmallVideoVisible passes to addView. Returns null if either small view is missing.
     */
    private ViewGroup.LayoutParams resetSmallVideoContainer(boolean restoreMargin) {
        YLog.i(TAG, "resetSmallVideoContainer");
        if (mSmallVideo == null || mSmallVideoContainer == null) {
            return null;
        }
        calculateSmallVideoSize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mSmallVideoContainer.getLayoutParams();
        // The container has no params until it is first attached, so defaults are created here and
        // their size is overwritten below.
        if(params == null){
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params.width = mSmallLocalVideoWidth;
        params.height = mSmallLocalVideoHeight;
        YLog.i(TAG, "resetSmallVideoContainer -> width: " + params.width + "   height: " + params.height);

        if (restoreMargin) {
            params.rightMargin = mSmallVideoMarginRight;
            params.bottomMargin = mSmallVideoMarginBottom;
            YLog.i(TAG, "restoreMargin params.bottomMargin: " + params.bottomMargin);
        } else {
            // keep the small video inside the view bounds
            if (params.width + params.rightMargin > getWidth()) {
                params.rightMargin = Math.max(getWidth() - params.width, 0);
            }

            if (params.height + params.bottomMargin > getHeight()) {
                // Unlike the right margin, the bottom margin never drops below the resource
                // default, even if the box then extends past the view.
                params.bottomMargin = Math.max(getHeight() - params.height, mSmallVideoMarginBottom);
                YLog.i(TAG, "unrestoreMargin params.bottomMargin: " + params.bottomMargin);
            }

        }

        // The margins are measured from the bottom-right corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // In landscape the bottom margin is always 56dp, overriding both the restored and the
        // clamped value above.
        params.bottomMargin = isPortrait() ? params.bottomMargin : DensityUtils.dp2px(getContext(), 56 );
        YLog.i(TAG, "params.bottomMargin: " + params.bottomMargin);
        mSmallVideoContainer.setLayoutParams(params);
        return params;
    }

    @Override
    public boolean isVolumnAdjustEnabled() {
        // Volume gestures are allowed only while the big view is not zoomed past 1.0 and a single
        // finger is down.
        return mBigVideoContainer.getScale() <= 1.0f && mBigVideoContainer.isSingleFinger();
    }

    @Override
    @Deprecated
    public void setStopMyVideo(boolean stop) {

    }

    @Override
    @Deprecated
    public void setVideoMarginBottom(int left, int top, int right, int bottom) {
    }

    @Override
    @Deprecated
    public void switchVideoPosition(boolean smallVideoLocal, boolean force) {
    }

    @Override
    public void setData(PagerModel data) {
        if (data == null) {
            YLog.e(TAG, "setData is null, return!");
            return;
        }
        YLog.i(TAG,"setData "+ data);
        YLog.i(TAG,"mSwitched\uff1a "+mSwitched+" data\uff1a"+data);
        // The same model is ignored to avoid rebinding and resubscribing. On the first call
        // mPagerModel is null, so binding proceeds.
        if(data.equals(mPagerModel)){
            YLog.e(TAG, "setData is equals, return!");
            return;
        }
        mPagerModel = data;
        // Both views receive the full model list. The views below then pick their own type and
        // source id from it.
        mBigVideo.bindMultiVideoModel(data.getVideoModelList());
        mSmallVideo.bindMultiVideoModel(mPagerModel.getVideoModelList());
        UnitVideoModel bigViewModel = null;
        UnitVideoModel smallViewModel = null;
        // Two models show both containers, with the order decided by mSwitched. One model shows
        // only the big view. Any other count, including zero or more than two, hides both.
        if(data.getVideoModelSize() == 2) {
            // Forced, because the flag may already read true while the container is detached.
            setSmallVideoVisible(true, true, false);
            setBigVideoContainerVisible(true);
            if(mSwitched){
                bigViewModel = data.getVideoModelIndexOf(1);
                smallViewModel = data.getVideoModelIndexOf(0);
            }else {
                bigViewModel = data.getVideoModelIndexOf(0);
                smallViewModel = data.getVideoModelIndexOf(1);
            }
        }else if(data.getVideoModelSize() == 1){
            setBigVideoContainerVisible(true);
            setSmallVideoVisible(false, true, false);
            bigViewModel = data.getVideoModelIndexOf(0);
        }else {
            setBigVideoContainerVisible(false);
            setSmallVideoVisible(false, false, false);
        }

        // Views without a chosen model keep their previous type, id and member info.
        if(bigViewModel != null){
            mBigVideo.updateTypeAndVid(bigViewModel.getVideoType(), bigViewModel.getSourceId());
            mBigVideo.bindMemberInfo(bigViewModel.getMeetingMemberInfo());
            mBigVideo.refreshUI();
        }
        if(smallViewModel != null){
            mSmallVideo.updateTypeAndVid(smallViewModel.getVideoType(), smallViewModel.getSourceId());
            mSmallVideo.bindMemberInfo(smallViewModel.getMeetingMemberInfo());
            mSmallVideo.refreshUI();
        }

        // Video subscriptions are updated only while the call UI is in the meeting state.
        if(CallUiState.MEETING.equals(CallUiController.getInstance().getCallUiState())){
            SubscribeManager.getInstance().subScribeVideo(mPagerModel,false);
        }

    }

    @Override
    public boolean isInBoundary(boolean isBottom, boolean isTop) {
        return false;
    }

    @Override
    public boolean isSingleFinger() {
        return mBigVideoContainer.isSingleFinger();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so releasing the finger afterwards does not also
        // trigger onClick and swap the views.
        return true;
    }

    @Override
    public boolean isSmallVideoVisible() {
        return mIsSmallVideoVisible;
    }

    @Override
    public void setSmallVideoVisible(boolean visible) {
        // The non-forced form: the request is skipped if it matches the current state, and showing
        // is refused when the model has fewer than two videos.
        setSmallVideoVisible(visible, false, false);
    }

    public void setSmallVideoVisible(boolean isShowSmall, boolean isForceShow, boolean restoreMargin) {
        if (mSmallVideoContainer == null) {
            YLog.e(TAG, "[setSmallVideoVisible] deny, mSmallVideoContainer is null");
            return;
        }
        // Forcing bypasses both this no-op check and the model-count check below.
        if (mIsSmallVideoVisible == isShowSmall && !isForceShow) {
            YLog.w(TAG, "[setSmallVideoVisible] mIsSmallVideoVisible == visible");
            return;
        }
        if(mPagerModel != null){
            if(mPagerModel.getVideoModelSize() < 2 ) {
                // For example, after setData with one model, setSmallVideoVisible(true) ends up
                // hiding the container.
                if(!isForceShow) {
                    isShowSmall = false;
                    YLog.w(TAG, "[setSmallVideoVisible] mPagerModel dun has second viewModel");
                }
            }
        }
        YLog.i(TAG, "setSmallVideoVisible " + isShowSmall + ",force " + isForceShow);
        // The flag is updated before the attach check, so it reads true even when the container
        // was already attached and nothing is re-added.
        mIsSmallVideoVisible = isShowSmall;
        if (isShowSmall) {
            if(mSmallVideoContainer.getParent() != null) {
                return;
            }
            ViewGroup.LayoutParams params = resetSmallVideoContainer(restoreMargin);
            addView(mSmallVideoContainer, params);
        } else {
            removeView(mSmallVideoContainer);
        }
    }

    /**
     * Swaps the content of the big and the small video view.
     */
    private void switchBigAndSmall() {
        // Both containers must hold a PipItemView at child 0, otherwise nothing is swapped.
        if (mBigVideoContainer.getChildCount() < 1 || !(mBigVideoContainer.getChildAt(0) instanceof PipItemView)) {
            YLog.e(TAG, "switchBigAndSmall-bView is empty");
            return;
        }
        if (mSmallVideoContainer.getChildCount() < 1 || !(mSmallVideoContainer.getChildAt(0) instanceof PipItemView)) {
            YLog.e(TAG, "switchBigAndSmall-sView is empty");
            return;
        }
        final PipItemView bView = (PipItemView)mBigVideoContainer.getChildAt(0);
        final PipItemView sView = (PipItemView)mSmallVideoContainer.getChildAt(0);
        YLog.i(TAG, "switchBigAndSmall-start");

        // Rendering stays locked from here until the posted runnable below, so neither view draws
        // a frame while its source is half-swapped.
        bView.lockRender();
        sView.lockRender();

        if(CallUiState.MEETING.equals(CallUiController.getInstance().getCallUiState())){
            SubscribeManager.getInstance().subScribeVideo(mPagerModel,true);
        }

        // The big view's type, id and member info are saved before being overwritten, so that the
        // small view can take them.
        final VideoSession.VideoType savaType = bView.getVideoType();
        final int saveVid = bView.getVideoId();

        final MeetingMemberInfo savaData = bView.getMemberInfo();

        bView.bindMemberInfo(sView.getMemberInfo());
        bView.updateTypeAndVid(sView.getVideoType(), sView.getVideoId());

        sView.bindMemberInfo(savaData);
        sView.updateTypeAndVid(savaType, saveVid);

        // Last frame params are read after the source swap. Each one is then applied to the
        // opposite view, so that view is sized for the content it now shows.
        final DrawFrameParams bLastFrameParams = bView.getLastFrameParams();
        final DrawFrameParams sLastFrameParams = sView.getLastFrameParams();

        if(bLastFrameParams != null){
            YLog.i(TAG,"B: "+ bLastFrameParams.toString());
            sView.updateFrameSize(bLastFrameParams);
        }else {
            YLog.e(TAG,"bLastFrameParams is null");
        }
        if(sLastFrameParams != null){
            YLog.i(TAG,"S: "+ sLastFrameParams.toString());
            bView.updateFrameSize(sLastFrameParams);
        }else {
            YLog.e(TAG,"sLastFrameParams is null");
        }

        // Old images are cleared so the views do not show the previous source's picture in the new
        // place.
        bView.clearImage();
        sView.clearImage();
        bView.refreshUI();
        sView.refreshUI();

        requestLayout();

        // The posted runnable runs after the requested layout has been queued. Only then are the
        // last frames redrawn and rendering unlocked.
        post(new Runnable() {
            @Override
            public void run() {
                bView.renderLastFrameParams(sLastFrameParams);
                sView.renderLastFrameParams(bLastFrameParams);
                bView.unlockRender();
                sView.unlockRender();
                YLog.i(TAG, "switchBigAndSmall-end");
            }
        });
    }

    private void onUpdateSmallVideoFrameRatio(boolean mute, float newSmallVideoFrameRatio) {

        // clamp the ratio, fall back to the default when muted or unknown
        if(!mute && newSmallVideoFrameRatio != 0){
            // For example, 3.0 becomes 2.17, 0.3 becomes 0.46, and a muted or zero ratio becomes
            // 0.75.
            if (newSmallVideoFrameRatio > DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO) {
                newSmallVideoFrameRatio = DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO;
            } else if (newSmallVideoFrameRatio < DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO) {
                newSmallVideoFrameRatio = DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO;
            }
        }else {
            newSmallVideoFrameRatio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;
        }

        // The container is resized only when the ratio actually changes, which avoids a layout
        // pass on every frame report of the same size.
        if (mCurrSmallVideoFrameRatio != newSmallVideoFrameRatio) {
            mCurrSmallVideoFrameRatio = newSmallVideoFrameRatio;
            resetSmallVideoContainer(false);
        }
    }

    @Override
    public void setBigVideoContainerVisible(boolean visible) {
        // A repeated request is ignored before the null check.
        if(mIsBigVideoVisible == visible) {
            return;
        }
        if(mBigVideoContainer == null)
        {
            YLog.e(TAG, "setBigVideoContainerVisible error!");
            return;
        }
        YLog.i(TAG, "setBigVideoContainerVisible "+ visible);
        mIsBigVideoVisible = visible;
        if(visible) {
            if(mBigVideoContainer.getParent() != null) {
                return;
            }
            RelativeLayout.LayoutParams bigViewParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added at index 0 so the big container is drawn beneath the small one.
            addView(mBigVideoContainer, 0, bigViewParams);
        } else {
            removeView(mBigVideoContainer);
        }
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        if(mSmallVideoContainer == null) {
            return false;
        }
        // Hit-tests the touch point against the small container's bounds, both taken in this
        // view's coordinates.
        Rect rect = new Rect(mSmallVideoContainer.getLeft(), mSmallVideoContainer.getTop(),
                mSmallVideoContainer.getRight(), mSmallVideoContainer.getBottom());
        return rect.contains((int)event.getX(), (int)event.getY());
    }

    @Override
    public ScalableLayout getSmallVideoContainer() {
        return mSmallVideoContainer;
    }

    public ZoomLayout getZoomLayout() {
        return mBigVideoContainer;
    }
}
