/*
 * Robolectric tests of the vehicle request flow: its list and tabs, a new request, dispatch,
 * approval opinion, drafts, linked cases, the area picker and passengers from two departments.
 * Office.login prepares the back end and basicInfo prefs before each test. Each test queues
 * replies per business code, sometimes keyed by a parameter value in brackets, and builds a screen
 * with the extras the app passes. Results are read back from Office.sent, which parses the last
 * request of a business code, and from the intent the screen starts.
 */
package com.galbevo.ycsqydbg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.CityAdapter;
import com.galbevo.ycsqydbg.adapter.ProvinceAdapter;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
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
public class VehicleRequestTest {

    @Before
    public void login() {
        // The new forms take the applicant's name, id and deptNo from the prefs written here. This
        // is why tvsqr shows 张明 and userId u0001 comes back.
        Office.login();
    }

    @Test
    public void listFromTheMenuShowsItsRowsAndOpensTheRowsScreen() {
        // One row whose ydbgMblj names YcsqXxActivity. A tap on it is expected to start that class
        // with the row's spdid s1 as "id".
        BackEnd.reply("ydbg_SpdSpxxList", "{\"data\":{\"total\":1,\"rows\":[{\"spdid\":\"s1\",\"bt\":\"去县法院开会\","
                + "\"moduleCode\":\"OA_FUN_CLGL\",\"taskId\":\"t1\",\"nodeId\":\"OA_CLGL_YCSQ_CGDD\",\"nodeName\":\"调度\","
                + "\"jssj\":\"2026-12-01 09:00:00.0\",\"ydbgMblj\":\"com.galbevo.ycsqydbg.activity.YcsqXxActivity\"}]}}");
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_CLGL").putExtra("flowCode", "OA_FLOW_CLGL_YCSQ")
                .putExtra("ospdCode", "OA_SPD_CLGL_YCSQ").putExtra("title", "用车申请");
        YcsqListActivity list = Robolectric.buildActivity(YcsqListActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // Office.rows leaves out the load-more footer, so 1 means the single reply row is bound.
        Wait.until(() -> Office.rows(listView) == 1);
        // The first load sends the ospdCode extra and type "1" for the opening tab.
        assertEquals("OA_SPD_CLGL_YCSQ", Office.sent("ydbg_SpdSpxxList", "ospdCode"));
        assertEquals("1", Office.sent("ydbg_SpdSpxxList", "type"));

        listView.getAdapter().getView(0, null, listView).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(YcsqXxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));

        // ybtab reloads with type "2" and cgtab with type "0".
        list.findViewById(R.id.ybtab).performClick();
        Wait.until(() -> "2".equals(Office.sent("ydbg_SpdSpxxList", "type")));
        list.findViewById(R.id.cgtab).performClick();
        Wait.until(() -> "0".equals(Office.sent("ydbg_SpdSpxxList", "type")));
        // the rows learn their tab from its answer; a draft tapped after that opens for editing
        Wait.until(() -> {
            // The tap is repeated inside Wait.until because a row only knows its tab once the type
            // "0" answer is bound. Until then the intent lacks iscreate "2". If no intent was
            // started, the resulting null throws, which Wait.until treats as not yet met.
            listView.getAdapter().getView(0, null, listView).performClick();
            return "2".equals(shadowOf(list).getNextStartedActivity().getStringExtra("iscreate"));
        });
    }

    @Test
    public void newRequestPicksItsValuesIsSavedAndGoesToItsNextStep() {
        // zh holds three '#'-separated parts. The expected number puts 2026, 用 and 12 around the
        // fyjc value 高院 that Office.login stored: 〔2026〕高院S用12号.
        BackEnd.reply("ydbg_getspdwh", Office.json("{'zh':'2026#用#12'}"));
        // Two kind options; index 1 has val 19-2.
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'公务用车','val':'19-1'},{'text':'会议用车','val':'19-2'}]}"));
        // newForm returns only after ydbg_create_spd_xx has been requested, so the form already
        // has its spd model.
        AddYcsqXxActivity form = Office.newForm(AddYcsqXxActivity.class, "OA_SPD_CLGL_YCSQ", "OA_FUN_CLGL");
        TextView number = form.findViewById(R.id.tvccbh);
        // The number is filled once the getspdwh answer arrives, so the test waits for non-empty
        // text.
        Wait.until(() -> number.getText().length() > 0);
        assertEquals("〔2026〕高院S用12号", number.getText().toString());
        assertEquals("张明", ((TextView) form.findViewById(R.id.tvsqr)).getText().toString());

        TextView kind = form.findViewById(R.id.tvyczl);
        kind.performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Opening the kind popup requests options with selectid "19".
        assertEquals("19", Office.sent("ydbg_XptzSelect", "selectid"));
        // Picking row 1 shows its text and later sends its val, 19-2, as zlid_select.
        Office.pick(1);
        assertEquals("会议用车", kind.getText().toString());
        TextView start = form.findViewById(R.id.tvcfsj);
        start.performClick();
        // Confirming without touching the wheels keeps the preset time. 19 characters fits a
        // yyyy-MM-dd HH:mm:ss value, for example 2026-12-01 09:00:00.
        Office.confirmPicker();
        assertEquals(19, start.getText().length());

        ((TextView) form.findViewById(R.id.tvBt)).setText("到县法院开庭");
        ((TextView) form.findViewById(R.id.tvmdd)).setText("万州区");
        ((TextView) form.findViewById(R.id.tvlxdh)).setText("13800000001");
        ((TextView) form.findViewById(R.id.tvccrmd)).setText("张明");
        ((TextView) form.findViewById(R.id.tvYcsy)).setText("开庭");
        // The save, detail and flow replies are all queued before tvSaveNext, because one tap runs
        // through to the next step. The save answer is JSON text inside "data", built with
        // dataAsText.
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'success','moduleCode':'OA_FUN_CLGL','primaryId':'s9',"
                + "'flowCode':'OA_FLOW_CLGL_YCSQ','userId':'u0001','userName':'张明','deptNo':'0101','fydm':'M00'}"));
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','model':{'spdCode':'OA_SPD_CLGL_YCSQ'},"
                + "'spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ'}}}"));
        BackEnd.reply("ydbg_mn_lc", Office.json("{'data':{'processInstancesId':'p9','currentTaskId':'t9','nodeId':'OA_CLGL_YCSQ_NGR','currentTaskName':'拟稿'}}"));
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);

        // model is JSON text, and its spdJson is another JSON string, so values are parsed twice.
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class);
        assertEquals("到县法院开庭", model.get("bt").getAsString());
        assertEquals("19-2", new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class).get("zlid_select").getAsString());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(JdSpdActivity.class.getName(), next.getComponent().getClassName());
        // processInstanceId comes from the ydbg_mn_lc answer (p9). flowCode and userId come from
        // the save answer.
        assertEquals("p9", next.getStringExtra("processInstanceId"));
        assertEquals("OA_FLOW_CLGL_YCSQ", next.getStringExtra("flowCode"));
        assertEquals("u0001", next.getStringExtra("userId"));
    }

    @Test
    public void dispatchPicksDispatcherDriverAndVehicleAndGoesToItsNextStep() {
        // A detail answer for the dispatch node. column1 supplies the destination, and spdDataJson
        // supplies the passenger fields.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','nodeModel':{'sftxspyj':0},"
                + "'model':{'bt':'到县法院开庭','nodeId':'OA_CLGL_YCSQ_CGDD','nodeName':'车管调度','fydm':'M00','column1':'万州区',"
                + "'column3':'2026-12-01 09:00:00','column4':'2026-12-01 18:00:00','spdCode':'OA_SPD_CLGL_YCSQ'},"
                + "'spdDataJson':[{'spdKey':'mcccrmd_input','spdValue':'张明'},{'spdKey':'bmccrmd_input','spdValue':'u0001'},"
                + "{'spdKey':'number_input','spdValue':'1'},{'spdKey':'mcccr1_input','spdValue':'张明'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        // One dispatcher, and bracket-keyed options: drivers for selectid 22 and vehicles for
        // selectid 21.
        BackEnd.reply("ydbg_findDdrList", Office.json("{'data':[{'id':'u0005','fullname':'赵调度'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=22]", Office.json("{'data':[{'text':'钱司机','val':'d1','code':'13900000002'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=21]", Office.json("{'data':[{'text':'渝A12345','val':'c1'}]}"));
        // The save answer's dbid db9 must reach the next step's intent.
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'success','processInstancesId':'p9','taskId':'t9',"
                + "'flowCode':'OA_FLOW_CLGL_YCSQ','primaryId':'s9','moduleCode':'OA_FUN_CLGL','nodeId':'OA_CLGL_YCSQ_CGDD',"
                + "'userId':'u0005','userName':'赵调度','deptNo':'0102','fydm':'M00','dbid':'db9','spyjId':'y9'}"));
        // This screen reads lowercase modulecode, taskid and nodeid extras.
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CLGL")
                .putExtra("taskid", "t9").putExtra("nodeid", "OA_CLGL_YCSQ_CGDD");
        YcsqXxActivity form = Robolectric.buildActivity(YcsqXxActivity.class, intent).setup().get();
        TextView subject = form.findViewById(R.id.tvBt);
        // A filled subject shows the detail answer has been applied, so tvmdd should hold column1.
        Wait.until(() -> subject.getText().length() > 0);
        assertEquals("万州区", ((TextView) form.findViewById(R.id.tvmdd)).getText().toString());

        form.findViewById(R.id.tvDiaoDuRen).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ListView dispatchers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Tapping the dialog row's tvDiaoDuRen copies the dispatcher's fullname into the form's
        // field of the same id.
        dispatchers.getAdapter().getView(0, null, dispatchers).findViewById(R.id.tvDiaoDuRen).performClick();
        assertEquals("赵调度", ((TextView) form.findViewById(R.id.tvDiaoDuRen)).getText().toString());

        ListView cars = form.findViewById(R.id.listView);
        // The car row's driver field opens the selectid 22 popup, and row 0 is picked.
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.tvb1jsy).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Office.pick(0);
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.tvb1cccl).performClick();
        // The latest popup is still the driver popup until the vehicle options arrive. The wait
        // therefore needs the second XptzSelect request and a showing popup.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_XptzSelect".equals(r.busiCode)).count() == 2
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Office.pick(0);

        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        // spdData must carry each value as a quoted string: the dispatcher's name, the driver's
        // name and code, the plate, and the vals c1 and d1.
        String data = Office.sent("ydbg_editSaveSpd", "spdData");
        for (String saved : new String[]{"赵调度", "钱司机", "13900000002", "渝A12345", "c1", "d1"}) {
            assertTrue(saved, data.contains("\"" + saved + "\""));
        }
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(JdSpdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("db9", next.getStringExtra("dbid"));
    }

    @Test
    public void approvalSavesTheOpinionTypedOnTheForm() {
        // sftxspyj 1 and a flow node with the same nodeid make the form show an opinion field for
        // the BMSP node.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','nodeModel':{'sftxspyj':1,'nodeid':'OA_CLGL_YCSQ_BMSP'},"
                + "'spdModel':{'spyjType':1},'model':{'bt':'到县法院开庭','nodeId':'OA_CLGL_YCSQ_BMSP','spdCode':'OA_SPD_CLGL_YCSQ'},'spdDataJson':[],"
                + "'flowNodeList':[{'nodeid':'OA_CLGL_YCSQ_BMSP','sort':2,'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        // A fail status is enough here; the test only checks the save request.
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CLGL")
                .putExtra("taskid", "t9").putExtra("nodeid", "OA_CLGL_YCSQ_BMSP");
        YcsqXxActivity form = Robolectric.buildActivity(YcsqXxActivity.class, intent).setup().get();
        Wait.until(() -> ((TextView) form.findViewById(R.id.tvBt)).length() > 0);
        ((TextView) form.findViewById(R.id.spdspyj).findViewById(R.id.editText)).setText("同意");
        // tvSave is tapped after text is typed into the editText inside spdspyj.
        form.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        JsonObject opinion = new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "spyjModel"), JsonObject.class);
        // spyj may be HTML, so it is parsed with Html.fromHtml before the typed text is looked
        // for.
        assertTrue(opinion.toString(), Html.fromHtml(opinion.get("spyj").getAsString(), Html.FROM_HTML_MODE_LEGACY).toString().contains("同意"));
        assertEquals("OA_CLGL_YCSQ_BMSP", opinion.get("spyjNodeId").getAsString());
    }

    @Test
    public void draftShowsAndKeepsItsDestinationWhenSavedAgain() {
        // column1 holds two destination names and column9 their two codes, each comma-joined.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','model':{'bt':'到县法院开庭',"
                + "'column1':'万州区,涪陵区','column9':'500101,500102','column3':'2026-12-01 09:00:00','column4':'2026-12-01 18:00:00',"
                + "'spdCode':'OA_SPD_CLGL_YCSQ'},'spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ'},'spdDataJson':[{'spdKey':'phone_input','spdValue':'13800000001'},"
                + "{'spdKey':'zlmc_input','spdValue':'公务用车'},{'spdKey':'mcccrmd_input','spdValue':'张明'},{'spdKey':'ycsqyclymc_input','spdValue':'开庭'}]}}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        // type "0" with iscreate "2" opens the request as an editable draft.
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CLGL").putExtra("iscreate", "2");
        AddYcsqXxActivity form = Robolectric.buildActivity(AddYcsqXxActivity.class, intent).setup().get();
        TextView destination = form.findViewById(R.id.tvmdd);
        Wait.until(() -> destination.length() > 0);
        assertEquals("万州区,涪陵区", destination.getText().toString());

        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "model"), JsonObject.class);
        // Saving again must send both columns unchanged, names and codes in the same order.
        assertEquals("万州区,涪陵区", model.get("column1").getAsString());
        assertEquals("500101,500102", model.get("column9").getAsString());
    }

    @Test
    public void requestSavedWithoutReturnTimeOpensAsDraftAndForApproval() {
        // The answer has no column4, so the request has no return time.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','model':{'bt':'到县法院开庭',"
                + "'column3':'2026-12-01 09:00:00','spdCode':'OA_SPD_CLGL_YCSQ'},'spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ'},"
                + "'spdDataJson':[],'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        // The same intent is reused for the draft screen and the approval screen.
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CLGL").putExtra("iscreate", "2");
        AddYcsqXxActivity draft = Robolectric.buildActivity(AddYcsqXxActivity.class, intent).setup().get();
        Wait.until(() -> "2026-12-01 09:00:00".contentEquals(((TextView) draft.findViewById(R.id.tvcfsj)).getText()));
        YcsqXxActivity approval = Robolectric.buildActivity(YcsqXxActivity.class, intent).setup().get();
        // The approval screen shows only the date part of column3, while the draft shows the full
        // time. The missing column4 leaves tvfhsj empty.
        Wait.until(() -> "2026-12-01".contentEquals(((TextView) approval.findViewById(R.id.tvcfsj)).getText()));
        assertEquals("", ((TextView) approval.findViewById(R.id.tvfhsj)).getText().toString());
    }

    @Test
    public void caseIsFoundByItsNumberLinkedAndUnlinked() {
        // Replies for the case lookup, the link save, the linked-case list and the delete.
        BackEnd.reply("clgl_ajxx_select", Office.json("{'flag':'true','data':{'ahqc':'(2026)渝01民初1号','ajbs':'aj1','list':[{'mc':'陈某'}]}}"));
        BackEnd.reply("ydbg_CheLiangGuanLiAjxxBcaocun", Office.json("{'flag':'true'}"));
        BackEnd.reply("ydbg_CheLiangGuanLi_AjxxList", Office.json("{'data':[{'id':'r1','spdid':'s9','ahqc':'(2026)渝01民初1号','dsrmc':'陈某'}]}"));
        BackEnd.reply("ydbg_CheLiangGuanLi_deleteAjxx", Office.json("{'flag':'true'}"));
        CaseInfoActivity cases = Robolectric.buildActivity(CaseInfoActivity.class, new Intent().putExtra("spdid", "s9")).setup().get();
        ListView linked = cases.findViewById(R.id.listView);
        // The linked list is loaded on open with one row, r1.
        Wait.until(() -> Office.rows(linked) == 1);

        ((TextView) cases.findViewById(R.id.serachview)).setText("(2026)渝01民初1号");
        // tvFind looks the case up, then saves the link. The party name comes from the lookup's
        // list row mc, and ajbs comes from the lookup answer.
        cases.findViewById(R.id.tvFind).performClick();
        Wait.until(() -> BackEnd.last("ydbg_CheLiangGuanLiAjxxBcaocun") != null);
        // The case lookup goes to its own path rather than the usual request path.
        assertEquals("/ydbgs_ajcx/request.shtml", BackEnd.last("clgl_ajxx_select").path);
        assertEquals("陈某", Office.sent("ydbg_CheLiangGuanLiAjxxBcaocun", "dsrmc"));
        assertEquals("aj1", Office.sent("ydbg_CheLiangGuanLiAjxxBcaocun", "ajbs"));

        // tvDelete on the linked row sends that row's id.
        linked.getAdapter().getView(0, null, linked).findViewById(R.id.tvDelete).performClick();
        Wait.until(() -> BackEnd.last("ydbg_CheLiangGuanLi_deleteAjxx") != null);
        assertEquals("r1", Office.sent("ydbg_CheLiangGuanLi_deleteAjxx", "id"));
    }

    /** Taps the row at position of the area picker's list whose adapter is of that type, once it shows. */
    private static void tapArea(Class<?> adapter, int position) {
        // Polls until the list exists, has enough rows and has a holder at position. It lays out
        // the picker and the list each time, and clicks only once, right before returning true.
        Wait.until(() -> {
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Office.layOut(picker);
            for (RecyclerView list : Office.all(picker, RecyclerView.class)) {
                if (adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() > position) {
                    Office.layOut(list);
                    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                    if (row == null) return false;
                    row.itemView.performClick();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void destinationIsPickedByProvinceAndCity() {
        // Each level has one entry, and parentId 500101 answers an empty list, so nothing lies
        // below the city.
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=0]", Office.json("{'data':[{'label':'重庆市','value':'50'}]}"));
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=50]", Office.json("{'data':[{'label':'万州区','value':'500101'}]}"));
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=500101]", Office.json("{'data':[]}"));
        AddYcsqXxActivity form = Office.newForm(AddYcsqXxActivity.class, "OA_SPD_CLGL_YCSQ", "OA_FUN_CLGL");
        TextView destination = form.findViewById(R.id.tvmdd);
        destination.performClick();
        Dialog chosen = ShadowDialog.getLatestDialog();
        chosen.findViewById(R.id.btnAddAddress).performClick();
        // The picker is the first dialog shown after chosen.
        Wait.until(() -> ShadowDialog.getLatestDialog() != chosen);

        tapArea(ProvinceAdapter.class, 0);
        // Province row 0 carries value 50, so the next request asks for parentId 50. The second
        // wait makes sure that answer's request is counted before the city page is tapped.
        Wait.until(() -> BackEnd.last("ydbg_findDqCodeByParentId") != null && "50".equals(Office.sent("ydbg_findDqCodeByParentId", "parentId")));
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_findDqCodeByParentId".equals(r.busiCode)).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // City index 1 is 万州区, since the city page starts with the province row.
        tapArea(CityAdapter.class, 1);
        Wait.until(() -> "500101".equals(Office.sent("ydbg_findDqCodeByParentId", "parentId")));
        // With no districts under 500101, iv_btn on the picker is tapped, and the first dialog's
        // confirm takes 万州区.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn).performClick();
        chosen.findViewById(R.id.btnConfirmAddress).performClick();
        assertEquals("万州区", destination.getText().toString());
    }

    @Test
    public void passengersArePickedFromTwoDepartmentsEachWithItsOwn() {
        // Two departments, each answered with its own user, keyed by deptNo. The save fails, since
        // only its request is checked.
        BackEnd.reply("ydbg_getDepartmentListJsonAll", Office.json("{'data':[{'deptNo':'0101','deptName':'办公室'},{'deptNo':'0102','deptName':'立案庭'}]}"));
        BackEnd.reply("ydbg_getUserAllInfo[deptNo=0101]", Office.json("{'data':[{'id':'u0001','fullname':'张明','courtCode':'M00'}]}"));
        BackEnd.reply("ydbg_getUserAllInfo[deptNo=0102]", Office.json("{'data':[{'id':'u0002','fullname':'李强','courtCode':'M00'}]}"));
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'fail'}"));
        AddYcsqXxActivity form = Office.newForm(AddYcsqXxActivity.class, "OA_SPD_CLGL_YCSQ", "OA_FUN_CLGL");
        // Round 0 picks the first department and round 1 the second. asked is 1 then 2, the
        // expected counts of department and user requests.
        for (int department = 0; department < 2; department++) {
            form.findViewById(R.id.tvccrmd).performClick();
            int asked = department + 1;
            Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_getDepartmentListJsonAll".equals(r.busiCode)).count() == asked
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            PopupWindow departmentWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView departments = departmentWindow.getContentView().findViewById(R.id.view);
            Wait.until(() -> departments.getAdapter() != null && departments.getAdapter().getItemCount() > 1);
            // Each round taps the department row whose index equals the round number.
            Office.tap(departments, department, 0);
            Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_getUserAllInfo".equals(r.busiCode)).count() == asked
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != departmentWindow // the people's own window (the departments' one has a 提交 too)
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Wait.until(() -> ((RecyclerView) people.findViewById(R.id.view)).getAdapter() != null
                    && ((RecyclerView) people.findViewById(R.id.view)).getAdapter().getItemCount() > 0);
            // The first person of the department is tapped, then tijiao closes the people window
            // and adds them.
            Office.tap(people.findViewById(R.id.view), 0, 0);
            people.findViewById(R.id.tijiao).performClick();
        }
        // Names pile up in pick order, comma-joined.
        assertEquals("张明,李强", ((TextView) form.findViewById(R.id.tvccrmd)).getText().toString());

        ((TextView) form.findViewById(R.id.tvBt)).setText("到县法院开庭");
        form.findViewById(R.id.tvcfsj).performClick();
        // Start time is confirmed with the preset value, because the save needs one.
        Office.confirmPicker();
        ((TextView) form.findViewById(R.id.tvmdd)).setText("万州区");
        ((TextView) form.findViewById(R.id.tvlxdh)).setText("13800000001");
        ((TextView) form.findViewById(R.id.tvyczl)).setText("公务用车");
        ((TextView) form.findViewById(R.id.tvYcsy)).setText("开庭");
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_add_spd_xx") != null);
        // model.spdJson is a JSON string holding the form values, so it is parsed a second time.
        JsonObject values = new Gson().fromJson(new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class)
                .get("spdJson").getAsString(), JsonObject.class);
        // Ids, department codes and department names are each comma-joined in the same pick order.
        assertEquals("u0001,u0002", values.get("bmccrmd_input").getAsString());
        assertEquals("0101,0102", values.get("bmbm_input").getAsString());
        assertEquals("办公室,立案庭", values.get("bmmc_input").getAsString());
    }
}
