/*
 * Tests for the online-hearing list WsftActivity, whose rows sit in lvWsft. To enter a hearing in
 * progress, the screen asks zxft_ajxx_url for a room path, and WstsActivity then loads
 * MyHttpDataHelp.ysWsts followed by that path. The record button and the receipt button each open
 * a PDF screen. Load-more appends the next page to the list. @Before registers a one-page reply
 * with a single row JL1 at state 1.
 */
package com.galbevo.net.cn.ys.wsft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.net.cn.ys.wsft.modle.Wsftxx;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** 网上法庭: the online hearings, their record and delivery receipt, and entering a hearing in progress. */
@RunWith(RobolectricTestRunner.class)
public class WsftTest {

    @Before
    public void backEnd() {
        YsTesting.backEnd();
        BackEnd.reply("zxft_list", "{\"Pagecount\":1,\"rows\":[{\"jlid\":\"JL1\",\"ahqc\":\"(2024)渝0101民初8号\",\"state\":\"1\",\"tsbl\":\"1\"}]}");
    }

    private static WsftActivity open() {
        WsftActivity a = Robolectric.buildActivity(WsftActivity.class).setup().get();
        YsTesting.idle();
        return a;
    }

    @Test
    public void hearingInProgressIsEnteredThroughItsRoom() {
        // With flag true the reply supplies roomUrl, and that is the path the hearing screen
        // appends.
        BackEnd.reply("zxft_ajxx_url", "{\"flag\":\"true\",\"roomUrl\":\"room/JL1\"}");
        WsftActivity a = open();
        YsTesting.tap(a.findViewById(R.id.lvWsft), 0, R.id.llJrts);
        // The room request is answered asynchronously; peeking leaves the started intent in place
        // so that getNextStartedActivity can still take it.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent room = shadowOf(a).getNextStartedActivity();
        // Only the row's jlid is sent.
        assertEquals("{\"jlid\":\"JL1\"}", BackEnd.last("zxft_ajxx_url").parameters);
        WstsActivity wsts = Robolectric.buildActivity(WstsActivity.class, room).setup().get();
        // Worked example: ysWsts followed by "room/JL1".
        assertEquals(MyHttpDataHelp.ysWsts + "room/JL1", shadowOf((WebView) wsts.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void recordAndDeliveryReceiptOpenTheirPdfs() {
        WsftActivity a = open();
        ListView list = a.findViewById(R.id.lvWsft);
        YsTesting.tap(list, 0, R.id.llTsbl);
        // The record button opens WsftPdfShowActivity; the receipt button is checked next for its
        // own class and for the id extra.
        assertEquals(WsftPdfShowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        YsTesting.tap(list, 0, R.id.llSdhz);
        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(WsftSdhzPdfShowActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("JL1", receipt.getStringExtra("id"));
    }

    @Test
    public void loadMoreAddsTheNextPage() {
        BackEnd.reply("zxft_list", "{\"Pagecount\":2,\"rows\":[{\"jlid\":\"JL1\",\"state\":\"2\"}]}");
        // The bracketed key answers the page-2 request and the plain key answers the first page,
        // so each page brings back a different jlid.
        BackEnd.reply("zxft_list[page=2]", "{\"Pagecount\":2,\"rows\":[{\"jlid\":\"JL2\",\"state\":\"2\"}]}");
        ListView list = Robolectric.buildActivity(WsftActivity.class).setup().get().findViewById(R.id.lvWsft);
        // the first page is in before the resume's refresh asks for it again, so that refresh ends last
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        // Running the pending work here lets that refresh finish before the next page is
        // requested.
        YsTesting.idle();
        YsTesting.loadMore(list);
        Wait.until(() -> YsTesting.rows(list).getCount() == 2);
        // JL2 at position 1 shows that page 2 was appended after JL1 and did not replace it.
        assertEquals("JL2", ((Wsftxx) YsTesting.rows(list).getItem(1)).getJlid());
    }

    @Test
    public void listComesBackAfterAnEmptyReplyWhoseRefreshEnds() {
        // The shared empty-reply check, pointed at the container llWsft and using a row at state
        // 2.
        YsTesting.listComesBackWithRows(WsftActivity.class, R.id.llWsft, "zxft_list", "{\"jlid\":\"JL2\",\"state\":\"2\"}");
    }
}
