/*
 * Custom view that draws a full grey ring, then a blue arc from the top for the current
 * percentage, with the number in the centre. setProgress stores the value and calls invalidate,
 * which leads to a fresh onDraw.
 */
package com.elroren.excutecase.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 灰色底环上按 progress/100 画蓝色弧, 中间写百分数.
 */
public class CompletedView extends View {

    private int progress;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // The stroke width is 12 dp converted to pixels. onDraw also uses it as the inset, so the
        // thick stroke is not clipped at the view's edges.
        ring.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * getResources().getDisplayMetrics().density);
        text.setColor(Color.parseColor("#175CA7"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = ring.getStrokeWidth();
        RectF oval = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        ring.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(Color.parseColor("#175CA7"));
        // The arc starts at -90 degrees, the top, and sweeps clockwise. For example, progress 25
        // gives 360*25/100 = 90 degrees, a quarter ring. The value is not clamped here.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ring);
        // Adding a third of the text size lowers the baseline, so the digits sit roughly centred
        // vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + text.getTextSize() / 3, text);
    }
}
