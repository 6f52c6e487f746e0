/*
 * Html.ImageGetter that returns an empty URLDrawable at once for each img source and fills it
 * later from a Glide bitmap load. When the bitmap arrives it is stored in the drawable, the bounds
 * are set to the bitmap's size, and the TextView's text is set again so the layout uses the new
 * size.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageLondling implements Html.ImageGetter {

    private Context context;
    private TextView textView;
    private URLDrawable urlDrawable = null;

    public HtmlImageLondling(Context context, TextView textView) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The field keeps only the drawable from the most recent call. Each load callback writes
        // to its own local copy.
        final URLDrawable urlDrawable = this.urlDrawable = new URLDrawable();
        System.out.println(source+"===");
        Glide.with(context).asBitmap().load(source).fitCenter().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                urlDrawable.bitmap = resource;
                urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                textView.invalidate();
                // Before the load the bounds are zero, so the image takes no space. Setting the
                // text again makes the TextView lay out anew, which invalidate alone does not do.
                textView.setText(textView.getText());
            }
        });

        return urlDrawable;
    }



     public class URLDrawable extends BitmapDrawable {
        public Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
