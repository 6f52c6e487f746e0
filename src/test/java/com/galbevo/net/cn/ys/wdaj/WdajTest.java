/*
 * Tests for the my-cases list WdajListActivity and the payable-cases list WsjfListActivity.
 * @Before sets CASE as the single-page wdaj_list reply, and paging tests override it with
 * Pagecount 2. In a row, a tap on the case number opens WdajWebActivity with ajbs, and a tap on
 * the pay button opens WsjfWebActivity with a url whose params hold a URL-encoded JSON envelope.
 * The paging tests check that load-more asks for page 2 and that a search asks for page 1 again.
 */
package com.galbevo.net.cn.ys.wdaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.net.cn.ys.wsjf.WsjfListActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfWebActivity;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import standin.server.BackEnd;

/** 我的案件: my cases, their detail page and their payment page. */
@RunWith(RobolectricTestRunner.class)
public class WdajTest {

    /**
     * The one case row that answers every page, so a second page adds a second copy of it.
     */
    private static final String CASE = "{\"ajbs\":\"AJ7\",\"ahqc\":\"(2024)渝0101民初7号\",\"dyyg\":\"张三\",\"dybg\":\"李四\","
            + "\"ajlb\":\"2\",\"ayms\":\"2\",\"gzfwajbs\":\"1\",\"larq\":\"2024-05-01\"}";

    @Before
    public void backEnd() {
        YsTesting.backEnd();
        BackEnd.reply("wdaj_list", "{\"Pagecount\":1,\"rows\":[" + CASE + "]}");
    }

    @Test
    public void myCasesListAndOpenTheirDetailAndPayment() throws Exception {
        WdajListActivity a = Robolectric.buildActivity(WdajListActivity.class).setup().get();
        YsTesting.idle();
        ListView list = a.findViewById(R.id.listview);
        // The case-number view of row 0 is the tap target that opens the detail page.
        YsTesting.tap(list, 0, R.id.ahqc);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WdajWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AJ7", detail.getStringExtra("ajbs"));

        YsTesting.tap(list, 0, R.id.jfbutton);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(WsjfWebActivity.class.getName(), pay.getComponent().getClassName());
        // The greedy ".*" strips everything up to the last "params=", and the rest is URL-decoded
        // into the JSON envelope.
        String envelope = URLDecoder.decode(pay.getStringExtra("url").replaceFirst(".*params=", ""), "UTF-8");
        assertTrue(envelope, envelope.contains("\"busiCode\":\"wsjf_list\"") && envelope.contains("\"ajbs\":\"AJ7\""));
        Wait.until(() -> BackEnd.last("wdaj_list") != null);
    }

    @Test
    public void searchAfterMorePagesStartsFromTheFirst() {
        // Pagecount 2 allows one more page; because the same reply answers page 2, the count goes
        // from 1 to 2.
        BackEnd.reply("wdaj_list", "{\"Pagecount\":2,\"rows\":[" + CASE + "]}");
        WdajListActivity a = Robolectric.buildActivity(WdajListActivity.class).setup().get();
        YsTesting.idle();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        YsTesting.loadMore(list);
        Wait.until(() -> YsTesting.rows(list).getCount() == 2);
        // The load-more request asked for page 2.
        assertTrue(BackEnd.last("wdaj_list").parameters.contains("\"page\":\"2\""));

        a.findViewById(R.id.search).performClick();
        YsTesting.<EditText>inPopup(R.id.edit_yg).setText("张三");
        YsTesting.inPopup(R.id.search).performClick();
        Wait.until(() -> BackEnd.last("wdaj_list").parameters.contains("张三"));
        // After the second page was loaded, a new search must start again from page 1.
        assertTrue(BackEnd.last("wdaj_list").parameters.contains("\"page\":\"1\""));
    }

    @Test
    public void payableCasesLoadTheNextPage() {
        // wsjf_list_new is the busiCode that fills the payable-cases list.
        BackEnd.reply("wsjf_list_new", "{\"Pagecount\":2,\"rows\":[" + CASE + "]}");
        WsjfListActivity a = Robolectric.buildActivity(WsjfListActivity.class).setup().get();
        YsTesting.idle();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        YsTesting.loadMore(list);
        Wait.until(() -> YsTesting.rows(list).getCount() == 2);
        assertTrue(BackEnd.last("wsjf_list_new").parameters.contains("\"page\":\"2\""));
    }

    @Test
    public void listComesBackAfterAnEmptyReply() {
        YsTesting.listComesBackWithRows(WdajListActivity.class, R.id.listview, "wdaj_list", CASE);
    }
}
