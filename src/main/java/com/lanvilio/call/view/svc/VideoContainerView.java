/*
 * Wraps one full-size UnitVideoView and records which video, by type and vid, it currently shows.
 * Retargeting it through updateTypeAndVid wipes the surface's last frame, so the previous video's
 * image does not linger. release returns it to the empty state.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanvilio.ylservice.model.VideoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the surface of one video and says which video it is (type and id).
 */
public class VideoContainerView extends FrameLayout {
    private final UnitVideoView mSurface;
    private VideoSession.VideoType mVideoType = VideoSession.VideoType.INVALID;
    /**
     * -100 together with INVALID marks a container with no video; release restores both.
     */
    private int mVid = -100;
    private final List<UnitVideoModel> mMultiVideoModels = new ArrayList<>();

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurface = new UnitVideoView(context, null);
        // The surface gets null attributes, so attributes given to this container in a layout
        // never reach it.
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void updateTypeAndVid(VideoSession.VideoType videoType, int vid) {
        // Clears only on a real change; repeating the same type and vid keeps the last frame on
        // screen.
        if (mVideoType != videoType || mVid != vid) {
            mSurface.clearImage();
        }
        mVideoType = videoType;
        mVid = vid;
    }

    public VideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public int getVid() {
        return mVid;
    }

    /** The videos of the page this view belongs to. */
    public void bindMultiVideoModel(List<UnitVideoModel> models) {
        // The caller's list is copied, so later edits to it don't reach this view; null leaves the
        // list empty.
        mMultiVideoModels.clear();
        if (models != null) {
            mMultiVideoModels.addAll(models);
        }
    }

    public UnitVideoView getSurface() {
        return mSurface;
    }

    public void clearImage() {
        mSurface.clearImage();
    }

    public void release() {
        mMultiVideoModels.clear();
        mVideoType = VideoSession.VideoType.INVALID;
        mVid = -100;
        mSurface.clearImage();
    }
}
