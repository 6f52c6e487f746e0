/*
 * Shows the meeting's video pages in a ViewPager whose adapter builds one view per PagerModel in
 * mData. A model of type PAGE_PIP becomes an SvcDoubleVideoView; any other type becomes a grid of
 * PipItemViews, two per row. setData replaces the list, notifies the adapter and refreshes the
 * indicator if one is set. The adapter's getItemPosition then decides which existing pages stay,
 * and pages that are destroyed or released free their video views. Page selection is passed on to
 * the listener set by setOnPageSelectedListener.
 */
package com.lanvilio.call.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.call.view.svc.PagerModel;
import com.lanvilio.call.view.svc.PipItemView;
import com.lanvilio.call.view.svc.SvcDoubleVideoView;
import com.lanvilio.call.view.svc.UnitVideoModel;
import com.lanvilio.call.view.svc.VideoContainerView;
import com.lanvilio.call.view.svc.controller.IIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's video pages: a picture-in-picture page, then pages of up to four tiles.
 */
public class VideoPagerView extends FrameLayout {
    /**
     * The type value of the picture-in-picture page, matching PagerModel's type 2.
     */
    private static final int PAGE_PIP = 2;
    private final YLViewPager mViewPager;
    /**
     * The adapter reads this list directly and is only told of changes in setData.
     */
    private final List<PagerModel> mData = new ArrayList<>();
    private IIndicatorController mIndicatorController;
    private OnPageSelectedListener mOnPageSelectedListener;

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new YLViewPager(context, null);
        mViewPager.setAdapter(new Adapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPageSelectedListener != null) {
                    mOnPageSelectedListener.onPageSelected(position);
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public YLViewPager getViewPager() {
        return mViewPager;
    }

    public void setIndicatorBar(IIndicatorController indicatorController) {
        mIndicatorController = indicatorController;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    /**
     * Copies the caller's list, so later changes to it don't reach the pager. notifyDataSetChanged
     * makes the ViewPager call getItemPosition for each live page, which keeps, moves or destroys
     * it.
     */
    public void setData(List<PagerModel> data) {
        mData.clear();
        mData.addAll(data);
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mIndicatorController != null) {
            mIndicatorController.refresh();
        }
    }

    public List<PagerModel> getData() {
        return mData;
    }

    /** Releases every page's video views. */
    public void release() {
        // Releases only the pages the ViewPager still holds as children; pages it has already
        // destroyed were released in destroyItem.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            releasePage(mViewPager.getChildAt(i));
        }
    }

    /**
     * Relies on the two-level layout that createSplitPage builds: each child of the grid is a row,
     * and each child of a row is a PipItemView.
     */
    private static void releasePage(View page) {
        if (page instanceof SvcDoubleVideoView) {
            ((SvcDoubleVideoView) page).release();
        } else if (page instanceof ViewGroup) {
            ViewGroup grid = (ViewGroup) page;
            for (int r = 0; r < grid.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) grid.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    ((PipItemView) row.getChildAt(c)).release();
                }
            }
        }
    }

    /**
     * Lays the videos out two to a row, and each row and each tile takes an equal share through
     * weight 1. Example: 3 videos put indices 0 and 1 in row one and index 2 in row two, where the
     * single tile fills the width. With no videos the page is an empty grid.
     */
    private View createSplitPage(PagerModel model) {
        Context context = getContext();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < model.getVideoModelSize(); i++) {
            if (i % 2 == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            UnitVideoModel unit = model.getVideoModelIndexOf(i);
            PipItemView item = new PipItemView(context);
            item.addVideoView(new VideoContainerView(context, null));
            item.setIsBigView(true);
            // The id passed is the share's source id for a share video and the camera's otherwise,
            // as UnitVideoModel.getSourceId picks it.
            item.updateTypeAndVid(unit.getVideoType(), unit.getSourceId());
            item.bindMemberInfo(unit.getMeetingMemberInfo());
            item.refreshUI();
            row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return grid;
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PagerModel model = mData.get(position);
            View page;
            if (model.getType() == PAGE_PIP) {
                SvcDoubleVideoView pip = new SvcDoubleVideoView(getContext(), null);
                pip.setData(model);
                page = pip;
            } else {
                page = createSplitPage(model);
            }
            // The model is stored as the tag so that getItemPosition can find this page's model in
            // later data.
            page.setTag(model);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Video views are released before the page leaves the container.
            releasePage((View) object);
            container.removeView((View) object);
        }

        /** A page keeps its place while it shows the same kind of page; its data is replaced. */
        @Override
        public int getItemPosition(Object object) {
            // The lookup uses PagerModel.equals (type and video list), so a page whose model was
            // rebuilt with equal content keeps its view, even at a new index.
            View page = (View) object;
            int index = mData.indexOf(page.getTag());
            if (index >= 0) {
                return index;
            }
            // Only a picture-in-picture page is reused this way, and only while the new data still
            // starts with one. A split page whose model is gone falls through to POSITION_NONE and
            // is rebuilt.
            if (page instanceof SvcDoubleVideoView && !mData.isEmpty() && mData.get(0).getType() == PAGE_PIP) {
                ((SvcDoubleVideoView) page).setData(mData.get(0));
                page.setTag(mData.get(0));
                return 0;
            }
            return POSITION_NONE;
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
