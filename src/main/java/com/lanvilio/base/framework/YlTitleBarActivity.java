/*
 * Wraps each screen's layout under a shared title bar: setContentView(int) inflates the bar
 * layout, appends the screen's layout to it, and keeps the bar's title, two text buttons and
 * loading view. The other methods write to those views, so they must be called after
 * setContentView, or the fields are still null.
 */
package com.lanvilio.base.framework;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.yltalk.R;

/**
 * A screen under a title bar: the title, and a text button on the left (1) and right (2). The
 * left one closes the screen.
 */
public abstract class YlTitleBarActivity extends YlCompatActivity {
    public static final int TITLE_LEFT = 1;
    public static final int TITLE_RIGHT = 2;
    private TextView mTitleView;
    private TextView mLeftView;
    private TextView mRightView;
    private View mLoadingView;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tk_title_bar_activity, null);
        // Attaching to the LinearLayout root places the screen's layout after the bar's own
        // children; only this overload of setContentView wraps, while the View overloads go
        // straight to the platform.
        LayoutInflater.from(this).inflate(layoutResID, root, true);
        super.setContentView(root);
        mTitleView = root.findViewById(R.id.tv_title_bar_title);
        mLeftView = root.findViewById(R.id.tv_title_bar_left);
        mRightView = root.findViewById(R.id.tv_title_bar_right);
        mLoadingView = root.findViewById(R.id.pb_title_bar_loading);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(int titleId) {
        // Also set on the platform, so the activity's own title matches the bar's text.
        super.setTitle(titleId);
        mTitleView.setText(titleId);
    }

    public void setTitleBarText(int position, int resId) {
        TextView view = titleBarText(position);
        view.setText(resId);
        view.setVisibility(View.VISIBLE);
    }

    public void setTitleBarTextColorStateList(int position, int colorRes) {
        titleBarText(position).setTextColor(ContextCompat.getColorStateList(this, colorRes));
    }

    /** The icons left and right of a title-bar text; 0 for none. */
    public void setTitleBarDrawable(int position, int leftRes, int rightRes) {
        titleBarText(position).setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, rightRes, 0);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private TextView titleBarText(int position) {
        // Any position other than TITLE_LEFT, not just TITLE_RIGHT, gives the right text.
        return position == TITLE_LEFT ? mLeftView : mRightView;
    }
}
