/*
 * Robolectric tests that drive the online-filing screens against canned BackEnd replies keyed by
 * business code. Each test checks which activity an action starts, the extras it carries, and the
 * parameters the back end recorded. Replies are queued with BackEnd.reply before an activity is
 * built, because the screens ask for data while they open. Answers arrive asynchronously, so
 * Wait.until idles the main looper until the expected view state or request appears.
 */
package com.galbevo.net.cn.ys.wsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.server.BackEnd;

/** 网上立案: my filings, the identity check before a new filing, the filing page and its materials. */
@RunWith(RobolectricTestRunner.class)
public class WslaTest {
    /**
     * One row of the my-filings list, put inside a "rows" array by the tests.
     * filingWithoutAStatusIsListed cuts out its "clzt":1, entry to get a row without that field.
     * Its ajbs AJ1 is the value the detail screen is expected to receive.
     */
    private static final String FILING = "{\"ajbs\":\"AJ1\",\"clzt\":1,\"clztmc\":\"已提交\",\"jrzydh\":\"(2024)渝0101民初1号\","
            + "\"fymc\":\"第一法院\",\"ajlbmc\":\"民事\",\"sysTime\":\"2024-05-01\",\"xgahqc5\":\"1\",\"spjb\":\"1\"}";

    /**
     * Runs before every test, so the back end is prepared before any test queues its replies.
     */
    @Before
    public void backEnd() {
        YsTesting.backEnd();
    }

    /**
     * setup() runs create, start and resume, and YsTesting.idle() then lets the opening work run.
     * Callers queue the wsla_list reply first because the list requests it while opening.
     */
    private static WslaListActivity openList() {
        WslaListActivity a = Robolectric.buildActivity(WslaListActivity.class).setup().get();
        YsTesting.idle();
        return a;
    }

    @Test
    public void myFilingsListAndOpen() {
        BackEnd.reply("wsla_list", "{\"Pagecount\":1,\"rows\":[" + FILING + "]}");
        WslaListActivity a = openList();
        ListView list = a.findViewById(R.id.listview);
        // The adapter can still be null until the reply is delivered, so null is checked before
        // the row count.
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        // Tapping row 0 should start the detail web screen with that row's ajbs as an extra.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WslaJbxxWebCkActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AJ1", detail.getStringExtra("ajbs"));
        // The first load asks for page "1". The check matches the raw JSON text, so the page
        // number must be sent as a quoted string.
        assertTrue(BackEnd.last("wsla_list").parameters.contains("\"page\":\"1\""));
    }

    @Test
    public void filingWithoutAStatusIsListed() {
        // This is the shared row minus its "clzt":1, entry, so the adapter has to bind a row whose
        // status field is absent.
        BackEnd.reply("wsla_list", "{\"Pagecount\":1,\"rows\":[" + FILING.replace("\"clzt\":1,", "") + "]}");
        ListView list = openList().findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        // getView with a null convertView inflates a fresh row for position 0, so the check does
        // not depend on the list having been laid out.
        assertEquals(View.VISIBLE, YsTesting.rows(list).getView(0, null, list).findViewById(R.id.linearLayout2).getVisibility());
    }

    @Test
    public void newFilingChecksTheIdNumberFirst() {
        BackEnd.reply("wsla_list", "{\"Pagecount\":0,\"rows\":[]}");
        WslaListActivity a = openList();
        // Waiting until the list request is recorded ensures the opening load has gone out before
        // the add button is tapped.
        Wait.until(() -> BackEnd.last("wsla_list") != null);
        // First round: a "false" flag from validate_zjhm should send the user to CheckIdActivity,
        // and the list must stay open.
        BackEnd.reply("validate_zjhm", "{\"flag\":\"false\"}");
        a.findViewById(R.id.add).performClick();
        // peekNextStartedActivity leaves the intent queued so that getNextStartedActivity can take
        // it. Taking it empties the queue for the second round.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CheckIdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());

        // Second round: a "true" flag opens the form as a new filing, so its ajbs extra is the
        // empty string.
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        a.findViewById(R.id.add).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(WslaMainWebActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("", form.getStringExtra("ajbs"));
    }

    @Test
    public void filingPageOpensItsMaterialUploadForTheCase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WslaMainWebActivity.class).putExtra("ajbs", "AJ1");
        // Only create() is run, which is enough for the web view to have loaded its page.
        WslaMainWebActivity a = Robolectric.buildActivity(WslaMainWebActivity.class, intent).create().get();
        WebView web = a.findViewById(R.id.webview);
        // The page URL is MyHttpDataHelp.baseUrl plus the page path. The JavaScript interface
        // registered as "app" is then called directly with code "1001", which should open
        // WslaClscActivity for the same case AJ1.
        assertEquals(MyHttpDataHelp.baseUrl + "/page/wsla/mainjbxx.jsp", shadowOf(web).getLastLoadedUrl());
        ((MyWebViewJs) shadowOf(web).getJavascriptInterface("app")).paramToApp("{}", "1001");
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent clsc = shadowOf(a).getNextStartedActivity();
        assertEquals(WslaClscActivity.class.getName(), clsc.getComponent().getClassName());
        assertEquals("AJ1", clsc.getStringExtra("ajbs"));
    }

    @Test
    public void materialsListUploadAndDelete() throws Exception {
        // Both replies are queued up front: a single material row with jlid CL1, and a successful
        // delete.
        BackEnd.reply("wsla_clsc_list", "{\"rows\":[{\"jlid\":\"CL1\",\"xsmc\":\"身份证\"}]}");
        BackEnd.reply("wsla_clsc_delete", "{\"success\":\"true\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WslaClscActivity.class).putExtra("ajbs", "AJ1");
        WslaClscActivity a = Robolectric.buildActivity(WslaClscActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        Wait.until(() -> rv.getAdapter().getItemCount() == 1);
        // The materials request must carry the ajbs extra of the intent.
        assertTrue(BackEnd.last("wsla_clsc_list").parameters.contains("\"ajbs\":\"AJ1\""));

        // A three-byte file in the activity's files directory serves as the chosen photo. Its
        // content does not matter, only its name, which the upload request body is expected to
        // contain.
        File photo = new File(a.getFilesDir(), "zm.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.add).performClick();
        // The add button must start a GET_CONTENT chooser for a result. receiveResult answers it
        // with the file's URI as if that file had been chosen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Wait.until(() -> BackEnd.requests().stream().anyMatch(r -> r.body.contains("upload:zm.jpg")));
        // After the upload the screen requests the materials list again, giving two wsla_clsc_list
        // requests in total.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "wsla_clsc_list".equals(r.busiCode)).count() == 2);

        // RecyclerView creates view holders only during layout. Measuring with 0 specs
        // (unspecified) and laying out at 1000×1000 makes findViewHolderForAdapterPosition(0)
        // return a holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttom).performClick();
        Wait.until(() -> BackEnd.last("wsla_clsc_delete") != null);
        // The delete request sends only the row's jlid.
        assertEquals("{\"jlid\":\"CL1\"}", BackEnd.last("wsla_clsc_delete").parameters);
    }

    @Test
    public void realNameCheckListsEveryParty() {
        // There are two parties, so the adapter count and the laid-out child count should both
        // reach 2.
        BackEnd.reply("wsla_smrz_list", "{\"rows\":[{\"jlid\":\"D1\",\"mc\":\"张三\"},{\"jlid\":\"D2\",\"mc\":\"李四\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WslaSmyzActivity.class).putExtra("ajbs", "AJ1");
        WslaSmyzActivity a = Robolectric.buildActivity(WslaSmyzActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        Wait.until(() -> rv.getAdapter().getItemCount() == 2);
        // Idling lets the list lay out its rows, after which getChildCount counts bound row views
        // rather than adapter items.
        YsTesting.idle();
        assertEquals(2, rv.getChildCount());
    }
}
