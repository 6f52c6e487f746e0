/*
 * Builds the meeting screen inside a host app's layout and acts as the UIProvider for an
 * AbsTalkingState fixed to the meeting style. inflaterCallView must run first: it stacks the
 * VideoLayer, which holds the VideoPagerView, under a FrameLayout for overlays, then creates and
 * inits the talking state and makes taps on the video layer toggle the bars. The host activity
 * forwards onDestroy, key events, orientation changes, activity results and permission results.
 * Granted media permissions then open the mic or camera through CallUiController.
 */
package com.lanvilio.call.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.call.model.CallStyle;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.view.pager.VideoPagerView;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.permission.MediaPermissionManager;

/**
 * The meeting screen as a view, for an app that shows the meeting inside its own screen: the
 * videos with the bars the app chose over them. The hosting activity passes on its lifecycle,
 * keys, results and permission answers.
 */
public class MeetingViewGroup extends RelativeLayout implements UIProvider {
    /**
     * Set by inflaterCallView and null until then; used to open the mic or camera and to handle
     * screen-capture and permission results.
     */
    private Activity mActivity;
    private VideoLayer mVideoLayer;
    private FrameLayout mTopOfVideoLayer;
    private VideoPagerView mVideoPagerView;
    private AbsTalkingState mTalkingState;

    /**
     * Shared by onActivityResult and onRequestPermissionsResult: once MediaPermissionManager
     * reports a granted audio or camera permission, the mic or camera is opened for mActivity.
     */
    private final MediaPermissionManager.AfterRequestPermissionSuccess mAfterPermission =
            new MediaPermissionManager.AfterRequestPermissionSuccess() {
                @Override
                public void afterAudioSuccess() {
                    CallUiController.getInstance().openMic(mActivity);
                }

                @Override
                public void afterCameraSuccess() {
                    CallUiController.getInstance().openCamera(mActivity);
                }
            };

    public MeetingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Must be called once before the getters are used, since the layers and the talking state are
     * null until then. Order matters: mVideoLayer is added first and mTopOfVideoLayer second, so
     * the overlay layer draws above the videos. init runs after both exist, because this view is
     * handed in as the UIProvider whose getters return them.
     */
    public void inflaterCallView(Bundle savedInstanceState, Activity activity) {
        mActivity = activity;
        mVideoLayer = new VideoLayer(getContext(), null);
        addView(mVideoLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoPagerView = new VideoPagerView(getContext(), null);
        mVideoLayer.addView(mVideoPagerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTopOfVideoLayer = new FrameLayout(getContext());
        addView(mTopOfVideoLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // An anonymous subclass fixes the call style to Meeting.
        mTalkingState = new AbsTalkingState() {
            @Override
            protected CallStyle getCallStyle() {
                return CallStyle.Meeting;
            }
        };
        mTalkingState.init(this, savedInstanceState);
        // Only touches that VideoLayer counts as taps (little movement, not on a registered
        // clickable view) show or hide the bars.
        mVideoLayer.setOnTapListener(new Runnable() {
            @Override
            public void run() {
                mTalkingState.toggleBars();
            }
        });
    }

    public AbsTalkingState getTalkingState() {
        return mTalkingState;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public RelativeLayout getContentView() {
        return this;
    }

    @Override
    public VideoLayer getVideoLayer() {
        return mVideoLayer;
    }

    @Override
    public FrameLayout getTopOfVideoLayer() {
        return mTopOfVideoLayer;
    }

    @Override
    public VideoPagerView getVideoPagerView() {
        return mVideoPagerView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Ends the bars; a second call does nothing. */
    public void onDestroy() {
        // Also does nothing before inflaterCallView. Clearing the field means orientation changes
        // that arrive after destroy are ignored.
        if (mTalkingState != null) {
            mTalkingState.destroy();
            mTalkingState = null;
        }
    }

    /** The volume keys set the call's volume. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false, so the activity handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Adjusts the voice-call stream rather than the media stream, and shows the system volume
        // panel.
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /**
     * Consumes the release of the volume keys as well, matching onKeyDown, so the host does not
     * also act on them.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onScreenOrientationChanged(int orientation) {
        if (mTalkingState != null) {
            mTalkingState.onScreenOrientationChanged(orientation);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the screen-capture handler first, then to the media-permission
        // handler, which may open the mic or camera through mAfterPermission.
        ScreenCaptureManager.onActivityResult(data, requestCode, mActivity, resultCode);
        MediaPermissionManager.getInstance().onActivityResult(requestCode, mAfterPermission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers are only dealt with when the host is an AppCompatActivity; otherwise
        // nothing happens. requestCode and grantResults are not passed on.
        if (mActivity instanceof AppCompatActivity) {
            MediaPermissionManager.getInstance().dealWithPermissionRequestResult((AppCompatActivity) mActivity, permissions, mAfterPermission);
        }
    }
}
