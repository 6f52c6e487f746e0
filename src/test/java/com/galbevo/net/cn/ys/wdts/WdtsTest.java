/*
 * Tests for the my-hearings screen WdtsActivity: the notice popup opened from a row's llCkgg
 * button, the held-hearings filter that ends the requested range at today, and recovery after an
 * empty reply. @Before sets HEARING as the one row of every wdts_list reply.
 */
package com.galbevo.net.cn.ys.wdts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.BackEnd;

/** 我的庭审: my hearings, their notice, and the filter of held hearings. */
@RunWith(RobolectricTestRunner.class)
public class WdtsTest {

    private static final String HEARING = "{\"ahqc\":\"(2024)渝0101民初5号\",\"fymc\":\"第一法院\",\"dyyg\":\"张三\",\"dybg\":\"李四\","
            + "\"xsksrq\":\"2024-05-20\",\"ggnr\":\"定于五月二十日开庭\",\"fbrxm\":\"王法官\"}";

    @Before
    public void backEnd() {
        YsTesting.backEnd();
        BackEnd.reply("wdts_list", "{\"Pagecount\":1,\"rows\":[" + HEARING + "]}");
    }

    @Test
    public void myHearingsListAndShowTheirNotice() {
        WdtsActivity a = Robolectric.buildActivity(WdtsActivity.class).setup().get();
        YsTesting.idle();
        ListView list = a.findViewById(R.id.listview);
        YsTesting.tap(list, 0, R.id.llCkgg);
        // The text is trimmed, so whitespace around the displayed notice does not affect the
        // comparison.
        assertEquals("定于五月二十日开庭", YsTesting.<TextView>inPopup(R.id.tvContent).getText().toString().trim());
        assertEquals("王法官", YsTesting.<TextView>inPopup(R.id.tvCbr).getText().toString());
    }

    @Test
    public void heldHearingsAreThoseUpToToday() {
        WdtsActivity a = Robolectric.buildActivity(WdtsActivity.class).setup().get();
        YsTesting.idle();
        // Waiting for the first request ensures that BackEnd.last() is not null in the wait after
        // the search.
        Wait.until(() -> BackEnd.last("wdts_list") != null);
        a.findViewById(R.id.search).performClick();
        YsTesting.inPopup(R.id.ykt).performClick();
        YsTesting.inPopup(R.id.tvChaxun).performClick();
        // Today's date is formatted here in the same yyyy-MM-dd form the request uses, for example
        // 2024-05-20.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Wait.until(() -> BackEnd.last("wdts_list").parameters.contains("\"endDate\":\"" + today + "\""));
        // The held filter sends an empty start date, so only the end of the range is bounded.
        assertTrue(BackEnd.last("wdts_list").parameters.contains("\"startDate\":\"\""));
    }

    @Test
    public void listComesBackAfterAnEmptyReplyWhoseRefreshEnds() {
        // Here the helper is given R.id.llWdts, not the list, as the view to check.
        YsTesting.listComesBackWithRows(WdtsActivity.class, R.id.llWdts, "wdts_list", HEARING);
    }
}
