/*
 * The Builder collects a layout id, a size and an optional ViewInterface. create inflates the
 * layout and hands the view to the ViewInterface to set up its children. It then wraps the view in
 * a focusable popup that closes on touches outside it.
 */
package com.lanvilio.module.common.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup built from a layout; the builder's ViewInterface wires up its views.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View view, int width, int height) {
        // true makes the popup focusable, so it takes key events such as back.
        super(view, width, height, true);
        // Color 0 is fully transparent, so only the layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        private int mWidth;
        private int mHeight;
        private ViewInterface mViewInterface;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            mViewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            // Measures before getChildView runs, so measured sizes are already available inside
            // it.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (mViewInterface != null) {
                mViewInterface.getChildView(view, mLayoutId);
            }
            // Width and height stay 0 if setWidthAndHeight was never called.
            return new CommonPopupWindow(view, mWidth, mHeight);
        }
    }
}
