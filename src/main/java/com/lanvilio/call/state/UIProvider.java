package com.lanvilio.call.state;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.call.view.VideoLayer;
import com.lanvilio.call.view.pager.VideoPagerView;

/**
 * Where the bars of a meeting screen put their views.
 */
public interface UIProvider {
    Activity getActivity();

    /** The whole screen; bars lie on it in the order they are added. */
    RelativeLayout getContentView();

    /** The video, whose taps hide and show the bars. */
    VideoLayer getVideoLayer();

    /** What lies right over the video, under the bars. */
    ViewGroup getTopOfVideoLayer();

    VideoPagerView getVideoPagerView();
}
