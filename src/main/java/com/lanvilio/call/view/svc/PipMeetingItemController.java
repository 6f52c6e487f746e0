/*
 * Adds a report of the tile's video size to SplitItemController's tile handling. The view and
 * member passed to initialize and bindMemberInfo are also kept here. Each refresh runs the
 * parent's refresh first, then tells the size listener the width and height of the last frame
 * drawn.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import org.lanvilio.webrtc.DrawFrameParams;

/**
 * A meeting tile's controller: SplitItemController's tile logic, and the size of the tile's video
 * for whoever lays the tile out.
 */
public class PipMeetingItemController extends SplitItemController implements IPipItemController {
    private PipItemView mView;
    private MeetingMemberInfo mMemberInfo;
    private PipViewSizeChangedListener mSizeListener;

    @Override
    public void initialize(PipItemView view) {
        mView = view;
        super.initialize(view);
    }

    @Override
    public void bindMemberInfo(MeetingMemberInfo info) {
        mMemberInfo = info;
        super.bindMemberInfo(info);
    }

    @Override
    public MeetingMemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    @Override
    public synchronized void uninitialize() {
        super.uninitialize();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mSizeListener != null && mView != null) {
            DrawFrameParams frame = mView.getLastFrameParams();
            // Muted when no frame has been drawn, no member is bound, or the member's video
            // sending is off. With no frame both sizes are 0, and rotation is always 0.
            boolean mute = frame == null || mMemberInfo == null || !mMemberInfo.getVideoSendOn();
            mSizeListener.onFrameSizeChanged(mute, frame == null ? 0 : frame.getFrameWidth(),
                    frame == null ? 0 : frame.getFrameHeight(), 0);
        }
    }

    @Override
    public void setPipViewSizeChangedListener(PipViewSizeChangedListener listener) {
        mSizeListener = listener;
    }
}
