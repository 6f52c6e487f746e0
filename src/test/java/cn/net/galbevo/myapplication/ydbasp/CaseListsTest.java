/*
 * Drives the case-list screens against the BackEnd stub. Each test registers canned JSON replies
 * keyed by business code, and for getLbList also by lbtype, then launches activities through
 * Screens. It then checks the text a drawn row shows and the parameters the screen sent. The list
 * screens and the to-do screen (DbActivity) all read the single CASE row. The to-do test then
 * follows that row's links by building each activity from the intent DbActivity started. A reply
 * must be registered before the screen that asks for it is built or resumed.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import cn.net.galbevo.myapplication.ydbasp.activity.AjclActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.AjspsqActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.AjwsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.CxwjActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DbActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DspActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JascActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JawgdActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JjcxActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JqktActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.LawysActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SawlActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YqsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YspActivity;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.BackEnd;

/** The case lists of the hub's tiles and marquee, and the to-do list's three ways into a case. */
@RunWith(RobolectricTestRunner.class)
public class CaseListsTest {
    /**
     * One row carrying every column the checks need. Each list screen must show its ahqc value
     * plus the screen's own column from the table below. Its ajbs "A1" and jarq are what the to-do
     * test expects to find stored after choosing the row.
     */
    static final String CASE = "{\"ajbs\":\"A1\",\"ahqc\":\"(2024)渝0103民初101号\",\"laaymc\":\"买卖合同纠纷\","
            + "\"larq\":\"2024-03-01\",\"dyyg\":\"张三\",\"dybg\":\"李四\",\"sycxmc\":\"简易程序\",\"jarq\":\"2024-04-30\","
            + "\"jafsmc\":\"判决\",\"sarq\":\"2024-02-28\",\"ktsj\":\"2024-05-20 09:30:00\",\"ktdd\":\"第三法庭\"}";

    @Before
    public void backEnd() {
        // Reset follows start, so requests recorded by an earlier test are not seen by this test's
        // last() and sent() checks.
        BackEnd.start();
        BackEnd.reset();
    }

    static void list(String lbtype, String rows) {
        // Wraps the rows in ydbaKey with total fixed at the string "1". For example,
        // list("dtktlist", CASE) answers a getLbList whose lbtype is dtktlist with one row.
        BackEnd.reply("getLbList[lbtype=" + lbtype + "]", "{\"ydbaKey\":{\"total\":\"1\",\"rows\":[" + rows + "]}}");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachListShowsTheRowsOfItsKind() {
        // Each entry is the activity class, the lbtype it must request, its ListView id and a text
        // its row must show besides ahqc. The ids are used as they stand, so JjcxActivity is read
        // through R.id.lvYqs.
        Object[][] screens = {
                {JqktActivity.class, "dtktlist", R.id.lvJqkt, "第三法庭"},
                {YqsActivity.class, "spnqyqslist", R.id.lvYqs, "判决"},
                {YfaActivity.class, "spyfalist", R.id.lvYfa, "判决"},
                {JjcxActivity.class, "jjcsxlist", R.id.lvYqs, "李四"},
                {CxwjActivity.class, "ycsxlist", R.id.lvCxwj, "李四"},
                {JascActivity.class, "spjasclist", R.id.lvJasc, "判决"},
                {SawlActivity.class, "spsawllist", R.id.lvSawl, "2024-02-28"},
                {LawysActivity.class, "splawyslist", R.id.lvLawys, "2024-02-28"},
                {JawgdActivity.class, "spjawgdlist", R.id.lvJawgd, "2024-02-28"}};
        for (Object[] s : screens) {
            // The reply is registered before the screen starts, because the screen's first load is
            // what consumes it.
            list((String) s[1], CASE);
            Activity a = Screens.start((Class<Activity>) s[0]);
            // row(…, 1, 0) waits until the adapter holds exactly one row, then draws row 0. texts
            // joins every TextView's text, each followed by "|".
            String shown = Screens.texts(Screens.row(a.findViewById((int) s[2]), 1, 0));
            assertTrue(s[1] + ": " + shown, shown.contains("(2024)渝0103民初101号") && shown.contains((String) s[3]));
            // The regex keeps only the lbtype value from the JSON parameters, so
            // "lbtype":"dtktlist" becomes dtktlist. If the key is absent, the whole string is left
            // unchanged and the assertion fails.
            assertEquals(s[1], BackEnd.last("getLbList").parameters.replaceAll(".*\"lbtype\":\"([^\"]*)\".*", "$1"));
        }
        // YspActivity's rows have a different shape (bt, nodename, sqrmc, sqrq), so it is checked
        // apart from the table with its own row.
        list("spysplist", "{\"bt\":\"法定事由申请\",\"nodename\":\"庭长审批\",\"sqrmc\":\"陈法官\",\"sqrq\":\"2024-04-20\"}");
        String approved = Screens.texts(Screens.row(Screens.start(YspActivity.class).findViewById(R.id.lvYsp), 1, 0));
        assertTrue(approved, approved.contains("法定事由申请") && approved.contains("庭长审批"));
    }

    @Test
    public void aToDoCaseOpensItsFilesDocumentsAndApprovals() {
        // Here total is sent as the number 1 rather than the string "1", so the to-do screen is
        // fed a numeric total.
        BackEnd.reply("getLbList[lbtype=spdblist]", "{\"ydbaKey\":{\"total\":1,\"rows\":[" + CASE + "]}}");
        DbActivity db = Screens.start(DbActivity.class);
        ListView lv = db.findViewById(R.id.lv_db);
        // The same drawn row view is reused for all three links below.
        View row = Screens.row(lv, 1, 0);
        assertTrue(Screens.texts(row).contains("买卖合同纠纷"));

        // The click only records an intent. AjclActivity is not built, and so does not make its
        // request, until Screens.next runs, so the reply registered on the next line is in time.
        row.findViewById(R.id.tvAjcl).performClick();
        BackEnd.reply("getLbList[lbtype=ajcllist]", "{\"ydbaKey\":{\"rows\":[{\"wjmc\":\"起诉状.jpg\",\"scsj\":\"2024-03-01 09:00:00\",\"sltwjdz\":\"upload/qsz.jpg\"}]}}");
        AjclActivity files = Screens.next(db, AjclActivity.class);
        assertTrue(Screens.texts(Screens.row(files.findViewById(R.id.lvAjcl), 1, 0)).contains("起诉状.jpg|2024-03-01"));
        // The files screen's request must carry the ajbs of the clicked row.
        assertTrue(Screens.sent("getLbList").contains("\"ajbs\":\"A1\""));

        row.findViewById(R.id.tvAjws).performClick();
        list("ajwslist", "{\"ajbs\":\"A1\",\"jlid\":\"WS1\",\"xsmc\":\"民事判决书\",\"cjsj\":\"2024-04-28 10:00:00\",\"gzzt\":\"10\",\"sfywj\":\"1\"}");
        AjwsActivity docs = Screens.next(db, AjwsActivity.class);
        assertTrue(Screens.texts(Screens.row(docs.findViewById(R.id.lvAjws), 1, 0)).contains("民事判决书"));

        row.findViewById(R.id.tvAjspsq).performClick();
        // The approvals screen's content is not checked. What matters is that after this click and
        // start, the "db" preferences hold the chosen row's ajbs and jarq.
        Screens.next(db, AjspsqActivity.class);
        SharedPreferences chosen = db.getSharedPreferences("db", Context.MODE_PRIVATE);
        assertEquals("A1", chosen.getString("ajbs", ""));
        assertEquals("2024-04-30", chosen.getString("jarq", ""));
    }

    @Test
    public void anEmptyToDoListShowsItsTip() {
        // A numeric total of 0 with no rows.
        BackEnd.reply("getLbList[lbtype=spdblist]", "{\"ydbaKey\":{\"total\":0,\"rows\":[]}}");
        DbActivity db = Screens.start(DbActivity.class);
        // The tip appears only after the load finishes, so it is waited for. The list is then
        // expected to be GONE, not merely empty.
        Wait.until(() -> db.findViewById(R.id.llTips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, db.findViewById(R.id.lv_db).getVisibility());
    }

    @Test
    public void aListEmptyAtFirstShowsTheRowsThatComeOnResume() {
        // The two empty replies differ on purpose: numeric 0 for spdblist and string "0" for
        // spdsplist.
        BackEnd.reply("getLbList[lbtype=spdblist]", "{\"ydbaKey\":{\"total\":0,\"rows\":[]}}");
        BackEnd.reply("getLbList[lbtype=spdsplist]", "{\"ydbaKey\":{\"total\":\"0\",\"rows\":[]}}");
        ActivityController<DbActivity> db = Robolectric.buildActivity(DbActivity.class).setup();
        ActivityController<DspActivity> dsp = Robolectric.buildActivity(DspActivity.class).setup();
        // Both screens must first reach their empty state before the replies are swapped.
        Wait.until(() -> db.get().findViewById(R.id.llTips).getVisibility() == View.VISIBLE
                && dsp.get().findViewById(R.id.llTips).getVisibility() == View.VISIBLE);
        // Re-registering the same keys replaces the empty replies, so the next load of each screen
        // receives one row.
        list("spdblist", CASE);
        list("spdsplist", "{\"spid\":\"SP1\",\"ajbs\":\"A1\",\"lcid\":\"L1\",\"bt\":\"待审的申请\"}");
        // The pause/resume cycle is what makes each screen load again. No new activity is built.
        db.pause().resume();
        dsp.pause().resume();
        // Each row() call waits for exactly one row, which proves the reload reached the adapter.
        Screens.row(db.get().findViewById(R.id.lv_db), 1, 0);
        Screens.row(dsp.get().findViewById(R.id.lv_dsp), 1, 0);
        assertEquals(View.VISIBLE, db.get().findViewById(R.id.lv_db).getVisibility());
        assertEquals(View.VISIBLE, dsp.get().findViewById(R.id.lv_dsp).getVisibility());
    }
}
