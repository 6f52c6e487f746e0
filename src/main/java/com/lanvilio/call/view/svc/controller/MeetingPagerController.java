package com.lanvilio.call.view.svc.controller;

import com.lanvilio.call.view.pager.VideoPagerView;
import com.lanvilio.call.view.svc.PagerModel;
import com.lanvilio.call.view.svc.SubscribeManager;
import com.lanvilio.call.view.svc.scence.ScenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the meeting's members out on the video pages and subscribes the videos of the page shown.
 */
public class MeetingPagerController {
    private final VideoPagerView mPagerView;
    private final ScenceManager mScenceManager;

    public MeetingPagerController(VideoPagerView pagerView) {
        mPagerView = pagerView;
        mScenceManager = new ScenceManager(this);
        pagerView.setOnPageSelectedListener(new VideoPagerView.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                mScenceManager.setCurrentIndex(position);
                if (position < mPagerView.getData().size()) {
                    SubscribeManager.getInstance().subScribeVideo(mPagerView.getData().get(position), false);
                }
            }
        });
    }

    public void layout() {
        mScenceManager.layout(new Param());
    }

    public void onPageData(List<PagerModel> pages) {
        mPagerView.setData(pages);
    }

    /** Drops the pages and their videos. */
    public void release() {
        SubscribeManager.getInstance().unsubscribe();
        mPagerView.release();
        mPagerView.setData(new ArrayList<PagerModel>());
    }

    public static class Param {
        /** Runs once, after the layout is shown. */
        public Runnable remainTask;
    }
}
