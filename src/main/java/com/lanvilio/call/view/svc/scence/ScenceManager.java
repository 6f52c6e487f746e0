package com.lanvilio.call.view.svc.scence;

import com.lanvilio.call.view.svc.PagerModel;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the scene that lays the meeting out, and hands its pages to the pager.
 */
public class ScenceManager {
    private final MeetingPagerController mController;
    private final BaseScene mScene;

    public ScenceManager(MeetingPagerController controller) {
        mController = controller;
        mScene = new FreeScene(this);
    }

    public void layout(MeetingPagerController.Param params) {
        mScene.layout(params);
    }

    public void setCurrentIndex(int index) {
        mScene.mLastSubscribeIndex = index;
    }

    /** The pages of the last layout, on the main thread. */
    public void notifyPageData(List<PagerModel> pages) {
        mController.onPageData(new ArrayList<>(pages));
    }
}
