/*
 * Robolectric tests for the announcement-service list (GgsdActivity) and the hearing-announcement
 * list (KtggActivity). Each test registers a canned JSON reply on BackEnd for a busiCode and
 * builds the activity. It then waits until the list adapter holds the rows, taps a row, and checks
 * either the Intent that was started or the popup that was shown. Before each test the BackEnd is
 * prepared and the static MyHttpDataHelp.ticket is blanked, so no test sees a ticket left behind
 * by another.
 */
package com.galbevo.net.cn.ys.ggsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.net.cn.ys.ktgg.KtggActivity;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** 公告送达 and 开庭公告: the announcement lists and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class GgsdTest {

    @Before
    public void backEnd() {
        YsTesting.backEnd();
        // The ticket is a static field shared by every screen, so it is cleared here rather than
        // left with whatever an earlier test set.
        MyHttpDataHelp.ticket = "";
    }

    private static void idle() {
        YsTesting.idle();
    }

    @Test
    public void announcementsListAndOpenTheirPdf() {
        // A single page holding one row; its id and gglxmc are the values the tap must hand on as
        // the "id" and "title" extras.
        BackEnd.reply("ggsd_list", "{\"Pagecount\":1,\"rows\":[{\"id\":\"GG1\",\"gglxmc\":\"起诉状公告\",\"ahqc\":\"(2024)渝0101民初1号\"}]}");
        GgsdActivity a = Robolectric.buildActivity(GgsdActivity.class).setup().get();
        idle();
        ListView list = a.findViewById(R.id.listview);
        // The list fills asynchronously, and the adapter can still be null at first, so it is
        // checked for null before its count is read.
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        // On opening, the screen is expected to ask for the first tab's rows, which it does by
        // sending sfsx 1 inside the JSON parameters.
        assertTrue(BackEnd.last("ggsd_list").parameters.contains("\"sfsx\":\"1\""));
        // A null view at position 0 is enough to fire the list's item-click listener.
        list.performItemClick(null, 0, 0);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(GgsdPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("GG1", pdf.getStringExtra("id"));
        assertEquals("起诉状公告", pdf.getStringExtra("title"));
    }

    @Test
    public void tabHighlightFollowsTheListShown() {
        // An empty page, because this test checks only which tab is highlighted and which filter
        // is requested.
        BackEnd.reply("ggsd_list", "{\"Pagecount\":0,\"rows\":[]}");
        GgsdActivity a = Robolectric.buildActivity(GgsdActivity.class).setup().get();
        int blue = a.getResources().getColor(R.color.color_3293f6);
        // The cast assumes the tab label's background is a plain colour drawable and not a
        // selector or an image.
        assertEquals(blue, ((ColorDrawable) a.findViewById(R.id.yqstext).getBackground()).getColor());
        a.findViewById(R.id.dqs).performClick();
        idle();
        // The tab click is confirmed by a new request carrying sfsx 2, and the highlight is
        // checked only after that request has gone out.
        Wait.until(() -> BackEnd.last("ggsd_list") != null && BackEnd.last("ggsd_list").parameters.contains("\"sfsx\":\"2\""));
        assertEquals(blue, ((ColorDrawable) a.findViewById(R.id.dqstext).getBackground()).getColor());
    }

    @Test
    public void hearingAnnouncementsListAndShowTheirDetail() {
        BackEnd.reply("ktgg_list", "{\"Pagecount\":1,\"rows\":[{\"ahqc\":\"(2024)渝0101民初2号\",\"ggnr\":\"定于五月十日开庭\",\"fymc\":\"第一法院\",\"fbrxm\":\"李法官\"}]}");
        KtggActivity a = Robolectric.buildActivity(KtggActivity.class).setup().get();
        idle();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        list.performItemClick(null, 0, 0);
        // A tap on a hearing announcement starts no activity; it shows a popup, so the fields are
        // read from the popup's views.
        assertEquals("(2024)渝0101民初2号", YsTesting.<TextView>inPopup(R.id.tvAhqc).getText().toString());
        assertEquals("第一法院", YsTesting.<TextView>inPopup(R.id.tvCourt).getText().toString());
    }
}
