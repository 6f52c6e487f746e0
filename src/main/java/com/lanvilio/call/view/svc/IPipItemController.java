/*
 * Links a PipItemView to the object that fills it with a member's state. initialize binds the
 * view, bindMemberInfo and refresh update it, uninitialize lets it go, and a listener may hear the
 * frame size.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

/**
 * Keeps a PipItemView showing its member's state.
 */
public interface IPipItemController {
    void initialize(PipItemView view);

    void bindMemberInfo(MeetingMemberInfo info);

    MeetingMemberInfo getMemberInfo();

    void uninitialize();

    void refresh();

    void setPipViewSizeChangedListener(PipViewSizeChangedListener listener);

    interface PipViewSizeChangedListener {
        void onFrameSizeChanged(boolean mute, int videoWidth, int videoHeight, float rotation);
    }
}
