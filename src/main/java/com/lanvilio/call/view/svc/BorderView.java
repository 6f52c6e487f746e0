/*
 * Draws a rectangular outline, 2 dp wide, just inside the view's bounds, in a colour taken from a
 * colour resource.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The frame round a video tile.
 */
public class BorderView extends View {
    private final Paint mPaint = new Paint();
    private int mBorderColor;

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Takes a resource id, not a colour value. The resolved colour is stored for getBorderColor,
     * and the view is redrawn.
     */
    public void setBorderColor(int colorRes) {
        mBorderColor = ContextCompat.getColor(getContext(), colorRes);
        mPaint.setColor(mBorderColor);
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps the whole line
        // inside the view. Example: at density 3 the 6 px line is drawn 3 px in from each edge.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
