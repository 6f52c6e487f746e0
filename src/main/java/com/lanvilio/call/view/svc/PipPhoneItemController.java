/*
 * Fills a point-to-point call's tile. refresh hides the microphone and the role, and shows the
 * bound member's display name in the centre, or hides the name when no member is bound. No size
 * listener is kept, so frame sizes are never reported.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

/**
 * A point-to-point call's tile: only the other party's name.
 */
public class PipPhoneItemController implements IPipItemController {
    private PipItemView mView;
    private MeetingMemberInfo mMemberInfo;

    @Override
    public void initialize(PipItemView view) {
        mView = view;
    }

    @Override
    public void bindMemberInfo(MeetingMemberInfo info) {
        mMemberInfo = info;
        // Binding refreshes at once. Before initialize or after uninitialize, mView is null and
        // refresh does nothing.
        refresh();
    }

    @Override
    public MeetingMemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    @Override
    public void uninitialize() {
        mView = null;
    }

    @Override
    public void refresh() {
        if (mView == null) {
            return;
        }
        mView.setMicHide();
        mView.hideRole();
        if (mMemberInfo == null) {
            mView.hideCenterName();
        } else {
            mView.showCenterName(mMemberInfo.getDisplayName());
        }
    }

    @Override
    public void setPipViewSizeChangedListener(PipViewSizeChangedListener listener) {
    }
}
