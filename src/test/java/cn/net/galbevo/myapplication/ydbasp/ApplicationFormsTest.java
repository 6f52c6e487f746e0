/*
 * Robolectric tests that drive the three application screens end to end against a local BackEnd,
 * which answers named requests with canned JSON. The setup puts the chosen case into the "db" and
 * "fymc" preferences and adds the shared replies for case info, next nodes, approvers and code
 * lists, so each test adds only its own list and save replies. Each test fills a form through the
 * Screens helpers, then picks a node and an approver. It checks the fields in the JSON the screen
 * sent, then the toast and the screen that follows.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.activity.AjspsqActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.FdsyActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.FdsySuggestionActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SelectAjwsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SycxbgActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.WsspSuggestionActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.WsspsqActivity;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** The three approval applications of a case: 适用程序变更, 法定事由 and 文书审批. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationFormsTest {
    /**
     * Canned success reply for save requests; each save test waits for the 保存成功 toast after it,
     * and ApprovalsTest reuses it for savesp.
     */
    static final String OK = "{\"ydbaKey\":{\"success\":\"true\"}}";

    @Before
    public void caseChosenInTheToDoList() {
        BackEnd.start();
        // The final null check in incompleteApplicationsAreNotSent depends on no getNextUserList
        // request being left over from an earlier test.
        BackEnd.reset();
        // what DbListAdapter writes when 案件审批 is tapped
        RuntimeEnvironment.getApplication().getSharedPreferences("db", Context.MODE_PRIVATE).edit()
                .putString("ajbs", "A1").putString("ahqc", "(2024)渝0103民初101号").putString("aymc", "买卖合同纠纷")
                .putString("sycxmc", "简易程序").commit();
        // This court code is read by the forms; the procedure change save is expected to carry
        // fydm F0103 from here.
        RuntimeEnvironment.getApplication().getSharedPreferences("fymc", Context.MODE_PRIVATE).edit()
                .putString("fydm", "F0103").commit();
        BackEnd.reply("getAjxx", "{\"ajxx\":{\"ajlb\":\"2\",\"bzzh\":\"1\"}}");
        // There are two nodes. Row 0 is N2 庭长审批, which nodeAndApprover picks, so saves carry
        // spjdid N2 and spjdmc 庭长审批.
        BackEnd.reply("getLcNextNodes", "{\"ydbaKey\":{\"nextncodes\":[{\"nodeid\":\"N2\",\"nodename\":\"庭长审批\"},{\"nodeid\":\"CQ_NGR\",\"nodename\":\"退回拟稿人\"}]}}");
        // There are two approvers. nodeAndApprover picks row 1, which is why saves carry sprid U2
        // and sprmc 刘庭长.
        BackEnd.reply("getNextUserList", "{\"ydbaKey\":{\"userlist\":[{\"userid\":\"U1\",\"username\":\"陈法官\"},{\"userid\":\"U2\",\"username\":\"刘庭长\"}]}}");
        // Default code list with two rows, used where no more specific getBm reply matches. Row 0
        // gives R1 and row 1 gives R2, which is how bglx R1 and sycxbgyy R2 end up in the saves.
        BackEnd.reply("getBm", "{\"ydbaKey\":{\"bmlist\":[{\"dm\":\"R1\",\"dmms\":\"案情复杂\"},{\"dm\":\"R2\",\"dmms\":\"当事人申请\"}]}}");
    }

    /** Picks the next node and then its approver, which sends the application. */
    static void nodeAndApprover(PopupWindow before) {
        // The first popup after the one passed in lists the two nodes; row 0 is N2.
        PopupWindow nodes = Screens.tapPopup(before, R.id.lv_cyy, 2, 0);
        // The approver popup comes next, with two rows; row 1 is U2, and picking it sends the
        // application.
        Screens.tapPopup(nodes, R.id.lv_cyy, 2, 1);
    }

    @Test
    public void procedureChangeIsAppliedForAndSaved() {
        // One earlier application, which must show up in row 0 of the one-row list.
        BackEnd.reply("getLbList[lbtype=ajspsqlist]", "{\"ydbaKey\":{\"rows\":[{\"bt\":\"先前的申请\",\"sqrmc\":\"陈法官\",\"sqrq\":\"2024-05-01\"}]}}");
        // Type list keyed to bxh 900002, with the single row T1. Picking it gives cxbglx T1 in the
        // save.
        BackEnd.reply("getBm[bxh=900002]", "{\"ydbaKey\":{\"bmlist\":[{\"dm\":\"T1\",\"dmms\":\"简易程序转普通程序\"}]}}");
        BackEnd.reply("saveJzpsq", OK);
        AjspsqActivity list = Screens.start(AjspsqActivity.class);
        assertTrue(Screens.texts(Screens.row(list.findViewById(R.id.lv_ajspsq), 1, 0)).contains("先前的申请"));
        list.findViewById(R.id.tvDialog).performClick();
        // tvDialog opens a dialog with three choices; choice 0 must lead to SycxbgActivity.
        Screens.tapDialog(3, 0);
        SycxbgActivity form = Screens.next(list, SycxbgActivity.class);
        // The title is the case's ahqc from the "db" preferences followed by a fixed suffix; the
        // same string is expected as bt in the save.
        assertEquals("(2024)渝0103民初101号适用程序变更申请", ((TextView) form.findViewById(R.id.tvTitle)).getText().toString());

        form.findViewById(R.id.tvCxbglx).performClick();
        // null is passed because no popup has been shown on this form yet.
        PopupWindow types = Screens.tapPopup(null, R.id.lv_cyy, 1, 0);
        form.findViewById(R.id.tvCxbgyy).performClick();
        // Passing the type popup lets the helper wait for a different one. Row 1 of the default
        // list is R2 当事人申请, which the reason field then shows.
        PopupWindow reasons = Screens.tapPopup(types, R.id.lv_cyy, 2, 1);
        assertEquals("当事人申请", ((TextView) form.findViewById(R.id.tvCxbgyy)).getText().toString());
        ((EditText) form.findViewById(R.id.etSuggestion)).setText("拟同意");
        // Save does not send at once: it first opens the node and approver pickers, and the
        // request goes out only after the approver is picked.
        form.findViewById(R.id.tvSave).performClick();
        nodeAndApprover(reasons);

        // Each expected pair is matched as a substring of the sent body, so field order and extra
        // fields do not matter.
        String sent = Screens.sent("saveJzpsq");
        for (String field : new String[]{"\"ajbs\":\"A1\"", "\"fydm\":\"F0103\"", "\"cxbglx\":\"T1\"", "\"sycxbgyy\":\"R2\"",
                "\"sprid\":\"U2\"", "\"spjdid\":\"N2\"", "\"sqsycxlx\":\"1\"", "\"ngryj\":\"拟同意\"", "\"bt\":\"(2024)渝0103民初101号适用程序变更申请\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        // The toast may come after the reply is handled, so it is polled rather than read once.
        Wait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save, the form moves on to the application list.
        Screens.next(form, AjspsqActivity.class);
    }

    @Test
    public void statutoryReasonIsAppliedForWithItsEndDate() {
        // The kind list is keyed to bxh 1049 and has two rows. The later reason request, keyed by
        // parentid, falls through to the default reply, so reason row 0 yields bglx R1.
        BackEnd.reply("getBm[bxh=1049]", "{\"ydbaKey\":{\"bmlist\":[{\"dm\":\"1010490001\",\"dmms\":\"延长\"},{\"dm\":\"1010490002\",\"dmms\":\"扣除\"}]}}");
        BackEnd.reply("saveSxbgsq", OK);
        FdsyActivity form = Screens.start(FdsyActivity.class);
        // Waits until the kind list has loaded before tapping the field that opens it.
        Wait.until(() -> BackEnd.last("getBm") != null);
        form.findViewById(R.id.tvFdsy).performClick();
        // Row 1 is 扣除 1010490002, which becomes lx and lxmc in the save and the text of the reason
        // label.
        PopupWindow kinds = Screens.tapPopup(null, R.id.lv_cyy, 2, 1);
        // tvYc asks for the reasons under the chosen kind, so its getBm request carries that
        // kind's code as parentid.
        form.findViewById(R.id.tvYc).performClick();
        Wait.until(() -> Screens.sent("getBm").contains("\"parentid\":\"1010490002\""));
        assertEquals("扣除", ((TextView) form.findViewById(R.id.reason)).getText().toString());
        PopupWindow reasons = Screens.tapPopup(kinds, R.id.lv_cyy, 2, 0);
        form.findViewById(R.id.tvEndDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 7 is the eighth month; the field shows the date
        // unpadded as 2024-8-2, and jsrq is sent in that form.
        date.updateDate(2024, 7, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "2024-8-2".equals(((TextView) form.findViewById(R.id.tvEndDate)).getText().toString()));
        ((EditText) form.findViewById(R.id.etOther)).setText("鉴定期间");
        ((EditText) form.findViewById(R.id.etSuggestion)).setText("拟同意");
        form.findViewById(R.id.tvSave).performClick();
        // The kind popup is passed on because the reason popup was the last one shown.
        nodeAndApprover(reasons);

        // This save carries the names sprmc and spjdmc, not only the ids.
        String sent = Screens.sent("saveSxbgsq");
        for (String field : new String[]{"\"lx\":\"1010490002\"", "\"lxmc\":\"扣除\"", "\"bglx\":\"R1\"", "\"jsrq\":\"2024-8-2\"",
                "\"qtsm\":\"鉴定期间\"", "\"ngryj\":\"拟同意\"", "\"sprmc\":\"刘庭长\"", "\"spjdmc\":\"庭长审批\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        Wait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.next(form, AjspsqActivity.class);
    }

    @Test
    public void documentApprovalSendsTheDocumentsStillChosen() {
        // Process id for document approval; the form must pass it into getLcNextNodes and into
        // saveWssp as lcid.
        BackEnd.reply("getWsspLcid", "{\"ydbaKey\":{\"lcid\":\"CQ_DSP_SPGL_SP_WSSP\",\"lcmc\":\"文书审批\"}}");
        BackEnd.reply("getLbList[lbtype=ajwsspsqlist]", "{\"ydbaKey\":{\"rows\":["
                + "{\"ajbs\":\"A1\",\"jlid\":\"WS1\",\"xsmc\":\"民事判决书\",\"cjsj\":\"2024-04-28 10:00:00\"},"
                + "{\"ajbs\":\"A1\",\"jlid\":\"WS2\",\"xsmc\":\"民事裁定书\",\"cjsj\":\"2024-04-29 10:00:00\"},"
                + "{\"ajbs\":\"A1\",\"jlid\":\"WS3\",\"xsmc\":\"传票\",\"cjsj\":\"2024-04-30 10:00:00\"}]}}");
        BackEnd.reply("saveWssp", OK);
        WsspsqActivity first = Screens.start(WsspsqActivity.class);
        first.findViewById(R.id.tvSelect).performClick();
        SelectAjwsActivity select = Screens.next(first, SelectAjwsActivity.class);
        ListView docs = select.findViewById(R.id.lvSelectAjws);
        // Ticks all three documents; the untick that follows leaves WS1 and WS3 chosen.
        for (int i = 0; i < 3; i++) ((CheckBox) Screens.row(docs, 3, i).findViewById(R.id.checkBox)).performClick();
        ((CheckBox) Screens.row(docs, 3, 1).findViewById(R.id.checkBox)).performClick(); // 民事裁定书 again: unchosen
        // tvDialog confirms the choice and returns to a fresh WsspsqActivity.
        select.findViewById(R.id.tvDialog).performClick();
        WsspsqActivity form = Screens.next(select, WsspsqActivity.class);
        // Each chosen name is followed by a newline, including the last one.
        assertEquals("民事判决书\n传票\n", ((TextView) form.findViewById(R.id.tvSelect)).getText().toString());
        // The form asks for next nodes only after it has the lcid, so this waits for that request.
        Wait.until(() -> Screens.sent("getLcNextNodes").contains("CQ_DSP_SPGL_SP_WSSP"));
        ((EditText) form.findViewById(R.id.etSuggestion)).setText("拟同意");
        form.findViewById(R.id.tvSave).performClick();
        // null is passed because this form has shown no popup before saving.
        nodeAndApprover(null);

        String sent = Screens.sent("saveWssp");
        // The ids are joined with a comma after each one, so WS1 and WS3 are sent as WS1,WS3, with
        // a trailing comma.
        assertTrue(sent, sent.contains("\"wsjlids\":\"WS1,WS3,\"") && sent.contains("\"lcid\":\"CQ_DSP_SPGL_SP_WSSP\"")
                && sent.contains("\"sprid\":\"U2\"") && sent.contains("\"ngryj\":\"拟同意\""));
    }

    @Test
    public void aSubmittedOpinionIsShownWhenItsEditorReopens() {
        WsspSuggestionActivity editor = Screens.start(WsspSuggestionActivity.class);
        ((EditText) editor.findViewById(R.id.etSuggestion)).setText("拟同意，报庭长审批");
        // Submitting the opinion returns to the application form.
        editor.findViewById(R.id.tvSubmit).performClick();
        Screens.next(editor, WsspsqActivity.class);
        // A new activity instance shows the text, so it must come from stored state rather than
        // from the old view; the FdsySuggestionActivity steps below check the same for that
        // editor.
        WsspSuggestionActivity again = Screens.start(WsspSuggestionActivity.class);
        assertEquals("拟同意，报庭长审批", ((EditText) again.findViewById(R.id.etSuggestion)).getText().toString());

        FdsySuggestionActivity fdsy = Screens.start(FdsySuggestionActivity.class);
        ((EditText) fdsy.findViewById(R.id.etSuggestion)).setText("同意延长");
        fdsy.findViewById(R.id.tvSubmit).performClick();
        Screens.next(fdsy, FdsyActivity.class);
        FdsySuggestionActivity fdsyAgain = Screens.start(FdsySuggestionActivity.class);
        assertEquals("同意延长", ((EditText) fdsyAgain.findViewById(R.id.etSuggestion)).getText().toString());
    }

    @Test
    public void incompleteApplicationsAreNotSent() {
        // Saves with no type or reason chosen, which must stop at a toast.
        SycxbgActivity change = Screens.start(SycxbgActivity.class);
        change.findViewById(R.id.tvSave).performClick();
        assertEquals("程序变更类型以及原因不能为空", ShadowToast.getTextOfLatestToast());
        FdsyActivity reason = Screens.start(FdsyActivity.class);
        // Tapping tvYc before any kind is chosen only shows a toast; it does not request reasons.
        reason.findViewById(R.id.tvYc).performClick();
        assertEquals("请先选择法定事由", ShadowToast.getTextOfLatestToast());
        reason.findViewById(R.id.tvSave).performClick();
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
        WsspsqActivity docs = Screens.start(WsspsqActivity.class);
        docs.findViewById(R.id.tvSave).performClick();
        assertEquals("您还没有选择文书呢", ShadowToast.getTextOfLatestToast());
        // No form reached the approver step, so no getNextUserList request was recorded.
        assertNull(BackEnd.last("getNextUserList"));
    }
}
