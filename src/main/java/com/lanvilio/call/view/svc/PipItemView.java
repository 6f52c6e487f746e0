/*
 * Displays one call participant as a tile: it inflates item_member_view, and at construction it
 * picks a meeting or phone controller depending on whether the active call's meeting is
 * initialized. Member binding, refresh and size-listener calls are forwarded to that controller.
 * Video comes from a VideoContainerView attached through addVideoView, and most video, frame and
 * render-lock calls pass through to it or its surface. Several overlay setters render differently
 * depending on mIsBigView. setIsBigView switches the tile between big and small presentation, and
 * release() tears down the controller, the video and any mic animation.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.module.common.guide.util.ScreenUtils;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.model.VideoSession;
import com.lanvilio.yltalk.R;

import java.util.List;

import org.lanvilio.webrtc.DrawFrameParams;

public class PipItemView extends FrameLayout implements MemberView {
    private static final String TAG = "PipItemView";
    /**
     * Assigned once in init() and never reassigned, so it is non-null after construction;
     * release() relies on this and calls it without a check.
     */
    protected IPipItemController mController;
    private ZoomLayout mFlVideoContainer;
    protected VideoContainerView mVideoContainerView;
    protected NoVideoView mNoVideoView;
    protected ImageView mMicMuteImgView;
    protected ImageView mRoleNameImgView;
    protected TextView mNameView;
    protected TextView mCenterNameView;
    protected TextView mResolutionFpsView;
    protected BorderView mBorderView;
    private View mTvNameView;
    protected View mIconView;

    protected Drawable mDrawableMic;
    protected Drawable mDrawableSpeaking;

    /**
     * Defaults to false, meaning small. The overlay setters read it only at the moment they are
     * called, so changing it later affects their output only through the controller refresh in
     * setIsBigView.
     */
    private boolean mIsBigView;

    public PipItemView(@NonNull Context context) {
        this(context, null);
    }

    public PipItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view as the root, so view.findViewById and
        // the plain findViewById calls below search the same tree.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_member_view, this, true);
        mFlVideoContainer = view.findViewById(R.id.fl_videoContainer);
        mBorderView = view.findViewById(R.id.video_border_view);
        mIconView = view.findViewById(R.id.v_icon_mark);

        // The border starts with the big-view color even though mIsBigView starts false;
        // setIsBigView later replaces it via setBorderViewVisible.
        mBorderView.setBorderColor(R.color.tk_bg_split);
        mCenterNameView = view.findViewById(R.id.tv_center_name);
        mNoVideoView = view.findViewById(R.id.video_mute_view);
        mNameView = view.findViewById(R.id.tv_name);
        mRoleNameImgView = view.findViewById(R.id.tv_role_name);
        mMicMuteImgView = view.findViewById(R.id.iv_bottom_mic);
        mResolutionFpsView = findViewById(R.id.tv_resolution_fps);
        mTvNameView = findViewById(R.id.ll_tag);
        mDrawableMic = ContextCompat.getDrawable(getContext(), R.drawable.tk_selector_member_video_bottom_mic);
        mDrawableSpeaking = ContextCompat.getDrawable(getContext(), R.drawable.audio_animation_list);

        // The controller type is fixed here, so a tile built before the meeting is initialized
        // keeps the phone controller. The phone branch also hides ll_tag, the same view held in
        // mTvNameView.
        if (ServiceManager.getActiveCall().getMeeting().isInit()) {
            mController = new PipMeetingItemController();
        } else {
            findViewById(R.id.ll_tag).setVisibility(GONE);
            mController = new PipPhoneItemController();
        }
        // Runs after every child view and drawable above is looked up, so the controller receives
        // a fully wired view.
        mController.initialize(this);
    }


    public void bindMemberInfo(MeetingMemberInfo member) {
        if (mController != null) {
            mController.bindMemberInfo(member);
        }
    }


    public MeetingMemberInfo getMemberInfo() {
        if (mController != null) {
            return mController.getMemberInfo();
        }
        return null;
    }

    /**
     * The background color is applied on every call, even when the container is not attached
     * below.
     */
    public void addVideoView(VideoContainerView videoContainerView) {
        mVideoContainerView = videoContainerView;
        videoContainerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tk_bg_video_container));
        // A container that already has a parent is still stored as mVideoContainerView, but it is
        // not added here and its touch setting is not changed. Touch-zoom follows mIsBigView at
        // the moment of adding, and setIsBigView() updates it later.
        if (mVideoContainerView.getParent() == null) {
            mFlVideoContainer.addZoomView(mVideoContainerView);
            mFlVideoContainer.setCanTouch(mIsBigView);
        }
    }

    /**
     * Does nothing only if the zoom container is missing; the zoom math itself lives in
     * ZoomLayout.
     */
    public void scale(float deltaRatio) {
        if (null != mFlVideoContainer) {
            mFlVideoContainer.scale(deltaRatio);
        }
    }

    public VideoContainerView getVideoView() {
        return this.mVideoContainerView;
    }

    public void updateTypeAndVid(VideoSession.VideoType videoType, int vid) {
        if(mVideoContainerView!=null){
            mVideoContainerView.updateTypeAndVid(videoType, vid);
        }
    }

    public void bindMultiVideoModel(List<UnitVideoModel> multiModelList) {
        if(mVideoContainerView!=null){
            mVideoContainerView.bindMultiVideoModel(multiModelList);
        }
    }

    /**
     * The controller is uninitialized first, then the video container is released, and finally any
     * running speaking animation on the mic icon is stopped.
     */
    public void release() {
        mController.uninitialize();
        if(mVideoContainerView!=null){
            mVideoContainerView.release();
        }
        if (mMicMuteImgView != null && mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).stop();
        }
    }

    public void refreshUI(){
        if (mController != null) {
            mController.refresh();
        }
    }

    public VideoSession.VideoType getVideoType() {
        if (mVideoContainerView == null) {
            return VideoSession.VideoType.INVALID;
        }
        return mVideoContainerView.getVideoType();
    }


    /**
     * Returns -100 as the id when no video container has been attached.
     */
    public int getVideoId() {
        if (mVideoContainerView == null) {
            return -100;
        }
        return mVideoContainerView.getVid();
    }

    public void showResolutionFps() {
        mResolutionFpsView.setVisibility(VISIBLE);
    }


    public void updateResolutionFps(String text){
        mResolutionFpsView.setText(text);
    }

    public void hideRole(){
        mRoleNameImgView.setVisibility(GONE);
    }

    /**
     * The role image appears only in big view; in small view this call hides it.
     */
    public void showRole(){
        if(isBigView()){
            mRoleNameImgView.setVisibility(VISIBLE);
        }else{
            mRoleNameImgView.setVisibility(GONE);
        }
    }

    public void hideSmallName(){
        mNameView.setVisibility(GONE);
    }

    public void showSmallName(String smallName){
        if(isBigView()){
            mNameView.setVisibility(VISIBLE);
            mNameView.setText(smallName);
        }else{
            mNameView.setVisibility(GONE);
        }
    }

    /**
     * The share style uses the blue background and gives the name 6dp of left padding; the other
     * style resets that padding to 0 so a previous share style leaves no offset.
     */
    public void setNameViewBackground(boolean isShare){
        if(isShare){
            mTvNameView.setBackground(AppWrapper.getApp().getDrawable(R.drawable.tk_bg_member_video_name_blue));
            mNameView.setPadding(DensityUtils.dp2px(getContext(), 6), 0, 0, 0);
        }else {
            mTvNameView.setBackground(AppWrapper.getApp().getDrawable(R.drawable.tk_bg_member_video_name));
            mNameView.setPadding(0, 0, 0, 0);
        }
    }

    public void setMicHide(){
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).stop();
        }
        mMicMuteImgView.setVisibility(GONE);
    }

    /**
     * Any running speaking animation is stopped first so it does not keep playing under the mic
     * drawable. Big view always shows the mic, enabled when unmuted. Small view shows it only when
     * muted: isAudioMute=false in a small tile simply hides the icon.
     */
    public void setMicMute(boolean isAudioMute) {
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).stop();
        }
        if (isBigView()) {
            mMicMuteImgView.setImageDrawable(mDrawableMic);
            mMicMuteImgView.setEnabled(!isAudioMute);
            mMicMuteImgView.setVisibility(VISIBLE);
        } else {
            if (isAudioMute) {
                mMicMuteImgView.setImageDrawable(mDrawableMic);
                mMicMuteImgView.setEnabled(!isAudioMute);
                mMicMuteImgView.setVisibility(VISIBLE);
            } else {
                mMicMuteImgView.setVisibility(GONE);
            }
        }
    }

    /**
     * The cast relies on mDrawableSpeaking, loaded from audio_animation_list, being an
     * AnimationDrawable. In small view the icon is hidden instead of animated.
     */
    public void setMicSpeaking() {
        if (isBigView()) {
            mMicMuteImgView.setImageDrawable(mDrawableSpeaking);
            mMicMuteImgView.setVisibility(VISIBLE);
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).start();
        } else {
            mMicMuteImgView.setVisibility(GONE);
        }

    }

    /**
     * Text is 20dip in big view and 13dip in small view; the size is fixed at call time.
     */
    public void showCenterName(String nickName) {
        mCenterNameView.setVisibility(VISIBLE);
        if (isBigView()) {
            mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }else{
            mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        mCenterNameView.setText(nickName);
    }

    /**
     * The icon is made visible first, then hidden again for CANCEL and for any type without its
     * own case.
     */
    public void showFeedbackTypeIcon(MeetingFeedbackType meetingFeedbackType){
        mIconView.setVisibility(VISIBLE);
        switch (meetingFeedbackType){
            case AGREE: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_yes));
                break;
            }
            case REFUSE: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_no));
                break;
            }
            case FASTER: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_faster));
                break;
            }
            case SLOWER: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_slower));
                break;
            }
            case ASKHELP: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_help));
                break;
            }
            case LEAVETEMP: {
                mIconView.setBackground(getResources().getDrawable(R.drawable.ic_leave));
                break;
            }
            case CANCEL: {
                mIconView.setVisibility(GONE);
                break;
            }
            default: {
                mIconView.setVisibility(GONE);
                break;
            }
        }
    }

    public void hideCenterName() {
        mCenterNameView.setVisibility(GONE);
    }

    public void showNoVideo() {
        mNoVideoView.setVisibility(VISIBLE);
    }

    public void hideNoVideo() {
        mNoVideoView.setVisibility(GONE);

    }

    /**
     * Only the border color changes with the flag; the border's visibility is never touched.
     */
    public void setBorderViewVisible(boolean isBigView) {
        if (isBigView) {
            mBorderView.setBorderColor(R.color.tk_bg_split);
        } else {
            mBorderView.setBorderColor(R.color.tk_border_pipe_small_video);
        }
    }

    /**
     * The instance hashCode is appended so log lines from several tiles can be told apart.
     */
    private void logI(String msg) {
        YLog.i(TAG, msg + " => [ " + hashCode() + "]");
    }

    private void logE(String msg) {
        YLog.e(TAG, msg + " => [ " + hashCode() + "]");
    }

    /**
     * The flag is stored before the controller refresh so the refresh sees the new size. Border
     * color, zoom touch and icon margins then follow the same flag.
     */
    public void setIsBigView(boolean isBigView) {
        mIsBigView = isBigView;
        if (mController != null) {
            mController.refresh();
        }
        setBorderViewVisible(isBigView);
        mFlVideoContainer.setCanTouch(isBigView);
        setLayoutParams(isBigView);
    }

    /**
     * The cast assumes the icon's parent is a RelativeLayout. -1 is RelativeLayout.TRUE, so the
     * rule is re-added on every call. Big view sets only the top margin (56dp) and keeps the
     * current right margin, so going small then big leaves the 4dp right margin in place.
     */
    private void setLayoutParams(boolean isBigView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIconView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        if (isBigView) {
            layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 56);
            mIconView.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 4);
            layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 4);
            mIconView.setLayoutParams(layoutParams);
        }
    }

    public void setPipViewSizeChangedListener(IPipItemController.PipViewSizeChangedListener listener) {
        if (mController != null) {
            mController.setPipViewSizeChangedListener(listener);
        }
    }

    public boolean isBigView() {
        return mIsBigView;
    }

    /**
     * Unlike its neighbours this method has no null check, so a video container must already be
     * attached.
     */
    public void clearImage() {
        mVideoContainerView.clearImage();
    }

    /**
     * Returns null when no container is attached; otherwise it returns whatever the surface kept
     * from its last frame.
     */
    public DrawFrameParams getLastFrameParams() {
        if (mVideoContainerView == null) {
            return null;
        }
        return mVideoContainerView.getSurface().getLastFrameParams();
    }

    /**
     * Hands previously captured frame params back to the surface, for example ones taken from
     * another tile with getLastFrameParams.
     */
    public void renderLastFrameParams(DrawFrameParams drawFrameParams){
        if (mVideoContainerView == null) {
            return;
        }
        mVideoContainerView.getSurface().renderLastFrameParams(drawFrameParams);
    }

    /**
     * Null params are ignored. Otherwise only the width and height are pushed to the surface, with
     * false passed as the third argument.
     */
    public void updateFrameSize(DrawFrameParams drawFrameParams){
        if (mVideoContainerView == null) {
            return;
        }
        UnitVideoView surface = mVideoContainerView.getSurface();
        if(null!=drawFrameParams){
            surface.updateFrameDimensionsAndReportEvents(drawFrameParams.getFrameWidth(),drawFrameParams.getFrameHeight(),false);
        }
    }

    /**
     * Meant to be paired with unlockRender; both are skipped when no container is attached.
     */
    public void lockRender(){
        if (mVideoContainerView != null) {
            mVideoContainerView.getSurface().lockRender();
        }
    }

    public void unlockRender(){
        if (mVideoContainerView != null) {
            mVideoContainerView.getSurface().unlockRender();
        }
    }
}
