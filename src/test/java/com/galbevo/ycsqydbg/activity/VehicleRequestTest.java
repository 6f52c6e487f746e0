package com.galbevo.ycsqydbg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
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
        Office.login();
    }

    @Test
    public void listFromTheMenuShowsItsRowsAndOpensTheRowsScreen() {
        BackEnd.reply("ydbg_SpdSpxxList", "{\"data\":{\"total\":1,\"rows\":[{\"spdid\":\"s1\",\"bt\":\"去县法院开会\","
                + "\"moduleCode\":\"OA_FUN_CLGL\",\"taskId\":\"t1\",\"nodeId\":\"OA_CLGL_YCSQ_CGDD\",\"nodeName\":\"调度\","
                + "\"jssj\":\"2026-12-01 09:00:00.0\",\"ydbgMblj\":\"com.galbevo.ycsqydbg.activity.YcsqXxActivity\"}]}}");
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_CLGL").putExtra("flowCode", "OA_FLOW_CLGL_YCSQ")
                .putExtra("ospdCode", "OA_SPD_CLGL_YCSQ").putExtra("title", "用车申请");
        YcsqListActivity list = Robolectric.buildActivity(YcsqListActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        Wait.until(() -> Office.rows(listView) == 1);
        assertEquals("OA_SPD_CLGL_YCSQ", Office.sent("ydbg_SpdSpxxList", "ospdCode"));
        assertEquals("1", Office.sent("ydbg_SpdSpxxList", "type"));

        listView.getAdapter().getView(0, null, listView).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(YcsqXxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));
    }

    @Test
    public void newRequestPicksItsValuesIsSavedAndGoesToItsNextStep() {
        BackEnd.reply("ydbg_create_spd_xx", Office.json("{'data':{'spdid':'','spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ',"
                + "'moduleCode':'OA_FUN_CLGL','flowCode':'OA_FLOW_CLGL_YCSQ','functionCode':'OA_FUN_CLGL_YCSQ','version':'1'}}}"));
        BackEnd.reply("ydbg_getspdwh", Office.json("{'zh':'2026#用#12'}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'公务用车','val':'19-1'},{'text':'会议用车','val':'19-2'}]}"));
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", "OA_SPD_CLGL_YCSQ");
        AddYcsqXxActivity form = Robolectric.buildActivity(AddYcsqXxActivity.class, intent).setup().get();
        TextView number = form.findViewById(R.id.tvccbh);
        Wait.until(() -> number.getText().length() > 0);
        assertEquals("〔2026〕高院S用12号", number.getText().toString());
        assertEquals("张明", ((TextView) form.findViewById(R.id.tvsqr)).getText().toString());

        TextView kind = form.findViewById(R.id.tvyczl);
        kind.performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("19", Office.sent("ydbg_XptzSelect", "selectid"));
        Office.pick(1);
        assertEquals("会议用车", kind.getText().toString());
        TextView start = form.findViewById(R.id.tvcfsj);
        start.performClick();
        Office.confirmPicker();
        assertEquals(19, start.getText().length());

        ((TextView) form.findViewById(R.id.tvBt)).setText("到县法院开庭");
        ((TextView) form.findViewById(R.id.tvmdd)).setText("万州区");
        ((TextView) form.findViewById(R.id.tvlxdh)).setText("13800000001");
        ((TextView) form.findViewById(R.id.tvccrmd)).setText("张明");
        ((TextView) form.findViewById(R.id.tvYcsy)).setText("开庭");
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'success','moduleCode':'OA_FUN_CLGL','primaryId':'s9',"
                + "'flowCode':'OA_FLOW_CLGL_YCSQ','userId':'u0001','userName':'张明','deptNo':'0101','fydm':'M00'}"));
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','model':{'spdCode':'OA_SPD_CLGL_YCSQ'},"
                + "'spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ'}}}"));
        BackEnd.reply("ydbg_mn_lc", Office.json("{'data':{'processInstancesId':'p9','currentTaskId':'t9','nodeId':'OA_CLGL_YCSQ_NGR','currentTaskName':'拟稿'}}"));
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);

        JsonObject model = new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class);
        assertEquals("到县法院开庭", model.get("bt").getAsString());
        assertEquals("19-2", new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class).get("zlid_select").getAsString());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(JdSpdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9", next.getStringExtra("processInstanceId"));
        assertEquals("OA_FLOW_CLGL_YCSQ", next.getStringExtra("flowCode"));
        assertEquals("u0001", next.getStringExtra("userId"));
    }

    @Test
    public void dispatchPicksDispatcherDriverAndVehicleAndGoesToItsNextStep() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','nodeModel':{'sftxspyj':0},"
                + "'model':{'bt':'到县法院开庭','nodeId':'OA_CLGL_YCSQ_CGDD','nodeName':'车管调度','fydm':'M00','column1':'万州区',"
                + "'column3':'2026-12-01 09:00:00','column4':'2026-12-01 18:00:00','spdCode':'OA_SPD_CLGL_YCSQ'},"
                + "'spdDataJson':[{'spdKey':'mcccrmd_input','spdValue':'张明'},{'spdKey':'bmccrmd_input','spdValue':'u0001'},"
                + "{'spdKey':'number_input','spdValue':'1'},{'spdKey':'mcccr1_input','spdValue':'张明'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_findDdrList", Office.json("{'data':[{'id':'u0005','fullname':'赵调度'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=22]", Office.json("{'data':[{'text':'钱司机','val':'d1','code':'13900000002'}]}"));
        BackEnd.reply("ydbg_XptzSelect[selectid=21]", Office.json("{'data':[{'text':'渝A12345','val':'c1'}]}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'success','processInstancesId':'p9','taskId':'t9',"
                + "'flowCode':'OA_FLOW_CLGL_YCSQ','primaryId':'s9','moduleCode':'OA_FUN_CLGL','nodeId':'OA_CLGL_YCSQ_CGDD',"
                + "'userId':'u0005','userName':'赵调度','deptNo':'0102','fydm':'M00','dbid':'db9','spyjId':'y9'}"));
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CLGL")
                .putExtra("taskid", "t9").putExtra("nodeid", "OA_CLGL_YCSQ_CGDD");
        YcsqXxActivity form = Robolectric.buildActivity(YcsqXxActivity.class, intent).setup().get();
        TextView subject = form.findViewById(R.id.tvBt);
        Wait.until(() -> subject.getText().length() > 0);
        assertEquals("万州区", ((TextView) form.findViewById(R.id.tvmdd)).getText().toString());

        form.findViewById(R.id.tvDiaoDuRen).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ListView dispatchers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        dispatchers.getAdapter().getView(0, null, dispatchers).findViewById(R.id.tvDiaoDuRen).performClick();
        assertEquals("赵调度", ((TextView) form.findViewById(R.id.tvDiaoDuRen)).getText().toString());

        ListView cars = form.findViewById(R.id.listView);
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.tvb1jsy).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Office.pick(0);
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.tvb1cccl).performClick();
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_XptzSelect".equals(r.busiCode)).count() == 2
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Office.pick(0);

        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        String data = Office.sent("ydbg_editSaveSpd", "spdData");
        for (String saved : new String[]{"赵调度", "钱司机", "13900000002", "渝A12345", "c1", "d1"}) {
            assertTrue(saved, data.contains("\"" + saved + "\""));
        }
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(JdSpdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("db9", next.getStringExtra("dbid"));
    }

    @Test
    public void draftShowsAndKeepsItsDestinationWhenSavedAgain() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t9','model':{'bt':'到县法院开庭',"
                + "'column1':'万州区,涪陵区','column9':'500101,500102','column3':'2026-12-01 09:00:00','column4':'2026-12-01 18:00:00',"
                + "'spdCode':'OA_SPD_CLGL_YCSQ'},'spdModel':{'spdbm':'OA_SPD_CLGL_YCSQ'},'spdDataJson':[{'spdKey':'phone_input','spdValue':'13800000001'},"
                + "{'spdKey':'zlmc_input','spdValue':'公务用车'},{'spdKey':'mcccrmd_input','spdValue':'张明'},{'spdKey':'ycsqyclymc_input','spdValue':'开庭'}]}}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("id", "s9").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CLGL").putExtra("iscreate", "2");
        AddYcsqXxActivity form = Robolectric.buildActivity(AddYcsqXxActivity.class, intent).setup().get();
        TextView destination = form.findViewById(R.id.tvmdd);
        Wait.until(() -> destination.length() > 0);
        assertEquals("万州区,涪陵区", destination.getText().toString());

        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "model"), JsonObject.class);
        assertEquals("万州区,涪陵区", model.get("column1").getAsString());
        assertEquals("500101,500102", model.get("column9").getAsString());
    }
}
