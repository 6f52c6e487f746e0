/*
 * A page with a big video and a small one over it. Callers feed it a PagerModel through setData,
 * swap or reposition the two windows, show or hide either one, and ask touch questions such as
 * isSingleFinger and isInDragTargetRect. Swaps are reported through OnWindowSwitch.
 */
package com.lanvilio.call.view.temp;

import android.view.MotionEvent;

import com.lanvilio.call.view.ScalableLayout;
import com.lanvilio.call.view.svc.PagerModel;

/**
 * A page with a big video and a small one over it.
 */
public interface IDoubleVideoView {
    void release();

    void switchPosition(boolean switched, boolean force);

    void resetBigVideoScale();

    void setOnWindowSwitch(OnWindowSwitch listener);

    boolean isVolumnAdjustEnabled();

    void setStopMyVideo(boolean stop);

    void setVideoMarginBottom(int left, int top, int right, int bottom);

    void switchVideoPosition(boolean smallVideoLocal, boolean force);

    void setData(PagerModel data);

    boolean isInBoundary(boolean isBottom, boolean isTop);

    boolean isSingleFinger();

    boolean isSmallVideoVisible();

    void setSmallVideoVisible(boolean visible);

    void setBigVideoContainerVisible(boolean visible);

    boolean isInDragTargetRect(MotionEvent event);

    ScalableLayout getSmallVideoContainer();

    interface OnWindowSwitch {
        /**
         * The listener registered through setOnWindowSwitch; it receives a single switched flag.
         */
        void onWindowSwitch(boolean switched);
    }
}
