/*
 * Shows the video pager's position as dots or as "current/total" text, and hides itself while the
 * local side is sending a share. init attaches the view to the video layer and listens to call
 * share events and pager page changes. It also hands itself to the pager view, which can then call
 * refresh(). refresh rebuilds visibility and both indicators from the pager adapter. Share-send
 * state is kept in mShareSending, so that a page change during sending hides the bar again after
 * refresh has shown it. destroy removes both listeners and the view.
 */
package com.lanvilio.call.bar.vc.p2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.pager.YLViewPager;
import com.lanvilio.call.view.svc.controller.IIndicatorController;
import com.lanvilio.module.common.view.indicator.IndicatorView;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.CallLsnrAdapter;
import com.lanvilio.ylservice.call.ICallListener;
import com.lanvilio.yltalk.R;

/**
 * 分页器控件
 */
public class IndicatorBar extends AbsBar implements IIndicatorController {

    private ViewGroup mRootView;
    private ViewGroup mContentView;
    private IndicatorView mIndicatorDotView;
    private TextView mIndicatorNumberView;
    /**
     * This is true between a share-send start and stop. The page-change handler reads it so that
     * the bar stays hidden while sending.
     */
    private boolean mShareSending;
    private final ICallListener mPhoneListener = new CallLsnrAdapter() {
        @Override
        public void onShareSendStart(int killId) {
            mShareSending = true;
            mContentView.setVisibility(View.GONE);
        }

        @Override
        public void onShareSendStop(int killId) {
            mShareSending = false;
            // When sending stops, the bar reappears only if the dot view last held more than one
            // page. The dot count is used here instead of asking the adapter again.
            if (mIndicatorDotView.getTotal() > 1) {
                mContentView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onShareRecvStart(int killId) {
            // The bar is shown first, then refresh hides it again if the pager has one page or
            // none.
            mContentView.setVisibility(View.VISIBLE);
            refresh();
        }

        @Override
        public void onShareRecvStop(int killId) {
            refresh();
        }
    };
    private YLViewPager.OnPageChangeListener mPagerChangeLsnr = new YLViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            refresh();
            // This check runs after refresh, because refresh would otherwise show the bar for any
            // multi-page pager during a share send.
            if (mShareSending) {
                mContentView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getVideoLayer();
        mContentView = (ViewGroup) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_indicator_bar, mRootView, false);
        mIndicatorDotView = mContentView.findViewById(R.id.indicator_view);
        mIndicatorNumberView = mContentView.findViewById(R.id.indicator_number);
        mRootView.addView(mContentView);

        ServiceManager.getCallService().addCallListener(mPhoneListener);
        // The page listener must be added before the pager view is given this bar, so that page
        // selections reach refresh.
        bindPagerView(uiProvider.getVideoPagerView().getViewPager());
        //将自己放到 ViewPager里面
        uiProvider.getVideoPagerView().setIndicatorBar(this);
        addIndicatBarPositionRule();
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {

    }

    /**
     * More than 8 pages switches from dots to "current/total" text. Zero or one page hides the
     * whole bar; more pages show it.
     */
    @Override
    public void refresh() {
        //当前页
        int curIndex = mUIProvider.getVideoPagerView().getViewPager().getCurrentItem();
        //总页数
        int totalCount = mUIProvider.getVideoPagerView().getViewPager().getAdapter().getCount();
        if (totalCount > 1) {
            mContentView.setVisibility(View.VISIBLE);
            if (totalCount > 8) {
                mIndicatorDotView.setVisibility(View.GONE);
                mIndicatorNumberView.setVisibility(View.VISIBLE);
            } else {
                mIndicatorDotView.setVisibility(View.VISIBLE);
                mIndicatorNumberView.setVisibility(View.GONE);
            }

        } else {
            mContentView.setVisibility(View.GONE);
        }
        // Both indicators are updated whatever their visibility, so switching between dots and
        // text never shows stale data. Example: index 2 of 12 pages hides the dots and sets the
        // text to "3/12".
        mIndicatorDotView.setNum(totalCount);
        mIndicatorDotView.setSelected(curIndex);
        // getCurrentItem is zero-based, so one is added for the text.
        mIndicatorNumberView.setText((curIndex + 1) + "/" + totalCount);
    }

    @Override
    public void destroy() {
        ServiceManager.getCallService().removeCallListener(mPhoneListener);
        if (mRootView != null) {
            // The page listener is removed only when init got far enough to set mRootView.
            mUIProvider.getVideoPagerView().getViewPager().removeOnPageChangeListener(mPagerChangeLsnr);
            mRootView.removeView(mContentView);
        }
    }

    @Override
    public void switchMediaType(int meidaType) {
        super.switchMediaType(meidaType);
        addIndicatBarPositionRule();
    }

    public void bindPagerView(YLViewPager pagerView) {
        pagerView.addOnPageChangeListener(mPagerChangeLsnr);
    }

    private void addIndicatBarPositionRule() {
        if (mContentView == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (lp == null) {
            return;
        }

        // The bar is pinned to the bottom of the video layer. This rule is re-applied after each
        // media-type switch.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.alignWithParent = true;
        mContentView.setLayoutParams(lp);
    }

}
