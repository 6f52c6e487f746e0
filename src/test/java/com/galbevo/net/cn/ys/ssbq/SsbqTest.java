/*
 * Tests for the litigation-preservation list SsbqListActivity: its row buttons, its search popup,
 * and the guarantee-record list DbjlListActivity, which is reached through SsbqSqActivity. row()
 * builds one application row in JSON; clzt sets its status, and a non-null payUrl adds sfjf 0
 * together with the pay link. Tests register replies by busiCode, open the list through open(),
 * drive taps and popups through YsTesting, and then check the parameters that BackEnd last
 * received for each busiCode.
 */
package com.galbevo.net.cn.ys.ssbq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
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

import standin.server.BackEnd;

/** 诉讼保全: my preservation applications and what their row buttons do. */
@RunWith(RobolectricTestRunner.class)
public class SsbqTest {
    /**
     * Worked example: row("DB1","0",null) gives
     * {"dbid":"DB1","dbfs":"1","clzt":"0","ssbqType":"1","ajbh":"SQ-DB1","systime":"2024-05-01
     * 10:00"}. With a payUrl, the sfjf and payUrl fields are inserted before the closing brace.
     */
    private static String row(String dbid, String clzt, String payUrl) {
        return "{\"dbid\":\"" + dbid + "\",\"dbfs\":\"1\",\"clzt\":\"" + clzt + "\",\"ssbqType\":\"1\",\"ajbh\":\"SQ-" + dbid + "\","
                + "\"systime\":\"2024-05-01 10:00\"" + (payUrl == null ? "" : ",\"sfjf\":\"0\",\"payUrl\":\"" + payUrl + "\"") + "}";
    }

    @Before
    public void backEnd() {
        YsTesting.backEnd();
    }

    /**
     * Only the ListView is returned; tests that need the activity get it by casting
     * list.getContext().
     */
    private static ListView open() {
        SsbqListActivity a = Robolectric.buildActivity(SsbqListActivity.class).setup().get();
        YsTesting.idle();
        return a.findViewById(R.id.listview);
    }

    @Test
    public void applicationsListAndAnUnsubmittedOneIsSubmitted() {
        // An unsubmitted row (clzt 0); because both the check reply and the submit reply say flag
        // true, the tap can run through to submission.
        BackEnd.reply("ssbq_getSsbqList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "0", null) + "]}");
        BackEnd.reply("ssbq_checkTjInfo", "{\"flag\":\"true\"}");
        BackEnd.reply("ssbq_AppTjInfo", "{\"flag\":\"true\"}");
        ListView list = open();
        YsTesting.tap(list, 0, R.id.llSubmit);
        // The check request comes before the submit request, so waiting for the submit request
        // means both have been recorded.
        Wait.until(() -> BackEnd.last("ssbq_AppTjInfo") != null);
        // The check sends a bare object that holds only the dbid.
        assertEquals("{\"dbid\":\"DB1\"}", BackEnd.last("ssbq_checkTjInfo").parameters);
        // The submit request carries the dbid with escaped quotes, that is, as JSON nested inside
        // a string in the parameters.
        assertTrue(BackEnd.last("ssbq_AppTjInfo").parameters.contains("\\\"dbid\\\":\\\"DB1\\\""));
    }

    @Test
    public void payButtonBelongsToTheRowWithAPayment() {
        // Both rows have status 3, and only DB1 has a payUrl, so only DB1's pay button should be
        // shown.
        BackEnd.reply("ssbq_getSsbqList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "3", "pay.example/1") + "," + row("DB2", "3", null) + "]}");
        ListView list = open();
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 2);
        ListAdapter rows = YsTesting.rows(list);
        // Calling getView with a null convertView builds each row fresh, so one row cannot reuse
        // the other's visibility.
        assertEquals(View.VISIBLE, rows.getView(0, null, list).findViewById(R.id.llJf).getVisibility());
        assertEquals(View.GONE, rows.getView(1, null, list).findViewById(R.id.llJf).getVisibility());
    }
    @Test
    public void applicationWithoutAGuaranteeMethodIsListed() {
        // This row has neither dbfs nor payUrl, and it must still be listed.
        BackEnd.reply("ssbq_getSsbqList", "{\"Pagecount\":1,\"rows\":[{\"dbid\":\"DB3\",\"clzt\":\"3\",\"ssbqType\":\"1\","
                + "\"ajbh\":\"SQ-DB3\",\"systime\":\"2024-05-01 10:00\"}]}");
        ListView list = open();
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        View row = YsTesting.rows(list).getView(0, null, list);
        assertEquals("SQ-DB3", ((TextView) row.findViewById(R.id.tvSqbh)).getText().toString());
        // Without dbfs, the button that opens guarantee records stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.llCkdbjl).getVisibility());
    }

    @Test
    public void guaranteeRecordsOfAnApplicationList() {
        BackEnd.reply("ssbq_getSsbqList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "3", null) + "]}");
        // Two records for DB1 (statuses 4 and 5) are built with row(), so the record list should
        // reach a count of 2.
        BackEnd.reply("ssbq_SsbqDbList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "4", null) + "," + row("DB1", "5", null) + "]}");
        ListView list = open();
        YsTesting.tap(list, 0, R.id.llCkdbjl);
        // The tap starts an intent carrying type 5; building SsbqSqActivity from that intent makes
        // it start DbjlListActivity at once.
        Intent records = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("5", records.getStringExtra("type"));
        SsbqSqActivity sq = Robolectric.buildActivity(SsbqSqActivity.class, records).setup().get();
        Intent dbjl = shadowOf(sq).getNextStartedActivity();
        assertEquals(DbjlListActivity.class.getName(), dbjl.getComponent().getClassName());

        DbjlListActivity a = Robolectric.buildActivity(DbjlListActivity.class, dbjl).setup().get();
        YsTesting.idle();
        ListView rows = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(rows) != null && YsTesting.rows(rows).getCount() == 2);
        // The dbid of the tapped application has to travel through both intents and end up in the
        // record request.
        assertTrue(BackEnd.last("ssbq_SsbqDbList").parameters.contains("\"dbid\":\"DB1\""));
    }

    @Test
    public void searchSendsThePartyAndTheStatusPicked() {
        BackEnd.reply("ssbq_getSsbqList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "0", null) + "]}");
        ListView list = open();
        // The first request is awaited so that BackEnd.last() is not null when the later wait
        // reads its parameters.
        Wait.until(() -> BackEnd.last("ssbq_getSsbqList") != null);
        ((Activity) list.getContext()).findViewById(R.id.search).performClick();
        YsTesting.<EditText>inPopup(R.id.edit_query).setText("张三");
        // Choosing dsh as the status is expected to send queryClzt 1.
        YsTesting.inPopup(R.id.dsh).performClick();
        YsTesting.inPopup(R.id.search).performClick();
        Wait.until(() -> BackEnd.last("ssbq_getSsbqList").parameters.contains("\"queryDsr\":\"张三\""));
        assertTrue(BackEnd.last("ssbq_getSsbqList").parameters.contains("\"queryClzt\":\"1\""));
    }

    @Test
    public void guaranteeRecordsSearchSendsThePartyCourtAndStatusPicked() {
        BackEnd.reply("ssbq_SsbqDbList", "{\"Pagecount\":1,\"rows\":[" + row("DB1", "4", null) + "]}");
        // A court list with one entry, whose code F1 must come back as queryFydm.
        BackEnd.reply("select_fy", "{\"rows\":[{\"dm\":\"F1\",\"dmms\":\"第一人民法院\"}]}");
        DbjlListActivity a = Robolectric.buildActivity(DbjlListActivity.class, new Intent().putExtra("dbid", "DB1")).setup().get();
        YsTesting.idle();
        Wait.until(() -> BackEnd.last("ssbq_SsbqDbList") != null);
        a.findViewById(R.id.search).performClick();
        YsTesting.<EditText>inPopup(R.id.edit_query).setText("李四");
        // Choosing yla as the status is expected to send queryClzt 5.
        YsTesting.inPopup(R.id.yla).performClick();
        YsTesting.inPopup(R.id.select_fy).performClick();
        // The court list in the popup becomes visible only after the select_fy reply has arrived.
        Wait.until(() -> YsTesting.<ListView>inPopup(R.id.listview).getVisibility() == View.VISIBLE);
        shadowOf(YsTesting.<ListView>inPopup(R.id.listview)).performItemClick(0);
        YsTesting.inPopup(R.id.search).performClick();
        Wait.until(() -> BackEnd.last("ssbq_SsbqDbList").parameters.contains("\"queryDsr\":\"李四\""));
        String sent = BackEnd.last("ssbq_SsbqDbList").parameters;
        // The party, court and status filters, together with the dbid from the intent, must all
        // travel in the same request.
        assertTrue(sent, sent.contains("\"queryFydm\":\"F1\"") && sent.contains("\"queryClzt\":\"5\"") && sent.contains("\"dbid\":\"DB1\""));
    }

    @Test
    public void listComesBackAfterAnEmptyReply() {
        // The shared check that the list shows this row again after an empty reply.
        YsTesting.listComesBackWithRows(SsbqListActivity.class, R.id.listview, "ssbq_getSsbqList", row("DB1", "0", null));
    }
}
