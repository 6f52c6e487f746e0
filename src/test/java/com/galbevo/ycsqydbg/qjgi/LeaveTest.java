/*
 * Drives the leave screens under Robolectric against a scripted back end. Each test queues canned
 * replies by request name with BackEnd.reply, then builds or opens an activity and clicks its
 * views. It waits on the asynchronous requests with Wait.until, then checks both what the screens
 * show and the parameters sent, read through Office.sent. The tests cover filling and saving a new
 * form, approving at a node and moving on, the second list's new-form and detail round trip, date
 * text in a list row, and submitting at the XJ node.
 */
package com.galbevo.ycsqydbg.qjgi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    /**
     * Runs Office.login before each test, so every screen below is built after it.
     */
    @Before
    public void login() {
        Office.login();
    }

    /**
     * The form requests ydbg_getspdwh as it is created; choosing a kind and both dates makes it
     * request ydbg_ezyQjdGetDays, whose reply fills the days field. The save reply is a failure,
     * which is enough because only the request body is checked.
     */
    @Test
    public void leaveFormAsksItsDaysForTheDatesAndIsSaved() {
        // Replies are queued before the form is built, since the wait below shows it sends a
        // request during creation.
        BackEnd.reply("ydbg_getspdwh", Office.json("{'zh':'2026#假#3'}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'事假','val':'qj2'}]}"));
        BackEnd.reply("ydbg_ezyQjdGetDays", Office.json("{'data':{'ts':'1'}}"));
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'fail'}"));
        AddHolidayActivity form = Office.newForm(AddHolidayActivity.class, "OA_SPD_HQGL_QJD", "OA_FUN_HQGL");
        Wait.until(() -> BackEnd.last("ydbg_getspdwh") != null);

        TextView kind = form.findViewById(R.id.tvQjlb);
        kind.performClick();
        // The kind list opens as a popup window, so once it exists the select request has gone out
        // and its mapPar can be checked.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("{\"dataCode\":\"qjdlx\"}", Office.sent("ydbg_XptzSelect", "mapPar"));
        // Row 0 is the single queued option, so the view shows its text while its value qj2 is
        // what later requests carry.
        Office.pick(0);
        assertEquals("事假", kind.getText().toString());
        TextView from = form.findViewById(R.id.tvQjkssj);
        TextView to = form.findViewById(R.id.tvQjjssj);
        from.performClick();
        // Both pickers are confirmed with their defaults, so the dates are read back from the
        // views rather than fixed here.
        Office.confirmPicker();
        to.performClick();
        Office.confirmPicker();
        EditText days = form.findViewById(R.id.etQjts);
        // The days field takes the ts field of the reply, so "1" shows the count came from the
        // server.
        Wait.until(() -> "1".contentEquals(days.getText()));
        assertEquals(from.getText().toString(), Office.sent("ydbg_ezyQjdGetDays", "kssj"));
        assertEquals(to.getText().toString(), Office.sent("ydbg_ezyQjdGetDays", "jssj"));
        // The kind is sent by its value, not by the label shown.
        assertEquals("qj2", Office.sent("ydbg_ezyQjdGetDays", "qjlxid"));

        ((EditText) form.findViewById(R.id.etQjmc)).setText("张明请假");
        ((EditText) form.findViewById(R.id.etLxdh)).setText("13800000001");
        form.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> BackEnd.last("ydbg_add_spd_xx") != null);
        // The form fields travel as a JSON string inside spdJson, so the model is parsed twice;
        // the title sits on the model itself as bt.
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class);
        JsonObject values = new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class);
        // Text fields are keyed with an _input suffix, and the select field with _select, holding
        // the option's value.
        assertEquals("1", values.get("qjtsmc_input").getAsString());
        assertEquals("qj2", values.get("qjdbm_select").getAsString());
        assertEquals("13800000001", values.get("lxdh_input").getAsString());
        assertEquals("张明请假", model.get("bt").getAsString());
    }

    /**
     * The list row names AddHolidayFifthActivity in ydbgMblj, yet clicking it is expected to open
     * HolidayDetailFifthActivity; agreeing and saving then starts JdSpdActivity.
     */
    @Test
    public void leaveIsApprovedAtItsCourtsScreenAndGoesOn() {
        // The fydm stored under basicInfo matches the M50 suffix used in the flow and form codes
        // of the intent and replies.
        RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit().putString("fydm", "M50").commit();
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':1,'rows':[{'spdid':'h1','bt':'张明请假','moduleCode':'OA_FUN_HQGL',"
                + "'taskId':'t1','nodeId':'OA_HQGL_QJD_ZZBSP','ydbgMblj':'com.galbevo.ycsqydbg.qjgi.AddHolidayFifthActivity'}]}}"));
        // The nodeName becomes the screen title, which the wait below uses to tell that this reply
        // has been applied.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'h1','taskId':'t1','nodeModel':{'sftxspyj':0},"
                + "'model':{'bt':'张明请假','nodeId':'OA_HQGL_QJD_ZZBSP','nodeName':'组织部审批','fydm':'M50','spdCode':'OA_SPD_HQGL_QJD_M50'},"
                + "'spdModel':{'functionName':'请假单'},'spdDataJson':[{'spdKey':'qjdmc_input','spdValue':'事假'},{'spdKey':'qjtsmc_input','spdValue':'1'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'success','processInstancesId':'p1','taskId':'t1',"
                + "'flowCode':'OA_FLOW_HQGL_QJD_M50','primaryId':'h1','moduleCode':'OA_FUN_HQGL','nodeId':'OA_HQGL_QJD_ZZBSP',"
                + "'userId':'u0001','userName':'张明','deptNo':'0101','fydm':'M50','dbid':'db1','spyjId':''}"));
        Intent menu = new Intent().putExtra("moduleCode", "OA_FUN_HQGL").putExtra("flowCode", "OA_FLOW_HQGL_QJD_M50")
                .putExtra("ospdCode", "OA_SPD_HQGL_QJD_M50").putExtra("title", "请假申请");
        HolidayListFifthActivity list = Robolectric.buildActivity(HolidayListFifthActivity.class, menu).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Wait.until(() -> Office.rows(rows) == 1);
        // getView builds the row, and its click starts the detail; getNextStartedActivity removes
        // that intent, so it is read only once.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HolidayDetailFifthActivity.class.getName(), opened.getComponent().getClassName());

        HolidayDetailFifthActivity approval = Robolectric.buildActivity(HolidayDetailFifthActivity.class, opened).setup().get();
        TextView agreed = approval.findViewById(R.id.tvSftyqj);
        Wait.until(() -> BackEnd.last("ydbg_inDetialSpdPage") != null && "组织部审批".contentEquals(((TextView) approval.findViewById(R.id.titlename)).getText()));
        agreed.performClick();
        // The agree option in the popup sets the view's text to the value checked next.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvTongYi).performClick();
        assertEquals("是", agreed.getText().toString());
        approval.findViewById(R.id.tvSaveNext).performClick();
        // peekNextStartedActivity leaves the intent in place, so the check at the end can still
        // take it.
        Wait.until(() -> shadowOf(approval).peekNextStartedActivity() != null);
        // Agreement is sent twice: the select value 1 under ty_selsect and the shown text under
        // qjjgmc_input.
        assertEquals("1", Office.sent("ydbg_editSaveSpd", "ty_selsect"));
        assertEquals("是", Office.sent("ydbg_editSaveSpd", "qjjgmc_input"));
        assertEquals("com.galbevo.ycsqydbg.util.JdSpdActivity", shadowOf(approval).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The second list's new form takes its codes from the ydbg_create_spd_xx reply, not from
     * intent extras. The detail screen, fed the model exactly as it was saved, must show the same
     * values.
     */
    @Test
    public void secondCourtsNewLeaveIsSavedAsItsListsFormAndOpensInItsDetail() {
        RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit().putString("fydm", "M20").commit();
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':1,'rows':[{'spdid':'h2','bt':'张明请假','moduleCode':'OA_FUN_HQGL'}]}}"));
        // spdbm and flowCode here are expected back as spdCode and flowCode in the saved model.
        BackEnd.reply("ydbg_create_spd_xx", Office.json("{'data':{'spdid':'','spdModel':{'spdbm':'OA_SPD_HQGL_QJD',"
                + "'moduleCode':'OA_FUN_HQGL','flowCode':'OA_FLOW_HQGL_QJD','version':'1'}}}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'事假','val':'qj2'}]}"));
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'fail'}"));
        HolidayListSecondActivity list = Robolectric.buildActivity(HolidayListSecondActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Wait.until(() -> Office.rows(rows) == 1);
        list.findViewById(R.id.addycsq).performClick();
        AddHolidaySecondActivity form = Robolectric.buildActivity(AddHolidaySecondActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Wait.until(() -> BackEnd.last("ydbg_getspdwh") != null);
        assertEquals("OA_SPD_HQGL_QJD", Office.sent("ydbg_create_spd_xx", "spdCode"));

        form.findViewById(R.id.tvQjlb).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Office.pick(0);
        form.findViewById(R.id.tvQjkssj).performClick();
        // The detail later shows the picked dates with slashes and a two-digit day.
        Office.confirmPicker(2026, 11, 2);
        form.findViewById(R.id.tvQjjssj).performClick();
        Office.confirmPicker(2026, 11, 4);
        ((EditText) form.findViewById(R.id.etQjts)).setText("3");
        ((EditText) form.findViewById(R.id.etQjmc)).setText("张明请假");
        form.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> BackEnd.last("ydbg_add_spd_xx") != null);
        String saved = Office.sent("ydbg_add_spd_xx", "model");
        JsonObject model = new Gson().fromJson(saved, JsonObject.class);
        assertEquals("OA_FLOW_HQGL_QJD", model.get("flowCode").getAsString());
        assertEquals("OA_SPD_HQGL_QJD", model.get("spdCode").getAsString());

        // the server hands the model back as it was saved, its spdJson values as spdDataJson
        JsonArray values = new JsonArray();
        // Each spdJson key becomes one spdKey and spdValue row, the shape the approval test's
        // detail reply carries.
        for (Map.Entry<String, JsonElement> value : new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("spdKey", value.getKey());
            row.add("spdValue", value.getValue());
            values.add(row);
        }
        // Built directly as text rather than through Office.json because it embeds the saved model
        // verbatim.
        BackEnd.reply("ydbg_inDetialSpdPage", "{\"data\":{\"spdid\":\"h2\",\"model\":" + saved
                + ",\"spdModel\":{\"functionName\":\"请假单\"},\"spdDataJson\":" + values + ",\"flowNodeList\":[]}}");
        // The row is clicked only after the detail reply is queued, since the detail screen
        // requests it as it is built.
        rows.getAdapter().getView(0, null, rows).performClick();
        HolidayDetailSecondActivity detail = Robolectric.buildActivity(HolidayDetailSecondActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView kind = detail.findViewById(R.id.tvQjlb);
        Wait.until(() -> "事假".contentEquals(kind.getText()));
        assertEquals("2026/11/02", ((TextView) detail.findViewById(R.id.tvQjkssj)).getText().toString());
        assertEquals("2026/11/04", ((TextView) detail.findViewById(R.id.tvQjjssj)).getText().toString());
        // The typed day count shows in tvTotal on the detail screen, not in a field named like the
        // form's.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("张明", ((TextView) detail.findViewById(R.id.tvSqr)).getText().toString());
    }

    /**
     * A time value keeps its seconds but loses the trailing ".0"; a value with only a date is
     * shown unchanged, with no time added.
     */
    @Test
    public void aListedDateWithoutATimeIsShownAsItIs() {
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':2,'rows':[{'spdid':'h1','bt':'张明请假','jssj':'2026-11-05 09:30:00.0'},"
                + "{'spdid':'h2','bt':'李华请假','jssj':'2026-11-05'}]}}"));
        HolidayListSecondActivity list = Robolectric.buildActivity(HolidayListSecondActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Wait.until(() -> Office.rows(rows) == 2);
        assertEquals("2026-11-05 09:30:00", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.jssj)).getText().toString());
        assertEquals("2026-11-05", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.jssj)).getText().toString());
    }

    /**
     * At the XJ node the return date is read from the model's column5, shown in tvXjsj, and sent
     * back unchanged on save without any approval click.
     */
    @Test
    public void returnFromLeaveGivenAtFilingIsSubmittedAtTheXjNode() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'h1','taskId':'t3','nodeModel':{'sftxspyj':0},"
                + "'model':{'bt':'张明请假','nodeId':'OA_HQGL_QJD_XJ','nodeName':'销假','column5':'2026-11-05'},"
                + "'spdModel':{'functionName':'请假单'},'spdDataJson':[],'flowNodeList':[]}}"));
        // Only the id extra is given, so the screen depends solely on the queued detail reply.
        HolidayDetailFifthActivity approval = Robolectric.buildActivity(HolidayDetailFifthActivity.class, new Intent().putExtra("id", "h1")).setup().get();
        Wait.until(() -> "2026-11-05".contentEquals(((TextView) approval.findViewById(R.id.tvXjsj)).getText()));
        approval.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        assertEquals("2026-11-05", new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "model"), JsonObject.class).get("column5").getAsString());
    }
}
