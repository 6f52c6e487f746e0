/*
 * Draws either a filled disc with centred text or the image clipped to a circle, whichever was set
 * last: setting the text drops the image, and setting an image drops the text. The circle's radius
 * is half the smaller side, centred in the view.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A round avatar: its image, or a coloured disc with a few letters of the name.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private String mDefaultText;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The default text size is 14sp, turned into pixels by the font-scaled density.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDefaultTextSize(int px) {
        mTextPaint.setTextSize(px);
        invalidate();
    }

    public void setDefaultColorBackground(int colorRes) {
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Shows the text on the disc instead of an image. */
    public void setDefaultText(String text) {
        // Must come before the text is stored, because setImageDrawable clears mDefaultText.
        setImageDrawable(null);
        mDefaultText = text;
        invalidate();
    }

    public String getDefaultText() {
        return mDefaultText;
    }

    @Override
    public void setImageResource(int resId) {
        mDefaultText = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mDefaultText = null;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (mDefaultText != null) {
            canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
            // Centres the text vertically: ascent is negative, so with ascent -13 and descent 3
            // the baseline sits at cy + 5.
            canvas.drawText(mDefaultText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            return;
        }
        // The clip path is rebuilt each draw because the view's size may have changed; save and
        // restore keep the clip from reaching later drawing.
        mClip.reset();
        mClip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
