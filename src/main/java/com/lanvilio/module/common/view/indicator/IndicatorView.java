/*
 * Draws one dot per page in a row, with a gap of one dot between neighbours. The dot at the
 * selected index is opaque white and the others are half-transparent white. setNum changes the
 * view's size, so it requests a relayout; setSelected only repaints.
 */
package com.lanvilio.module.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page, the current page's dot filled.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotal;
    private int mSelected;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTotal() {
        return mTotal;
    }

    public void setNum(int total) {
        mTotal = total;
        requestLayout();
        invalidate();
    }

    public void setSelected(int index) {
        mSelected = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = dotSize();
        // The width covers every dot plus the gaps between them. With 3 pages and a 12 px dot,
        // that is 3*12*2-12 = 60 px; zero pages gives 0 rather than a negative width.
        setMeasuredDimension(Math.max(mTotal * dot * 2 - dot, 0), dot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dot = dotSize();
        for (int i = 0; i < mTotal; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(i * dot * 2 + dot / 2f, dot / 2f, dot / 2f, mPaint);
        }
    }

    private int dotSize() {
        return (int) (6 * getResources().getDisplayMetrics().density);
    }
}
