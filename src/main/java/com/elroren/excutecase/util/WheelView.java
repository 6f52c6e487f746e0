/*
 * Vertical scroll view holding a column of TextViews. setItems pads the list with blank rows,
 * builds one fixed-height row per entry, and resets the selection to the first real item. Every
 * selection change, from a touch release or a row click, goes through select, which rejects
 * padding rows, recolours the rows and notifies the listener. setOffset must be called before
 * setItems, because the padding and the view height both use the offset in force at that time.
 */
package com.elroren.excutecase.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 显示 2*offset+1 行, 中间一行为选中项. 滚动停下时对齐到最近一行, 点一行也选中它.
 * 选中时回调 onSelected(selectedIndex, item), selectedIndex 含顶部 offset 个空行 (第一项为 offset).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Row height in dp. itemHeight converts it to pixels; for example, 40 dp at density 2 is 80
     * px.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * This index counts the leading blank rows, so with the default offset of 1 the first real
     * item has index 1.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // With offset 2 and the list [a, b], items becomes ['', '', a, b, '', '']. The blanks let
        // the first and last real entries reach the middle row.
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    // Scrolling to (index - offset) rows puts row index in the middle, because
                    // offset rows fill the space above it.
                    smoothScrollTo(0, (index - offset) * itemHeight());
                }
            });
            views.addView(tv);
        }
        fitHeight();
        selectedIndex = offset;
        refreshColors();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the height to 2*offset+1 rows; for example, offset 1 with 80 px rows gives 240 px.
     * Nothing changes while the view has no layout params yet.
     */
    private void fitHeight() {
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight() * (offset * 2 + 1);
            setLayoutParams(getLayoutParams());
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (ev.getAction() == android.view.MotionEvent.ACTION_UP) {
            // The scroll offset divided by the row height, rounded, gives the row at the top; for
            // example, scrollY 130 with 80 px rows rounds 1.625 to 2. Adding offset then turns
            // that top row into the index of the middle row.
            int row = Math.round(getScrollY() / (float) itemHeight());
            smoothScrollTo(0, row * itemHeight());
            select(row + offset);
        }
        return super.onTouchEvent(ev);
    }

    private void select(int index) {
        // Rejects the leading and trailing blanks. For example, with offset 1 and three real
        // items, items has size 5, and only indexes 1 to 3 are accepted.
        if (index < offset || index >= items.size() - offset) return;
        selectedIndex = index;
        refreshColors();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        // Each child view matches one entry in items, in order, so the child at selectedIndex is
        // the selected row.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#175CA7") : Color.parseColor("#BBBBBB"));
        }
    }
}
