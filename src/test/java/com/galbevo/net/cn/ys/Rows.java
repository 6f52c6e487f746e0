package com.galbevo.net.cn.ys;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galbevo.testing.Wait;

import java.util.List;

/** The rows a list screen shows, without the load-more footer of its pull-to-refresh layout. */
public final class Rows {
    private Rows() {}

    public static ListAdapter of(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The view viewId in the last window shown over the screen (a popup's content). */
    public static <T extends View> T inPopup(int viewId) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            T v = windows.get(i).findViewById(viewId);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits for the row, then taps the view viewId in it, as the row's own listener receives it. */
    public static void tap(ListView list, int position, int viewId) {
        Wait.until(() -> of(list) != null && of(list).getCount() > position);
        of(list).getView(position, null, list).findViewById(viewId).performClick();
    }
}
