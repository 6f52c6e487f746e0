package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lanvilio.webrtc.DrawFrameParams;

/**
 * Where a video's frames are drawn. It keeps the size of the last frame, and draws nothing while
 * locked (when two views swap their videos).
 */
public class UnitVideoView extends View {
    private DrawFrameParams mLastFrameParams;
    private boolean mLocked;

    public UnitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawFrameParams getLastFrameParams() {
        return mLastFrameParams;
    }

    /** Draws the last frame of another view again, at its size. */
    public void renderLastFrameParams(DrawFrameParams drawFrameParams) {
        if (drawFrameParams != null && !mLocked) {
            mLastFrameParams = drawFrameParams;
            invalidate();
        }
    }

    public void updateFrameDimensionsAndReportEvents(int width, int height, boolean rotate) {
        mLastFrameParams = rotate ? new DrawFrameParams(height, width) : new DrawFrameParams(width, height);
    }

    public void lockRender() {
        mLocked = true;
    }

    public void unlockRender() {
        mLocked = false;
        invalidate();
    }

    public boolean isRenderLocked() {
        return mLocked;
    }

    public void clearImage() {
        mLastFrameParams = null;
        invalidate();
    }
}
