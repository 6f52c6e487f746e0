// Stand-in for ColorPointHintView of the RollViewPager library (com.jude.rollviewpager): a row of
// dots, the current page's in the focus colour, the others in the normal colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ColorPointHintView extends View implements HintView {

    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        unit = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * Reads the second argument as the current page and always centres the dots, unlike
     * RollViewPager's hint views, which read it as a gravity.
     */
    @Override
    public void initView(int length, int current) {
        this.length = length;
        this.current = current;
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (unit * 5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = unit * 4;
        float x = (getWidth() - step * (length - 1)) / 2;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x + i * step, getHeight() / 2f, unit, paint);
        }
    }
}
