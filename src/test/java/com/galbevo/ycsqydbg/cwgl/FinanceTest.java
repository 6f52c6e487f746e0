package com.galbevo.ycsqydbg.cwgl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.ccbx.AddCcbxXxActivity;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.CalculateCcbx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    @Before
    public void login() {
        Office.login();
    }

    @Test
    public void travelReimbursementComputesItsCostsFromTheStandards() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'b1','taskId':'t1','spdDataJson':[],"
                + "'model':{'nodeId':'OA_CWGL_CLFBX_NGRFQSQ','nodeName':'拟稿人发起申请','spdCode':'OA_SPD_CWGL_CLFBX','moduleCode':'OA_FUN_CWGL'},"
                + "'spdModel':{'spdbm':'OA_SPD_CWGL_CLFBX'},'modelLm':{'kssj':'2026-11-02 ','jssj':'2026-11-04 ','ts':'3','jtgjbm':'2'},"
                + "'ysModelLm':{'ccddmc':'万州区','ccddid':'d1'},'listYssqxx':[],'listkm':[{'kmmc':'差旅费','syysje':'5000'}],"
                + "'listSqxx':[{'xh':'1','ryid':'u0001','rymc':'张明','jbmc':'科员','kssj':'2026-11-02','jssj':'2026-11-04',"
                + "'ccts':'3','ccddid':'d1','ccddmc':'万州区','qtrybz':'350','wjqtrybz':'0'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_getBzInfoById", Office.json("{'clfbzModel':{'sfpdyc':0,'jtfsl':80,'hsfsl':100,'qtrybz':350,'wjqtrybz':0,'yf':''}}"));
        Intent intent = new Intent().putExtra("id", "b1").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_CLFBX_NGRFQSQ").putExtra("iscreate", "2");
        AddCcbxXxActivity form = Robolectric.buildActivity(AddCcbxXxActivity.class, intent).setup().get();
        ListView rows = form.findViewById(R.id.listView);
        Wait.until(() -> Office.rows(rows) == 1);
        Office.layOut(form.getWindow().getDecorView());

        rows.getChildAt(0).findViewById(R.id.tvJssj).performClick();
        Office.confirmPicker(2026, 11, 4);
        Wait.until(() -> BackEnd.last("ydbg_getBzInfoById") != null);
        Office.layOut(form.getWindow().getDecorView());
        assertEquals("d1", Office.sent("ydbg_getBzInfoById", "ccddid"));
        TextView row = (TextView) rows.getChildAt(0).findViewById(R.id.tvShbzf);
        // three days of meals, two nights' lodging, three days of local transport
        assertEquals("300.0", row.getText().toString());
        assertEquals("700", ((TextView) rows.getChildAt(0).findViewById(R.id.tvZsf)).getText().toString());
        assertEquals("240.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tvJtf)).getText().toString());
        assertEquals("壹仟贰佰肆拾元整", ((TextView) form.findViewById(R.id.tvBxjeDx)).getText().toString());
    }

    @Test
    public void amountsInCapitalFigures() {
        assertEquals("零元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("0")));
        assertEquals("壹仟零壹元伍角整", RmbUntil.number2CNMontrayUnit(new BigDecimal("1001.5")));
        assertEquals("壹拾元零柒分", RmbUntil.number2CNMontrayUnit(new BigDecimal("10.07")));
        assertEquals("伍分", RmbUntil.number2CNMontrayUnit(new BigDecimal("0.05")));
        assertEquals("壹拾万元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("100000")));
        assertEquals("壹佰万零壹拾元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("1000010")));
        assertEquals("壹亿零壹万元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("100010000")));
        // a double's long tail rounds to the fen
        assertEquals("壹拾贰元叁角整", RmbUntil.number2CNMontrayUnit(new BigDecimal(12.3)));
        assertEquals("负伍元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("-5")));
    }

    private static WorkSwXxModle.ListSqxx trip(String xh, String from, String to, String rank) {
        WorkSwXxModle.ListSqxx trip = new WorkSwXxModle.ListSqxx();
        trip.setXh(xh);
        trip.setRyid("u0001");
        trip.setKssj(from);
        trip.setJssj(to);
        trip.setJbmc(rank);
        trip.setHsfbz("100");
        trip.setJtfbz("80");
        trip.setQtrybz("350");
        trip.setWjqtrybz("450");
        trip.setBjbz("500");
        trip.setWjbjbz("650");
        trip.setYf("11#12");
        return trip;
    }

    @Test
    public void tripCostsFollowSeasonRankAndJoinedTrips() {
        // peak months use the peak lodging standard of the rank: 部 ranks the bj standards
        WorkSwXxModle.ListSqxx director = trip("1", "2026-11-02", "2026-11-04", "处长部级");
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(director)), "2");
        assertEquals("1300", director.getZsfsj());
        assertEquals("300", director.getHsfsj());
        assertEquals("240", director.getJtfsj());

        // a trip that starts on the day the last one ended has no meals or transport for that day
        WorkSwXxModle.ListSqxx first = trip("1", "2026-10-10", "2026-10-12", "科员");
        WorkSwXxModle.ListSqxx next = trip("2", "2026-10-12", "2026-10-14", "科员");
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(next, first)), "2");
        assertEquals("300", first.getHsfsj());
        assertEquals("700", first.getZsfsj());
        assertEquals("200", next.getHsfsj());
        assertEquals("700", next.getZsfsj());

        // a dispatched car (sfpc 1) under transport kind 1 pays no local transport
        WorkSwXxModle.ListSqxx byCar = trip("1", "2026-10-10", "2026-10-11", "科员");
        byCar.setSfpc("1");
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(byCar)), "1");
        assertEquals("0", byCar.getJtfsj());
    }
}
