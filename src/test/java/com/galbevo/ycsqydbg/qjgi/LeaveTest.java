package com.galbevo.ycsqydbg.qjgi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Before
    public void login() {
        Office.login();
    }

    @Test
    public void leaveFormAsksItsDaysForTheDatesAndIsSaved() {
        BackEnd.reply("ydbg_create_spd_xx", Office.json("{'data':{'spdid':'','spdModel':{'spdbm':'OA_SPD_HQGL_QJD',"
                + "'moduleCode':'OA_FUN_HQGL','flowCode':'OA_FLOW_HQGL_QJD','version':'1'}}}"));
        BackEnd.reply("ydbg_getspdwh", Office.json("{'zh':'2026#假#3'}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'事假','val':'qj2'}]}"));
        BackEnd.reply("ydbg_ezyQjdGetDays", Office.json("{'data':{'ts':'1'}}"));
        BackEnd.reply("ydbg_add_spd_xx", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", "OA_SPD_HQGL_QJD");
        AddHolidayActivity form = Robolectric.buildActivity(AddHolidayActivity.class, intent).setup().get();
        Wait.until(() -> BackEnd.last("ydbg_getspdwh") != null);

        TextView kind = form.findViewById(R.id.tvQjlb);
        kind.performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("{\"dataCode\":\"qjdlx\"}", Office.sent("ydbg_XptzSelect", "mapPar"));
        Office.pick(0);
        assertEquals("事假", kind.getText().toString());
        TextView from = form.findViewById(R.id.tvQjkssj);
        TextView to = form.findViewById(R.id.tvQjjssj);
        from.performClick();
        Office.confirmPicker();
        to.performClick();
        Office.confirmPicker();
        EditText days = form.findViewById(R.id.etQjts);
        Wait.until(() -> "1".contentEquals(days.getText()));
        assertEquals(from.getText().toString(), Office.sent("ydbg_ezyQjdGetDays", "kssj"));
        assertEquals(to.getText().toString(), Office.sent("ydbg_ezyQjdGetDays", "jssj"));
        assertEquals("qj2", Office.sent("ydbg_ezyQjdGetDays", "qjlxid"));

        ((EditText) form.findViewById(R.id.etQjmc)).setText("张明请假");
        ((EditText) form.findViewById(R.id.etLxdh)).setText("13800000001");
        form.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> BackEnd.last("ydbg_add_spd_xx") != null);
        JsonObject model = new Gson().fromJson(Office.sent("ydbg_add_spd_xx", "model"), JsonObject.class);
        JsonObject values = new Gson().fromJson(model.get("spdJson").getAsString(), JsonObject.class);
        assertEquals("1", values.get("qjtsmc_input").getAsString());
        assertEquals("qj2", values.get("qjdbm_select").getAsString());
        assertEquals("13800000001", values.get("lxdh_input").getAsString());
        assertEquals("张明请假", model.get("bt").getAsString());
    }
}
