// Stand-in for BarChart of MPAndroidChart (com.github.mikephil.charting, 3.0 API), written from
// the app's callers: a view that draws its BarData as bars (one colour per data set, value over
// each bar), with an x axis whose labels come from its formatter, left and right y axes with
// labels and grid lines, and a rise of the bars on animateY. It draws, and never zooms.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A plain View that does all its work in onDraw, whereas the library's chart is a ViewGroup with
 * its own touch handling. A tapped bar is not highlighted, and no legend or description text is
 * drawn, though the library draws both by default.
 */
public class BarChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean fitBars;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** This chart is never scaled by touch, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, nothing at all is drawn, where the library shows its no-data text.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f, minY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
                minY = Math.min(minY, e.getY());
            }
        }
        if (minX > maxX) {
            minX = maxX = 0f;
        }
        float half = fitBars ? data.getBarWidth() / 2 : 0f;
        float x0 = xAxis.getAxisMinimum(minX - half);
        float x1 = xAxis.getAxisMaximum(maxX + half);
        float y0 = axisLeft.getAxisMinimum(minY);
        float y1 = y0 + (maxY - y0) * (1 + axisLeft.getSpaceTop() / 100f);
        if (y1 <= y0) {
            y1 = y0 + 1;
        }
        if (x1 <= x0) {
            x1 = x0 + 1;
        }
        float left = 36 * density, right = getWidth() - 36 * density;
        float top = 12 * density, bottom = getHeight() - 18 * density;
        float sx = (right - left) / (x1 - x0), sy = (bottom - top) / (y1 - y0);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, left - 4 * density, Paint.Align.RIGHT, y0, y1, top, bottom, right);
        drawYAxis(canvas, axisRight, right, right + 4 * density, Paint.Align.LEFT, y0, y1, top, bottom, left);

        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 12 * density : top - 2 * density;
        // One label and grid line goes at each whole x value in range. The library instead spaces
        // its x labels by its label count and granularity.
        for (int x = (int) Math.ceil(x0); x <= x1; x++) {
            float px = left + (x - x0) * sx;
            paint.setColor(Color.LTGRAY);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, top, px, bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(xAxis.getFormattedLabel(x), px, labelY, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float lineY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, lineY, right, lineY, paint);
        }

        float barHalf = data.getBarWidth() / 2 * sx;
        paint.setTypeface(data.getValueTypeface());
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float px = left + (e.getX() - x0) * sx;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(px - barHalf, top, px + barHalf, bottom, paint);
                }
                float py = bottom - (e.getY() * phaseY - y0) * sy;
                paint.setColor(set.getColor());
                canvas.drawRect(px - barHalf, Math.min(py, bottom), px + barHalf, Math.max(py, bottom), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label(e.getY()), px, py - 2 * density, paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, float textX, Paint.Align align,
                           float y0, float y1, float top, float bottom, float otherX) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(align);
        // Labels go at labelCount evenly spaced values from y0 to y1, with both ends included. The
        // library instead rounds the step to a tidy interval.
        int steps = Math.max(1, axis.getLabelCount() - 1);
        for (int i = 0; i <= steps; i++) {
            float value = y0 + (y1 - y0) * i / steps;
            float py = bottom - (bottom - top) * i / steps;
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(lineX, py, otherX, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getFormattedLabel(value), textX, py + 4 * density, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, top, lineX, bottom, paint);
        }
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}
