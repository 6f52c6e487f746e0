/*
 * Tests the two screens where several cases are chosen by checkbox and handed to a user picked
 * from a popup list. DqsActivity does this through savenqqs, and DfaActivity through savefa. Each
 * screen loads the two CASES rows, asks GetUserList for the people it may pick, and sends the
 * chosen ajbs values as one joined string together with the picked user's id and name. Also
 * checked are the search dialog's parameters and the empty list, which hides the assign button.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cn.net.galbevo.myapplication.ydbasp.activity.DfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DqsActivity;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 待签收 and 待分案: chosen cases are signed in for, or given to, the person picked. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndAssignmentTest {
    /**
     * Two rows: A3 at position 0 and A4 at position 1.
     */
    static final String CASES = "{\"ydbaKey\":{\"total\":\"2\",\"rows\":["
            + "{\"ajbs\":\"A3\",\"ahqc\":\"(2024)渝0103民初103号\",\"laaymc\":\"买卖合同纠纷\",\"dyyg\":\"张三\",\"dybg\":\"李四\"},"
            + "{\"ajbs\":\"A4\",\"ahqc\":\"(2024)渝0103民初104号\",\"laaymc\":\"民间借贷纠纷\",\"dyyg\":\"王五\",\"dybg\":\"赵六\"}]}}";

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // Two users: U1 at popup row 0 and U2 at row 1.
        BackEnd.reply("GetUserList", "{\"ydbaKey\":{\"userlist\":[{\"userid\":\"U1\",\"username\":\"陈法官\"},{\"userid\":\"U2\",\"username\":\"刘庭长\"}]}}");
    }

    /**
     * Clicks row i's checkbox in a two-row list. Each click toggles that row's choice.
     */
    static void check(ListView cases, int i) {
        ((CheckBox) Screens.row(cases, 2, i).findViewById(R.id.checkBox)).performClick();
    }

    @Test
    public void chosenCasesAreSignedInForThePersonPicked() {
        BackEnd.reply("getLbList[lbtype=spnqdqslist]", CASES);
        BackEnd.reply("savenqqs", ApplicationFormsTest.OK);
        DqsActivity dqs = Screens.start(DqsActivity.class);
        ListView cases = dqs.findViewById(R.id.lvDqs);
        check(cases, 0);
        check(cases, 1);
        check(cases, 0); // taken back: only the second case stays chosen
        dqs.findViewById(R.id.tvDialog).performClick();
        // The sign-in screen's user request carries faqx; the assignment screen's carries blqx
        // instead.
        assertTrue(Screens.sent("GetUserList").contains("\"faqx\":\"true\""));
        // Passing null accepts any popup. Row 1 picks the second user, U2.
        Screens.tapPopup(null, R.id.lv_dqs, 2, 1);
        String sent = Screens.sent("savenqqs");
        // ajbss is each chosen ajbs followed by a comma. With only A4 chosen, it is "A4,".
        assertTrue(sent, sent.contains("\"ajbss\":\"A4,\"") && sent.contains("\"farid\":\"U2\"") && sent.contains("\"farmc\":\"刘庭长\""));
        Wait.until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void casesAreSearchedByYearNumberAndCode() {
        BackEnd.reply("getLbList[lbtype=spnqdqslist]", CASES);
        DqsActivity dqs = Screens.start(DqsActivity.class);
        dqs.findViewById(R.id.ivChaxun).performClick();
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etNdh)).setText("2024");
        ((EditText) search.findViewById(R.id.etAh)).setText("103");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen's first load also sent getLbList, so the test waits for the request that
        // carries ndh.
        Wait.until(() -> BackEnd.last("getLbList").parameters.contains("\"ndh\":\"2024\""));
        String sent = BackEnd.last("getLbList").parameters;
        // The empty ajbh field is still sent, as an empty string, along with the screen's lbtype.
        assertTrue(sent, sent.contains("\"ah\":\"103\"") && sent.contains("\"ajbh\":\"\"") && sent.contains("spnqdqslist"));
    }

    @Test
    public void chosenCasesAreAssignedToTheJudgePicked() {
        BackEnd.reply("getLbList[lbtype=spdfalist]", CASES);
        BackEnd.reply("savefa", ApplicationFormsTest.OK);
        DfaActivity dfa = Screens.start(DfaActivity.class);
        ListView cases = dfa.findViewById(R.id.lvDfa);
        check(cases, 0);
        check(cases, 1);
        dfa.findViewById(R.id.tvDialog).performClick();
        assertTrue(Screens.sent("GetUserList").contains("\"blqx\":\"true\""));
        // Row 0 picks the first user, U1.
        Screens.tapPopup(null, R.id.lv_dqs, 2, 0);
        String sent = Screens.sent("savefa");
        // Both rows are chosen, so the ids are joined in row order with a comma after each:
        // "A3,A4,".
        assertTrue(sent, sent.contains("\"ajbss\":\"A3,A4,\"") && sent.contains("\"cbrid\":\"U1\"") && sent.contains("\"cbrmc\":\"陈法官\""));
        Wait.until(() -> "分案成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nothingToAssignHidesTheAssignButton() {
        BackEnd.reply("getLbList[lbtype=spdfalist]", "{\"ydbaKey\":{\"total\":\"0\",\"rows\":[]}}");
        DfaActivity dfa = Screens.start(DfaActivity.class);
        // An empty list hides the assign button once the load completes, and a toast says there is
        // no content.
        Wait.until(() -> dfa.findViewById(R.id.tvDialog).getVisibility() == View.GONE);
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }
}
