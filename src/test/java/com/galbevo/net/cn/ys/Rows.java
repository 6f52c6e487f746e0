package com.galbevo.net.cn.ys;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galbevo.testing.Wait;

/** The rows a list screen shows, without the load-more footer of its pull-to-refresh layout. */
public final class Rows {
    private Rows() {}

    public static ListAdapter of(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Waits for the row, then taps the view viewId in it, as the row's own listener receives it. */
    public static void tap(ListView list, int position, int viewId) {
        Wait.until(() -> of(list) != null && of(list).getCount() > position);
        of(list).getView(position, null, list).findViewById(viewId).performClick();
    }
}
