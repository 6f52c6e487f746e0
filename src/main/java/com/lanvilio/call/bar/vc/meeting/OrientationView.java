/*
 * Adds a text button, inflated from the notice layout, at the right edge and vertical middle of
 * the content view. Tapping it requests the orientation opposite to the current one, and
 * onScreenOrientationChanged relabels it to offer the other one. The button is registered as a
 * clickable view on the video layer. hide, show and isVisible act only on its visibility, and
 * destroy takes it out of the content view.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.yltalk.R;

/**
 * Turns the meeting screen between portrait and landscape.
 */
public class OrientationView extends AbsBar implements View.OnClickListener {
    private RelativeLayout mRootView;
    private TextView mButton;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getContentView();
        // Inflating with the root but attachToRoot false gives the view RelativeLayout params,
        // which are edited before addView.
        mButton = (TextView) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_bar_notice, mRootView, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mRootView.addView(mButton, params);
        uiProvider.getVideoLayer().addClickableView(mButton);
        mButton.setOnClickListener(this);
        // Sets the first label from the current configuration rather than waiting for a change
        // callback.
        onScreenOrientationChanged(uiProvider.getActivity().getResources().getConfiguration().orientation);
    }

    @Override
    public void onClick(View v) {
        Activity activity = mUIProvider.getActivity();
        // Only an exact landscape value counts as landscape, so any other orientation value asks
        // for landscape.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // The label names the orientation a tap switches to: landscape shows the portrait string,
        // and any other value shows the landscape string.
        mButton.setText(orientation == Configuration.ORIENTATION_LANDSCAPE ? R.string.tk_portrait : R.string.tk_landscape);
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return mButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        mButton.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        mButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the button is removed; the content view itself stays with the UI provider.
        mRootView.removeView(mButton);
    }
}
