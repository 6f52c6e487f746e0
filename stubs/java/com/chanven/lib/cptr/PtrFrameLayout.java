// Stand-in for PtrFrameLayout of the CommonPullToRefresh library (com.chanven.lib.cptr), written
// from the app's callers: a layout around one content view (a list) that shows a header and calls
// its PtrHandler when the content is pulled down past the header, or on autoRefresh, until
// refreshComplete; with load-more enabled it adds a footer to the list and calls the
// OnLoadMoreListener when the list is scrolled or pulled up at its end, or the footer is tapped,
// until loadMoreComplete.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Handles touch itself and has a text header built in. The library's plain PtrFrameLayout has no
 * header unless one is set, and its header and content slide with an animation, where moveContent
 * here jumps straight to the new offset.
 */
public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    private final int headerHeight;
    private final TextView header;
    private View content;
    private PtrHandler handler;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private float offset;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private OnLoadMoreListener loadMoreListener;
    private TextView footer;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
    }

    /**
     * atOnce is ignored, and the refresh starts at once with no scroll either way. The library
     * animates the header open when atOnce is false.
     */
    public void autoRefresh(boolean atOnce) {
        if (!refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        moveContent(0);
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        moveContent(headerHeight);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    private void moveContent(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y - headerHeight);
        header.setVisibility(y > 0 ? VISIBLE : GONE);
    }

    private boolean startsPull(float dy) {
        return dy > touchSlop && !refreshing && handler != null && handler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (startsPull(dy)) {
                pulling = true;
                return true;
            }
            if (dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
                loadMore();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                pulling = pulling || startsPull(dy);
                if (pulling) {
                    moveContent(Math.max(0, dy / 2));
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && offset >= headerHeight) {
                    startRefresh();
                } else if (pulling) {
                    moveContent(0);
                }
                pulling = false;
                break;
        }
        return true;
    }

    /**
     * Only a ListView found in the content gets a footer and load-more triggers, while the library
     * also serves GridView and RecyclerView. For those, this method only stores the flag, so
     * loadMore can still fire from a pull up at the list's end.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        AbsListView list = findList(content);
        if (enable && footer == null && list instanceof ListView) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight(headerHeight);
            footer.setText("点击加载更多");
            footer.setOnClickListener(v -> loadMore());
            ((ListView) list).addFooterView(footer, null, false);
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int state;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    state = scrollState;
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (state != SCROLL_STATE_IDLE && total > 0 && first + visible >= total) {
                        loadMore();
                    }
                }
            });
        } else if (!enable && footer != null) {
            ((ListView) list).removeFooterView(footer);
            footer = null;
        }
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || refreshing || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.setText("正在加载...");
        }
        loadMoreListener.loadMore();
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (footer != null) {
            footer.setText(hasMore ? "点击加载更多" : "没有更多了");
        }
    }
}
