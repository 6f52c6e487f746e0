/*
 * Drives the vehicle repair screens under Robolectric against a scripted back end. Each test
 * queues canned replies by business code before the screen is built and then clicks through its
 * pickers and save button. It checks the result through the text shown on the form and the
 * parameters that Office.sent reads back from the requests.
 */
package com.galbevo.ycsqydbg.bxsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class RepairRequestTest {

    @Before
    public void login() {
        Office.login();
    }

    @Test
    public void repairRequestPicksPlateKindAndGarageAndIsSaved() {
        // The form asks for its document number when it opens, so this reply is queued before the
        // form is built, and the test waits for that request before clicking anything.
        BackEnd.reply("ydbg_getspdwh", Office.json("{'zh':'2026#修#5'}"));
        // All three pickers use the same business code and differ only in selectid, so each lookup
        // gets its own keyed reply.
        BackEnd.reply("ydbg_XptzSelect[selectid=509]", Office.json("{'data':[{'text':'渝A12345','val':'c1'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=3]", Office.json("{'data':[{'text':'保养','val':'wb1'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=546]", Office.json("{'data':[{'text':'城西汽修厂','val':'g1'}]}"));
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'fail'}"));
        AddApplicationForRepairActivity form = Office.newForm(AddApplicationForRepairActivity.class, "OA_SPD_CLGL_CLBX", "OA_FUN_CLGL");
        Wait.until(() -> BackEnd.last("ydbg_getspdwh") != null);

        int picked = 0;
        // picked counts the lookups made so far; waiting until exactly that many XptzSelect
        // requests exist and a popup is showing makes Office.pick act on the popup this click
        // opened, not the previous one.
        for (int id : new int[]{R.id.tvCph, R.id.tvWblx, R.id.tvJgxz}) {
            form.findViewById(id).performClick();
            int asked = ++picked;
            Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_XptzSelect".equals(r.busiCode)).count() == asked
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            Office.pick(0);
        }
        // The first XptzSelect request is the plate lookup: its parameters must name selectid 509
        // and contain M00.
        String plates = BackEnd.requests().stream().filter(r -> "ydbg_XptzSelect".equals(r.busiCode)).findFirst().get().parameters;
        assertTrue(plates, plates.contains("\"selectid\":\"509\"") && plates.contains("M00"));
        assertEquals("渝A12345", ((TextView) form.findViewById(R.id.tvCph)).getText().toString());
        assertEquals("保养", ((TextView) form.findViewById(R.id.tvWblx)).getText().toString());
        assertEquals("城西汽修厂", ((TextView) form.findViewById(R.id.tvJgxz)).getText().toString());

        ((TextView) form.findViewById(R.id.tvTitle)).setText("渝A12345 保养");
        ((TextView) form.findViewById(R.id.etYsje)).setText("800");
        // The title and amount are typed straight into their views before save-and-next, and the
        // outgoing add request is awaited before it is read.
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_add_spd_xx") != null);
        // The model parameter is JSON whose spdJson field is itself a JSON string, hence two
        // separate parses.
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class);
        JsonObject values = new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class);
        // The plate is stored by its val c1, not its text, while column8 carries the plate text
        // alone, without the rest of the title.
        assertEquals("c1", values.get("cphid_select").getAsString());
        assertEquals("800", values.get("ysje_input").getAsString());
        assertEquals("渝A12345", model.get("column8").getAsString());
    }

    @Test
    public void dispatchSendsTheDispatcherPicked() {
        // The detail reply puts the form at node OA_CLGL_YCSQ_CGDD, the same node the intent
        // passes.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'x1','taskId':'t1','nodeModel':{'sftxspyj':0},"
                + "'model':{'bt':'渝A12345 保养','nodeId':'OA_CLGL_YCSQ_CGDD','nodeName':'车管调度'},'spdModel':{'functionName':'车辆维修'},"
                + "'spdDataJson':[],'flowNodeList':[{'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_findDdrList", Office.json("{'data':[{'id':'u0005','fullname':'赵调度'}]}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("id", "x1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CLGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CLGL_YCSQ_CGDD");
        ApplicationForRepairActivity form = Robolectric.buildActivity(ApplicationForRepairActivity.class, intent).setup().get();
        // A filled title shows the detail reply has been applied, so the dispatcher field can be
        // clicked.
        Wait.until(() -> ((TextView) form.findViewById(R.id.tvTitle)).length() > 0);
        form.findViewById(R.id.tvDiaoDuRen).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ListView dispatchers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The dispatcher choices appear in a dialog, and the click goes to the first row's own
        // tvDiaoDuRen view, not to the row itself.
        dispatchers.getAdapter().getView(0, null, dispatchers).findViewById(R.id.tvDiaoDuRen).performClick();
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        String data = Office.sent("ydbg_editSaveSpd", "spdData");
        // The saved field bmddr_select holds the dispatcher's id u0005, not the name shown.
        assertTrue(data, data.contains("\"spdKey\":\"bmddr_select\",\"spdValue\":\"u0005\""));
    }
}
