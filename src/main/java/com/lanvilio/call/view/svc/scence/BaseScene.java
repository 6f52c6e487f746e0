package com.lanvilio.call.view.svc.scence;

import com.lanvilio.call.action.MeetingMemberAction;
import com.lanvilio.call.view.svc.PagerModel;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.IHandlerGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A way of laying the members out on pages; the result goes back through the manager.
 */
public abstract class BaseScene {
    protected final ScenceManager mManager;
    protected final IHandlerGroup mApi = ServiceManager.getActiveCall();
    protected final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    protected final List<PagerModel> mPagerModelList = new ArrayList<>();
    /** The page shown, whose videos are subscribed. */
    protected volatile int mLastSubscribeIndex;

    public BaseScene(ScenceManager manager) {
        mManager = manager;
    }

    public abstract void layout(MeetingPagerController.Param params);
}
