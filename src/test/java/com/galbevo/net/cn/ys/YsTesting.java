package com.galbevo.net.cn.ys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.testing.Wait;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;

import standin.server.BackEnd;

/** What the part's screen tests share: a reset back end with a verified user, and a list screen's rows. */
public final class YsTesting {
    private YsTesting() {}

    /** The back-end stand-in, emptied, answering that the user's id number is verified; a user logged in. */
    public static void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        MyHttpDataHelp.ticket = "T-1";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs what the screen posted for later (a list's first refresh comes 100 ms after it shows). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The rows a list screen shows, without the load-more footer of its pull-to-refresh layout. */
    public static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Once the list's refresh has ended, taps its load-more footer, as a user asks for the next page. */
    public static void loadMore(ListView list) {
        ViewParent p = list.getParent();
        while (!(p instanceof PtrFrameLayout)) p = p.getParent();
        ViewGroup ptr = (ViewGroup) p;
        View refreshing = ptr.getChildAt(ptr.getChildCount() - 1);
        Wait.until(() -> refreshing.getVisibility() == View.GONE);
        ListAdapter a = list.getAdapter();
        a.getView(a.getCount() - 1, null, list).performClick();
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
        Wait.until(() -> rows(list) != null && rows(list).getCount() > position);
        rows(list).getView(position, null, list).findViewById(viewId).performClick();
    }

    /**
     * List screen cls, opened on a reply of busiCode without rows, shows its tips and ends its refresh; a refresh
     * whose reply has the row shows the list (the view listId) again.
     */
    public static void listComesBackWithRows(Class<? extends Activity> cls, int listId, String busiCode, String row) {
        BackEnd.reply(busiCode, "{\"Pagecount\":0,\"rows\":[]}");
        Activity a = Robolectric.buildActivity(cls).setup().get();
        idle();
        View list = a.findViewById(listId), tips = a.findViewById(R.id.llTips);
        ViewGroup ptr = a.findViewById(R.id.ptrClassicFrameLayout);
        View refreshing = ptr.getChildAt(ptr.getChildCount() - 1);
        Wait.until(() -> tips.getVisibility() == View.VISIBLE && refreshing.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        BackEnd.reply(busiCode, "{\"Pagecount\":1,\"rows\":[" + row + "]}");
        ((PtrFrameLayout) ptr).autoRefresh(true);
        Wait.until(() -> list.getVisibility() == View.VISIBLE && refreshing.getVisibility() == View.GONE);
        assertEquals(View.GONE, tips.getVisibility());
    }
}
