/*
 * Exercises the finance screens under Robolectric: trip, meeting and budget lists, budget and
 * reimbursement forms, and the static helpers that spell amounts in capital figures and work out
 * trip costs. Each screen test queues canned replies in BackEnd by business code before building
 * its activity, because the screens request data as they open, and then polls with Wait.until for
 * the expected requests, rows or popups. Input is typed with setText, which is enough to trigger
 * recalculation. Results are read from view text, started intents and request parameters through
 * Office.sent. The trip helper feeds CalculateCcbx directly with fixed standards.
 */
package com.galbevo.ycsqydbg.cwgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.ccbx.AddCcbxXxActivity;
import com.galbevo.ycsqydbg.cwgl.cqsq.AddCcsqXxActivity;
import com.galbevo.ycsqydbg.cwgl.cqsq.CcsqActivity;
import com.galbevo.ycsqydbg.cwgl.cqsq.CcsqDetailActivity;
import com.galbevo.ycsqydbg.cwgl.dwjqtys.AddDangWeiQunTuanXxActivity;
import com.galbevo.ycsqydbg.cwgl.gwjdbx.GwjdBxDetailActivity;
import com.galbevo.ycsqydbg.cwgl.hyfys.HyfysActivity;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.pxfys.AddPxfXxActivity;
import com.galbevo.ycsqydbg.cwgl.qtjfys.AddQiTaJingFeiXxActivity;
import com.galbevo.ycsqydbg.cwgl.qtjfys.QtgyjfysDetailActivity;
import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfFaQiBaoXiaoActivity;
import com.galbevo.ycsqydbg.cwgl.ryjfys.AddRyjfysXxActivity;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.CalculateCcbx;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
    public void tripListShowsItsCountsAndOpensRowsByState() {
        // The counts come back as strings; only ybCount is checked, shown wrapped in brackets as
        // (5).
        BackEnd.reply("ydbg_getDbAndYbCount", Office.json("{'dbCount':'2','ybCount':'5','cgCount':'1'}"));
        // Row c1 carries column10 '1' and task fields; row c2 has neither but names
        // AddCcsqXxActivity in ydbgMblj, so the two rows open different screens.
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':2,'rows':["
                + "{'spdid':'c1','bt':'出差万州','column10':'1','moduleCode':'OA_FUN_CWGL','taskId':'t1','nodeId':'n1'},"
                + "{'spdid':'c2','bt':'出差涪陵','moduleCode':'OA_FUN_CWGL','ydbgMblj':'com.galbevo.ycsqydbg.cwgl.cqsq.AddCcsqXxActivity'}]}}"));
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_CWGL").putExtra("flowCode", "OA_FLOW_CWGL_CLFYS")
                .putExtra("ospdCode", "OA_SPD_CWGL_CLFYS").putExtra("title", "出差申请");
        CcsqActivity list = Robolectric.buildActivity(CcsqActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The rows and the count come from separate requests, so both must be in before asserting.
        Wait.until(() -> Office.rows(rows) == 2 && ((TextView) list.findViewById(R.id.tvYbNum)).length() > 0);
        assertEquals("(5)", ((TextView) list.findViewById(R.id.tvYbNum)).getText().toString());
        // The count request is scoped by the ospdCode extra the list was opened with.
        assertEquals("OA_SPD_CWGL_CLFYS", Office.sent("ydbg_getDbAndYbCount", "ospdCode"));

        // Rows are clicked through views the adapter builds, so no layout pass is needed; each
        // click records an intent that getNextStartedActivity takes off the queue.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals(CcsqDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent draft = shadowOf(list).getNextStartedActivity();
        assertEquals(AddCcsqXxActivity.class.getName(), draft.getComponent().getClassName());
        // The draft opens with iscreate '2', the same value the saved-form tests below pass, and
        // with its own spdid as id.
        assertEquals("2", draft.getStringExtra("iscreate"));
        assertEquals("c2", draft.getStringExtra("id"));
    }

    @Test
    public void tripRequestPicksItsPlacesAndTellsCityFromOutside() {
        // p1 and p2 share fwmc and p3 has another; picking p1 with p2 must read 市内, picking p1
        // with p3 must read 市外.
        BackEnd.reply("ydbg_CaiWuGuanLi_chuChaDeZhi", Office.json("{'data':{'total':3,'rows':[{'id':'p1','sfmc':'万州区','fw':'500101','fwmc':'重庆市'},"
                + "{'id':'p2','sfmc':'涪陵区','fw':'500102','fwmc':'重庆市'},{'id':'p3','sfmc':'成都市','fw':'510100','fwmc':'四川省'}]}}"));
        // the case looked up for an earlier form
        RuntimeEnvironment.getApplication().getSharedPreferences("glaj", Context.MODE_PRIVATE).edit()
                .putString("ahqc", "(2026)渝01民初1号").putString("cbbmmc", "民一庭").putString("laaymc", "合同纠纷").putString("cbrmc", "周法官").commit();
        AddCcsqXxActivity form = Office.newForm(AddCcsqXxActivity.class, "OA_SPD_CWGL_CLFYS", "OA_FUN_CWGL");
        // Case details left in the glaj preferences by an earlier form must not show up as a new
        // form's case reason.
        assertEquals("", ((TextView) form.findViewById(R.id.tvReasonForCase)).getText().toString());
        TextView places = form.findViewById(R.id.tvCcdd);
        TextView range = form.findViewById(R.id.tvCcfw);

        // Each round ticks a fresh pair of rows, and the final text shows the second round
        // replaces the first rather than adding to it.
        int[][] picks = {{0, 1}, {0, 2}};
        String[] ranges = {"市内", "市外"};
        for (int i = 0; i < picks.length; i++) {
            places.performClick();
            int asked = i + 1;
            // The place list is requested again on every open, so the request count tells this
            // round's popup apart from the last one.
            Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_CaiWuGuanLi_chuChaDeZhi".equals(r.busiCode)).count() == asked
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ListView rows = popup.findViewById(R.id.listview);
            for (int pick : picks[i]) {
                ((CheckBox) rows.getAdapter().getView(pick, null, rows).findViewById(R.id.checkBox)).setChecked(true);
            }
            // tvQr confirms the ticks, and the range updates at once, with no further request.
            popup.findViewById(R.id.tvQr).performClick();
            assertEquals(ranges[i], range.getText().toString());
        }
        // Only the second round's places remain, joined by a comma with no space.
        assertEquals("万州区,成都市", places.getText().toString());
    }

    @Test
    public void tripListStartsAgainFromItsFirstPageOnReturn() {
        // A total of 12 against two rows per reply leaves more to fetch, so the footer still
        // offers another page.
        BackEnd.reply("ydbg_getDbAndYbCount", Office.json("{'dbCount':'12','ybCount':'0','cgCount':'0'}"));
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':12,'rows':[{'spdid':'c1','bt':'出差万州'},{'spdid':'c2','bt':'出差涪陵'}]}}"));
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_CWGL").putExtra("flowCode", "OA_FLOW_CWGL_CLFYS")
                .putExtra("ospdCode", "OA_SPD_CWGL_CLFYS").putExtra("title", "出差申请");
        ActivityController<CcsqActivity> screen = Robolectric.buildActivity(CcsqActivity.class, intent).setup();
        ListView rows = screen.get().findViewById(R.id.listview);
        Wait.until(() -> Office.rows(rows) == 2);
        // the footer asks for the second page
        rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick();
        // The second page is appended to the first, not swapped in.
        Wait.until(() -> Office.rows(rows) == 4);
        // back from another screen the list shows its first page, once
        screen.pause().resume();
        // Resuming reloads from offset 0 and replaces the four rows with the first page's two.
        Wait.until(() -> Office.rows(rows) == 2);
        assertEquals("0", Office.sent("ydbg_SpdSpxxList", "offset"));
    }

    @Test
    public void partyBudgetTotalsOnlyTheAmountsItShows() {
        // a saved form: its dates come back as the form sent them
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'d1','taskId':'t1','spdDataJson':[],"
                + "'model':{'nodeId':'OA_CWGL_DWJQTYSLC_SQR','moduleCode':'OA_FUN_CWGL'},'spdModel':{'functionName':'党委及群团经费预算'},"
                + "'modelLm':{'kssj':'2026-11-02','jssj':'2026-11-04'},"
                + "'listkm':[{'kmmc':'党建活动','syysje':'500'},{'kmmc':'工会活动','syysje':'500','bcysje':'200'}]}}"));
        Intent intent = new Intent().putExtra("id", "d1").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_DWJQTYSLC_SQR").putExtra("iscreate", "2");
        AddDangWeiQunTuanXxActivity form = Robolectric.buildActivity(AddDangWeiQunTuanXxActivity.class, intent).setup().get();
        // The subjects are 党建活动 with syysje 500 and no amount, and 工会活动 with syysje 500 and bcysje
        // 200.
        ListView subjects = form.findViewById(R.id.lvAddDangWeiQunTuan);
        Wait.until(() -> Office.rows(subjects) == 2);
        assertEquals("2026-11-02", ((TextView) form.findViewById(R.id.tvKssj)).getText().toString());
        TextView total = form.findViewById(R.id.tvHjxx);

        // Once the row carrying 200 is deleted, the remaining row has no amount, so the total
        // reads 0.0 with one decimal.
        subjects.getAdapter().getView(1, null, subjects).findViewById(R.id.tvDelete).performClick();
        Wait.until(() -> Office.rows(subjects) == 1);
        assertEquals("0.0", total.getText().toString());
        // A lone decimal point is input that is not yet a number; the checks after it still expect
        // the total to read 0.0.
        TextView amount = subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.tvYsed);
        amount.setText(".");
        // more than the subject has left is refused and not counted
        amount.setText("600");
        // 600 is above the 500 the subject has left, so the field is emptied and the total stays
        // at 0.0.
        assertEquals("", amount.getText().toString());
        assertEquals("0.0", total.getText().toString());
    }

    @Test
    public void partyBudgetSavesTheOpinionTypedOnTheForm() {
        // The reply sets sftxspyj and spyjType to 1, and the form then carries an opinion box
        // under spdspyj that the test types into.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'d1','taskId':'t1','nodeModel':{'sftxspyj':1,'nodeid':'OA_CWGL_DWJQTYSLC_BMSP'},"
                + "'spdModel':{'spyjType':1},'model':{'nodeId':'OA_CWGL_DWJQTYSLC_BMSP','moduleCode':'OA_FUN_CWGL'},"
                + "'spdDataJson':[{'spdKey':'mccjry_input','spdValue':'张明'},{'spdKey':'jbrdh_input','spdValue':'13800000001'}],"
                + "'modelLm':{'kssj':'2026-11-02','jssj':'2026-11-04','hjjexx':'200'},'listkm':[{'kmmc':'党建活动','kmid':'k1','ysxmmc':'学习','bcysje':'200'}],"
                + "'flowNodeList':[{'nodeid':'OA_CWGL_DWJQTYSLC_BMSP','sort':2,'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("id", "d1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_DWJQTYSLC_BMSP").putExtra("iscreate", "2");
        AddDangWeiQunTuanXxActivity form = Robolectric.buildActivity(AddDangWeiQunTuanXxActivity.class, intent).setup().get();
        Wait.until(() -> ((TextView) form.findViewById(R.id.tvKssj)).length() > 0);
        ((TextView) form.findViewById(R.id.spdspyj).findViewById(R.id.editText)).setText("同意");
        form.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        // The opinion is sent inside the spyjModel JSON as markup, so it is reduced to plain text
        // and trimmed before being compared with the typed 同意.
        String opinion = new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "spyjModel"), JsonObject.class).get("spyj").getAsString();
        assertEquals("同意", Html.fromHtml(opinion, Html.FROM_HTML_MODE_LEGACY).toString().trim());
    }

    @Test
    public void hospitalityReimbursementTotalsTheAmountsClaimed() {
        // The rows carry bcysje 500 and 300, which are not claims; only amounts typed into
        // tvBcbxed count toward the total.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'g1','taskId':'t1','spdDataJson':[],"
                + "'model':{'nodeId':'OA_CWGL_GWJDJFBX_SQR','moduleCode':'OA_FUN_CWGL'},'spdModel':{'functionName':'公务接待费报销'},"
                + "'modelLm':{},'listkm':[{'kmmc':'接待费','bcysje':'500'},{'kmmc':'住宿费','bcysje':'300'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        Intent intent = new Intent().putExtra("id", "g1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_GWJDJFBX_SQR");
        GwjdBxDetailActivity form = Robolectric.buildActivity(GwjdBxDetailActivity.class, intent).setup().get();
        ListView items = form.findViewById(R.id.lvCcbx1);
        Wait.until(() -> Office.rows(items) == 2);
        ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tvBcbxed)).setText("120.5");
        // Typing 120.5 in the first row gives 120.50, with two decimals, because the second row
        // has no claimed amount.
        assertEquals("120.50", ((TextView) form.findViewById(R.id.tvBxjeXx)).getText().toString());
    }

    @Test
    public void budgetFormPicksItsSubjectAndTotalsItsAmounts() {
        // The choice list offers 30201; the tree under it offers 3020101, whose syje arrives as
        // '5,000' with a thousands comma.
        BackEnd.reply("ydbg_CaiWuGuanLi_KeMuXuanze", Office.json("{'list':[{'id':'30201','name':'办公费'}]}"));
        BackEnd.reply("ydbg_aiWuGuanLi_KeMuShu", Office.json("{'list':[{'id':'3020101','name':'办公用品','syje':'5,000','sjysje':'5,000'}]}"));
        AddQiTaJingFeiXxActivity form = Office.newForm(AddQiTaJingFeiXxActivity.class, "OA_SPD_CWGL_QTGWJFYS", "OA_FUN_CWGL");
        ListView subjects = form.findViewById(R.id.lvAddDangWeiQunTuan);
        Wait.until(() -> Office.rows(subjects) == 1);

        // Clicking a row's subject opens a choice popup; on this form its request carries spdlx
        // qtgyjf.
        subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.tvKmmc).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("qtgyjf", Office.sent("ydbg_CaiWuGuanLi_KeMuXuanze", "spdlx"));
        Office.pick(0);
        // Picking 30201 requests the tree with dckmdm 30201 and then swaps elKeMuTree into the
        // popup, so the test waits for both.
        Wait.until(() -> BackEnd.last("ydbg_aiWuGuanLi_KeMuShu") != null && shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.elKeMuTree) != null);
        assertEquals("30201", Office.sent("ydbg_aiWuGuanLi_KeMuShu", "dckmdm"));
        ExpandableListView tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.elKeMuTree);
        // Clicking group 0 of the tree selects 办公用品 and writes it back into the list row.
        tree.performItemClick(tree.getExpandableListAdapter().getGroupView(0, false, null, tree), 0, 0);
        View row = subjects.getAdapter().getView(0, null, subjects);
        assertEquals("办公用品", ((TextView) row.findViewById(R.id.tvKmmc)).getText().toString());

        ((TextView) row.findViewById(R.id.tvYsed)).setText("1234.5");
        // 1234.5 spells 壹仟贰佰叁拾肆元伍角整: thousands, hundreds, tens and units, then five jiao, and 整
        // because there are no fen.
        assertEquals("壹仟贰佰叁拾肆元伍角整", ((TextView) form.findViewById(R.id.tvHjdx)).getText().toString());
        // more than the subject has left is refused
        ((TextView) row.findViewById(R.id.tvYsed)).setText("6000");
        // 6000 exceeds the 5,000 left, so the entry is cleared; this holds only if the comma in
        // syje is read as a grouping mark.
        assertEquals("", ((TextView) row.findViewById(R.id.tvYsed)).getText().toString());
    }

    @Test
    public void personnelBudgetFormShowsAndSendsItsOwnForm() {
        BackEnd.reply("ydbg_CaiWuGuanLi_KeMuXuanze", Office.json("{'list':[{'id':'30101','name':'基本工资'}]}"));
        AddRyjfysXxActivity form = Office.newForm(AddRyjfysXxActivity.class, "OA_SPD_CWGL_GRJFYS", "OA_FUN_CWGL");
        // This form follows the same subject picker flow, but it shows its own fixed title and
        // sends spdlx ryjf instead of qtgyjf.
        assertEquals("高级人民法院人员经费预算", ((TextView) form.findViewById(R.id.title)).getText().toString());
        ListView subjects = form.findViewById(R.id.lvAddDangWeiQunTuan);
        Wait.until(() -> Office.rows(subjects) == 1);
        subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.tvKmmc).performClick();
        Wait.until(() -> BackEnd.last("ydbg_CaiWuGuanLi_KeMuXuanze") != null);
        assertEquals("ryjf", Office.sent("ydbg_CaiWuGuanLi_KeMuXuanze", "spdlx"));
    }

    @Test
    public void budgetStartsItsReimbursement() {
        // Loading the budget also sends a ydbg_CaiWuGuanLi_Baoxiao_yanzheng check, which is
        // answered with flag 'false'.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'q1','taskId':'t1','countBxSpd':'1','checkSffqzb':'false',"
                + "'model':{'nodeId':'OA_CWGL_QTGYJFYSLC_SQR','nodeName':'申请人','spdCode':'OA_SPD_CWGL_QTGWJFYS','moduleCode':'OA_FUN_CWGL'},"
                + "'spdModel':{'functionName':'其他公用经费预算'},'modelLm':{'kssj':'2026-11-02 08','jssj':'2026-11-04 18','rs':'2','sffqzb':'否'},"
                + "'listkm':[{'kmmc':'办公费','ysxmmc':'打印纸','bcysje':'300'}],'listzb':[],'spdDataJson':[],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        BackEnd.reply("ydbg_CaiWuGuanLi_Baoxiao_yanzheng", Office.json("{'flag':'false'}"));
        // The start reply names the new reimbursement r1, and the screen passes that id on to the
        // next screen.
        BackEnd.reply("ydbg_CaiWuGuanLi_FaQi_Baoxiao", Office.json("{'status':'true','spdid':'r1','moduleCode':'OA_FUN_CWGL'}"));
        Intent intent = new Intent().putExtra("id", "q1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_QTGYJFYSLC_SQR");
        QtgyjfysDetailActivity budget = Robolectric.buildActivity(QtgyjfysDetailActivity.class, intent).setup().get();
        ListView subjects = budget.findViewById(R.id.lvHyfys);
        // The test waits for both the row and the check request, so the click happens only after
        // the screen has had both answers.
        Wait.until(() -> Office.rows(subjects) == 1 && BackEnd.last("ydbg_CaiWuGuanLi_Baoxiao_yanzheng") != null);

        budget.findViewById(R.id.llFaQiBaoXiao).performClick();
        // peekNextStartedActivity only looks at the queue; getNextStartedActivity below takes the
        // same intent.
        Wait.until(() -> shadowOf(budget).peekNextStartedActivity() != null);
        // The start request carries the budget's own spdid q1.
        assertEquals("q1", Office.sent("ydbg_CaiWuGuanLi_FaQi_Baoxiao", "spdid"));
        Intent reimbursement = shadowOf(budget).getNextStartedActivity();
        assertEquals(RyjfFaQiBaoXiaoActivity.class.getName(), reimbursement.getComponent().getClassName());
        assertEquals("r1", reimbursement.getStringExtra("id"));
    }

    @Test
    public void travelReimbursementComputesItsCostsFromTheStandards() {
        // One trip row: ts 3 days to 万州区 (place d1) with transport kind 2, against a subject with
        // 5000 left.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'b1','taskId':'t1','spdDataJson':[],"
                + "'model':{'nodeId':'OA_CWGL_CLFBX_NGRFQSQ','nodeName':'拟稿人发起申请','spdCode':'OA_SPD_CWGL_CLFBX','moduleCode':'OA_FUN_CWGL'},"
                + "'spdModel':{'spdbm':'OA_SPD_CWGL_CLFBX'},'modelLm':{'kssj':'2026-11-02 ','jssj':'2026-11-04 ','ts':'3','jtgjbm':'2'},"
                + "'ysModelLm':{'ccddmc':'万州区','ccddid':'d1'},'listYssqxx':[],'listkm':[{'kmmc':'差旅费','syysje':'5000'}],"
                + "'listSqxx':[{'xh':'1','ryid':'u0001','rymc':'张明','jbmc':'科员','kssj':'2026-11-02','jssj':'2026-11-04',"
                + "'ccts':'3','ccddid':'d1','ccddmc':'万州区','qtrybz':'350','wjqtrybz':'0'}],"
                + "'flowNodeList':[{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]},{'spyjList':[]}]}}"));
        // The standards returned are jtfsl 80 and hsfsl 100 per day and qtrybz 350 per night, with
        // wjqtrybz 0 and an empty yf.
        BackEnd.reply("ydbg_getBzInfoById", Office.json("{'clfbzModel':{'sfpdyc':0,'jtfsl':80,'hsfsl':100,'qtrybz':350,'wjqtrybz':0,'yf':''}}"));
        Intent intent = new Intent().putExtra("id", "b1").putExtra("type", "0").putExtra("modulecode", "OA_FUN_CWGL")
                .putExtra("taskid", "t1").putExtra("nodeid", "OA_CWGL_CLFBX_NGRFQSQ").putExtra("iscreate", "2");
        AddCcbxXxActivity form = Robolectric.buildActivity(AddCcbxXxActivity.class, intent).setup().get();
        ListView rows = form.findViewById(R.id.listView);
        Wait.until(() -> Office.rows(rows) == 1);
        // Rows must be laid out before getChildAt returns them, which is why layOut runs again
        // after the refresh.
        Office.layOut(form.getWindow().getDecorView());

        // Confirming the end date again requests the standards for the row's place d1 and
        // recomputes the row.
        rows.getChildAt(0).findViewById(R.id.tvJssj).performClick();
        Office.confirmPicker(2026, 11, 4);
        Wait.until(() -> BackEnd.last("ydbg_getBzInfoById") != null);
        Office.layOut(form.getWindow().getDecorView());
        assertEquals("d1", Office.sent("ydbg_getBzInfoById", "ccddid"));
        TextView row = (TextView) rows.getChildAt(0).findViewById(R.id.tvShbzf);
        // three days of meals, two nights' lodging, three days of local transport
        assertEquals("300.0", row.getText().toString());
        // Lodging: 2 nights × 350 = 700, shown without decimals, unlike the meal and transport
        // figures.
        assertEquals("700", ((TextView) rows.getChildAt(0).findViewById(R.id.tvZsf)).getText().toString());
        // Transport: 3 days × 80 = 240.0.
        assertEquals("240.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tvJtf)).getText().toString());
        // 300 + 700 + 240 = 1240, spelled 壹仟贰佰肆拾元整.
        assertEquals("壹仟贰佰肆拾元整", ((TextView) form.findViewById(R.id.tvBxjeDx)).getText().toString());
    }

    @Test
    public void amountsInCapitalFigures() {
        // Zero still takes the 元整 ending.
        assertEquals("零元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("0")));
        // In 1001.5 the empty hundreds and tens collapse into a single 零, followed by five jiao.
        assertEquals("壹仟零壹元伍角整", RmbUntil.number2CNMontrayUnit(new BigDecimal("1001.5")));
        // In 10.07 there is no jiao, so 零 stands between 元 and the seven fen, and no 整 follows the
        // fen.
        assertEquals("壹拾元零柒分", RmbUntil.number2CNMontrayUnit(new BigDecimal("10.07")));
        // Below one yuan nothing is written before the fen, neither 元 nor 零.
        assertEquals("伍分", RmbUntil.number2CNMontrayUnit(new BigDecimal("0.05")));
        // In 100000 the zeros after the 万 group are silent.
        assertEquals("壹拾万元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("100000")));
        // A gap inside the 万 group and the units group yields one 零 each time: 1000010 gives
        // 壹佰万零壹拾, and 100010000 gives 壹亿零壹万.
        assertEquals("壹佰万零壹拾元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("1000010")));
        assertEquals("壹亿零壹万元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("100010000")));
        // a double's long tail rounds to the fen
        assertEquals("壹拾贰元叁角整", RmbUntil.number2CNMontrayUnit(new BigDecimal(12.3)));
        // A negative amount gets a 负 prefix.
        assertEquals("负伍元整", RmbUntil.number2CNMontrayUnit(new BigDecimal("-5")));
    }

    /**
     * Builds a trip for user u0001 between the given days with fixed standards: hsfbz 100 and
     * jtfbz 80, lodging qtrybz 350 and wjqtrybz 450, bjbz 500 and wjbjbz 650, and yf '11#12'.
     */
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
        // The rank contains 部 and the trip falls in month 11, so lodging is wjbjbz: 2 nights × 650
        // = 1300; meals 3 × 100 = 300 and transport 3 × 80 = 240.
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(director)), "2");
        assertEquals("1300", director.getZsfsj());
        assertEquals("300", director.getHsfsj());
        assertEquals("240", director.getJtfsj());

        // a trip that starts on the day the last one ended has no meals or transport for that day
        WorkSwXxModle.ListSqxx first = trip("1", "2026-10-10", "2026-10-12", "科员");
        WorkSwXxModle.ListSqxx next = trip("2", "2026-10-12", "2026-10-14", "科员");
        // The list gives the later trip first, yet the expected figures are those of the two trips
        // in date order.
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(next, first)), "2");
        // first: 3 days × 100 = 300 and 2 nights × 350 = 700, at the qtrybz rate because month 10
        // is not in yf.
        assertEquals("300", first.getHsfsj());
        assertEquals("700", first.getZsfsj());
        // next: its first day was already counted on first, so 2 × 100 = 200, while lodging is
        // still 2 × 350 = 700.
        assertEquals("200", next.getHsfsj());
        assertEquals("700", next.getZsfsj());

        // a dispatched car (sfpc 1) under transport kind 1 pays no local transport
        WorkSwXxModle.ListSqxx byCar = trip("1", "2026-10-10", "2026-10-11", "科员");
        byCar.setSfpc("1");
        // Transport kind '1' together with sfpc '1' sets jtfsj to 0.
        CalculateCcbx.ChuChaFeiYongJs(new ArrayList<>(Arrays.asList(byCar)), "1");
        assertEquals("0", byCar.getJtfsj());
    }

    @Test
    public void meetingBudgetListPagesOnceAndStartsOverOnReturn() {
        // A total of 20 with 10 rows per page means two pages.
        BackEnd.reply("ydbg_SpdSpxxList", Office.json("{'data':{'total':20,'rows':[{'spdid':'h1','bt':'年中会议'},{'spdid':'h2','bt':'年终会议'}]}}"));
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_CWGL").putExtra("ospdCode", "OA_SPD_CWGL_HYYS").putExtra("title", "会议费预算");
        ActivityController<HyfysActivity> screen = Robolectric.buildActivity(HyfysActivity.class, intent).setup();
        ListView rows = screen.get().findViewById(R.id.listview);
        Wait.until(() -> Office.rows(rows) == 2);
        // The footer is the adapter's last view, a TextView whose text changes once no pages
        // remain.
        TextView more = (TextView) rows.getAdapter().getView(rows.getCount() - 1, null, rows);
        more.performClick();
        Wait.until(() -> Office.rows(rows) == 4);
        // The second request starts at offset 10, one page in.
        assertEquals("10", Office.sent("ydbg_SpdSpxxList", "offset"));
        // 20 rows at 10 a page are two pages, not three
        more.performClick();
        // After two pages the offset reaches the total of 20, so this click changes only the
        // footer text and sends no request, as the count below confirms.
        assertEquals("没有更多了", more.getText().toString());

        screen.pause().resume();
        // Three requests in all: two pages plus the reload on resume, which starts again at offset
        // 0 and shows two rows.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_SpdSpxxList".equals(r.busiCode)).count() == 3 && Office.rows(rows) == 2);
        assertEquals("0", Office.sent("ydbg_SpdSpxxList", "offset"));
    }

    @Test
    public void trainingFormChargesThirtyDaysInFullAndAsksForItsTotal() {
        // A new form: listpxfdz offers one training site and the fee list starts with one row.
        BackEnd.reply("ydbg_create_spd_xx", Office.json("{'data':{'spdid':'','spdModel':{'spdbm':'OA_SPD_CWGL_PXFYS','moduleCode':'OA_FUN_CWGL'},"
                + "'listpxfdz':[{'id':'x1','mc':'市委党校','lx':'1'}]}}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[]}"));
        // The site's rates are zsf 100, hsf 50 and qt 10.
        BackEnd.reply("ydbg_CaiWuGuanLi_PeiXunDiZhi", Office.json("{'data':{'zsf':'100','hsf':'50','qt':'10'}}"));
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", "OA_SPD_CWGL_PXFYS");
        AddPxfXxActivity form = Robolectric.buildActivity(AddPxfXxActivity.class, intent).setup().get();
        ListView fees = form.findViewById(R.id.lvAddPeiXuniFei);
        Wait.until(() -> Office.rows(fees) == 1);
        ((TextView) form.findViewById(R.id.etTelephoneNumber)).setText("13800000001");
        ((TextView) fees.getAdapter().getView(0, null, fees).findViewById(R.id.tvYsed)).setText("500");
        // no dates yet, so no total: next asks for it
        form.findViewById(R.id.tvSaveNext).performClick();
        // With no dates no total has been computed, so save-and-next stops with this toast.
        assertEquals("合计小写不能为空", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tvPxdd).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Office.pick(0);
        // Picking the site fetches its rates, and a non-empty tvHjjexx shows they were applied.
        Wait.until(() -> BackEnd.last("ydbg_CaiWuGuanLi_PeiXunDiZhi") != null && ((TextView) form.findViewById(R.id.tvHjjexx)).length() > 0);
        form.findViewById(R.id.tvKssj).performClick();
        // The start and end days are each confirmed through the date picker, one after the other.
        Office.confirmPicker(2026, 6, 1);
        form.findViewById(R.id.tvJssj).performClick();
        Office.confirmPicker(2026, 6, 30);
        // thirty days: 29 nights of lodging, all at the full rate
        assertEquals("2900.0", ((TextView) form.findViewById(R.id.tvZsf)).getText().toString());
    }

    @Test
    public void budgetFormSendsOnlyTheBasisStillTicked() {
        // Two basis rows, y1 and y2, come back.
        BackEnd.reply("ydbg_aiWuGuanLi_YiXuanze", Office.json("{'data':{'total':2,'rows':[{'id':'y1','mc':'会议通知'},{'id':'y2','mc':'培训计划'}]}}"));
        AddQiTaJingFeiXxActivity form = Office.newForm(AddQiTaJingFeiXxActivity.class, "OA_SPD_CWGL_QTGWJFYS", "OA_FUN_CWGL");
        form.findViewById(R.id.tvSelectDependeces).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView rows = popup.findViewById(R.id.listview);
        CheckBox first = rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkBox);
        // Ticking and then unticking y1 must drop it again, not leave it selected.
        first.setChecked(true);
        first.setChecked(false);
        ((CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.checkBox)).setChecked(true);
        popup.findViewById(R.id.tvQr).performClick();
        // Confirming saves the choice straight away with its own request.
        Wait.until(() -> BackEnd.last("ydbg_save_caiwuguanli_yiju_xuanze") != null);
        // ids lists every ticked id, each followed by a comma, so a single pick reads y2,.
        assertEquals("y2,", Office.sent("ydbg_save_caiwuguanli_yiju_xuanze", "ids"));
    }

    @Test
    public void personnelReimbursementTotalsEachRowsOwnAmount() {
        // 基本工资 has bcysje 300 and no bcbxje; 津贴 has bcbxje 120 and no bcysje.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'r1','model':{'nodeId':'OA_CWGL_GRJFBX_NGRFQSQ'},"
                + "'spdModel':{'functionName':'人员经费报销'},'modelLm':{},'spdDataJson':[],"
                + "'listkm':[{'kmmc':'基本工资','bcysje':'300'},{'kmmc':'津贴','bcbxje':'120'}]}}"));
        Intent intent = new Intent().putExtra("id", "r1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL");
        RyjfFaQiBaoXiaoActivity form = Robolectric.buildActivity(RyjfFaQiBaoXiaoActivity.class, intent).setup().get();
        ListView rows = form.findViewById(R.id.lvRyjfbx);
        Wait.until(() -> Office.rows(rows) == 2);
        // a row with a budget and no amount yet counts 0; one with an amount and no budget counts it
        rows.getAdapter().getView(1, null, rows);
        // Only bcbxje counts: 0 + 120 = 120.00.
        assertEquals("120.00", ((TextView) form.findViewById(R.id.tvBxjeXx)).getText().toString());
    }

    @Test
    public void personnelReimbursementSendsWhatTheHandlerPicked() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'r1','taskId':'t1',"
                + "'model':{'nodeId':'OA_CWGL_GRJFBX_BL','moduleCode':'OA_FUN_CWGL'},'spdModel':{'functionName':'人员经费报销'},"
                + "'modelLm':{},'spdDataJson':[{'spdKey':'yspj_input','spdValue':'3'}],'listkm':[]}}"));
        // A single payment choice: text 转账, val js2.
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'转账','val':'js2'}]}"));
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'fail'}"));
        Intent intent = new Intent().putExtra("id", "r1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL");
        RyjfFaQiBaoXiaoActivity form = Robolectric.buildActivity(RyjfFaQiBaoXiaoActivity.class, intent).setup().get();
        TextView payment = form.findViewById(R.id.tvJsfs);
        // At node OA_CWGL_GRJFBX_BL the payment field becomes enabled once the detail has loaded,
        // and the test waits for that.
        Wait.until(payment::isEnabled);
        payment.performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Office.pick(0);
        ((TextView) form.findViewById(R.id.tvPjhm)).setText("P001");
        form.findViewById(R.id.tvSaveNext).performClick();
        Wait.until(() -> BackEnd.last("ydbg_editSaveSpd") != null);
        String data = Office.sent("ydbg_editSaveSpd", "spdData");
        // The payment is saved by its val js2, and the typed number is saved under cwglpjhm_input.
        assertTrue(data, data.contains("\"spdKey\":\"cwgljsfsbm_select\",\"spdValue\":\"js2\"")
                && data.contains("\"spdKey\":\"cwglpjhm_input\",\"spdValue\":\"P001\""));
    }

    @Test
    public void personnelReimbursementTakesOnlyAmountsWithinTheBudget() {
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'r1','model':{'nodeId':'OA_CWGL_GRJFBX_NGRFQSQ'},"
                + "'spdModel':{'functionName':'人员经费报销'},'modelLm':{},'spdDataJson':[],'listkm':[{'kmmc':'基本工资','bcysje':'300'}]}}"));
        Intent intent = new Intent().putExtra("id", "r1").putExtra("type", "1").putExtra("modulecode", "OA_FUN_CWGL");
        RyjfFaQiBaoXiaoActivity form = Robolectric.buildActivity(RyjfFaQiBaoXiaoActivity.class, intent).setup().get();
        ListView rows = form.findViewById(R.id.lvRyjfbx);
        Wait.until(() -> Office.rows(rows) == 1);
        // A lone point is typed before the real amount; the total checked next counts only the
        // 200.
        TextView amount = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvBcbxed);
        amount.setText(".");
        amount.setText("200");
        // 200 is within the 300 budget, so it is taken and shown with two decimals.
        assertEquals("200.00", ((TextView) form.findViewById(R.id.tvBxjeXx)).getText().toString());
        // more than the budget's 300 is refused and leaves the total as it was
        amount.setText("500");
        assertEquals("", amount.getText().toString());
        assertEquals("200.00", ((TextView) form.findViewById(R.id.tvBxjeXx)).getText().toString());
    }
}
