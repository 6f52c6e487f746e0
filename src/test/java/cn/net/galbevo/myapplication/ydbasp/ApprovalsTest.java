/*
 * Robolectric tests for the approver's side. The waiting list holds one request, SP1; tapping it
 * fetches getSpxx and opens the screen that matches the process and kind in that reply. request
 * builds that reply, open goes from the list to the expected screen, and decide writes an opinion,
 * picks a node, an approver where needed and a decision, then returns the savesp body. The tests
 * check the case fields each screen shows and the decision fields that are sent.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.activity.DspActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DspFdsyspKc;
import cn.net.galbevo.myapplication.ydbasp.activity.DspFdsyspYc;
import cn.net.galbevo.myapplication.ydbasp.activity.DspSycxbgsp;
import cn.net.galbevo.myapplication.ydbasp.activity.DspWsSp;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Reached;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.server.BackEnd;

/** 待审批: a request is opened on the screen of its kind, shows its case and opinions, and is decided. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // One waiting request: total 1 and the single row that open taps.
        BackEnd.reply("getLbList[lbtype=spdsplist]", "{\"ydbaKey\":{\"total\":\"1\",\"rows\":[{\"spid\":\"SP1\",\"ajbs\":\"A1\","
                + "\"lcid\":\"L1\",\"bt\":\"待审的申请\",\"sqrmc\":\"陈法官\",\"sqrq\":\"2024-05-01\"}]}}");
        BackEnd.reply("getLcNextNodes", "{\"ydbaKey\":{\"nextncodes\":[{\"nodeid\":\"N2\",\"nodename\":\"庭长审批\"},{\"nodeid\":\"CQ_NGR\",\"nodename\":\"退回拟稿人\"}]}}");
        // There is only one approver here, so decide picks row 0 of a one-row popup.
        BackEnd.reply("getNextUserList", "{\"ydbaKey\":{\"userlist\":[{\"userid\":\"U2\",\"username\":\"刘庭长\"}]}}");
        BackEnd.reply("savesp", ApplicationFormsTest.OK);
    }

    /** The getSpxx reply of a request of process lcmc, with the extra members given. */
    static String request(String lcmc, String extra) {
        // extra is appended after spyjlist inside ydbaKey, so callers start it with a comma and
        // add the member for their kind (cxbgxx, yckcsxxx or wslist). sqr U1 陈法官 is what a return
        // to the drafter sends.
        return "{\"ydbaKey\":{\"spxx\":{\"bt\":\"申请\",\"lcmc\":\"" + lcmc + "\",\"lcid\":\"L1\",\"spjdid\":\"N1\",\"spjdmc\":\"庭长审批\","
                + "\"sqr\":\"U1\",\"sqrmc\":\"陈法官\"},\"ajxx\":{\"ahqc\":\"(2024)渝0103民初101号\",\"laaymc\":\"买卖合同纠纷\",\"larq\":\"2024-03-01\","
                + "\"dyyg\":\"张三\",\"dybg\":\"李四\",\"sycxmc\":\"简易程序\"},\"dblbxx\":{\"nodeid\":\"N1\",\"nodename\":\"庭长审批\","
                + "\"fsnodename\":\"院长审批\",\"lcid\":\"L1\"},\"spyjlist\":[{\"nodename\":\"拟稿\",\"sprmc\":\"陈法官\",\"spid\":\"SP1\","
                + "\"sprq\":\"2024-05-01\",\"spyj\":\"<p>请审批</p>\"}]" + extra + "}}";
    }

    /** Opens the one waiting request from the list; it must open on the screen cls. */
    static <T extends Activity> T open(String spxx, Class<T> cls) {
        // The reply is set before the list opens, so the tap's request is answered with it.
        BackEnd.reply("getSpxx", spxx);
        DspActivity list = Screens.start(DspActivity.class);
        Screens.tap(list.findViewById(R.id.lv_dsp), 1, 0);
        // The tap must send the row's spid.
        assertTrue(Screens.sent("getSpxx").contains("\"spid\":\"SP1\""));
        // The screen starts only after the reply arrives, so this waits before reading the next
        // started activity.
        Wait.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        return Screens.next(list, cls);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Goes to node (0: 庭长审批, whose approver is then picked; 1: back to the drafter) and decides. */
    static String decide(Activity a, int node, int decision) {
        ((EditText) a.findViewById(R.id.etSuggestion)).setText("同意");
        // Waits until the next nodes have loaded, and records the latest popup so the node popup
        // opened by Save can be told apart from it.
        Wait.until(() -> BackEnd.last("getLcNextNodes") != null);
        PopupWindow before = Screens.latestPopup();
        a.findViewById(R.id.tvSave).performClick();
        PopupWindow nodes = Screens.tapPopup(before, R.id.lv_cyy, 2, node);
        // Only node 0 needs an approver. Node 1 returns the request to its drafter, whose id comes
        // from the request's sqr.
        if (node == 0) Screens.tapPopup(nodes, R.id.lv_cyy, 1, 0);
        // There are four decisions, traced from the tests: 0 sends commitToEnd, 1
        // commitToContinue, 2 backToUpdate and 3 backToEnd as nextParamsVal.
        Screens.tapDialog(4, decision);
        // The body is read before the screen returns to the list.
        String sent = Screens.sent("savesp");
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Screens.next(a, DspActivity.class);
        return sent;
    }

    @Test
    public void procedureChangeShowsItsOpinionsAndGoesOn() {
        DspSycxbgsp a = open(request("适用程序变更审批", ",\"cxbgxx\":{\"cxbglxmc\":\"简易程序转普通程序\",\"jyzptyymc\":\"案情复杂\"}"), DspSycxbgsp.class);
        // The title is the case's ahqc followed by the process name lcmc.
        assertEquals("(2024)渝0103民初101号适用程序变更审批", text(a, R.id.tvTitle));
        assertEquals("简易程序转普通程序", text(a, R.id.tvCxbglx));
        // tvSpjdmc shows dblbxx's fsnodename 院长审批, not spxx's spjdmc 庭长审批.
        assertEquals("院长审批", text(a, R.id.tvSpjdmc));
        a.findViewById(R.id.tvSuggestion).performClick();
        // tvSuggestion opens a dialog, and the first ListView in its window lists the opinions
        // from spyjlist.
        ListView opinions = Screens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        assertTrue(Screens.texts(Screens.row(opinions, 1, 0)).contains("请审批"));

        String sent = decide(a, 0, 1);
        // spjdid N2 and sprid U2 come from the picks, while currNodeid N1 is the request's current
        // node.
        for (String field : new String[]{"\"spid\":\"SP1\"", "\"spjdid\":\"N2\"", "\"sprid\":\"U2\"", "\"currNodeid\":\"N1\"",
                "\"nextParamsVal\":\"commitToContinue\"", "\"spyj\":\"同意\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
    }

    @Test
    public void extensionShowsItsDatesAndGoesBackToItsDrafter() {
        // lxmc 延长 must open DspFdsyspYc.
        DspFdsyspYc a = open(request("法定事由审批", ",\"yckcsxxx\":{\"lxmc\":\"延长\",\"bglxmc\":\"鉴定\",\"qsrq\":\"2024-05-02\",\"jsrq\":\"2024-08-02\"}"),
                DspFdsyspYc.class);
        assertEquals("买卖合同纠纷", text(a, R.id.tvLaay));
        // tvSqrq shows yckcsxxx's qsrq, not the opinion's sprq or the list's sqrq.
        assertEquals("2024-05-02", text(a, R.id.tvSqrq));
        assertEquals("2024-08-02", text(a, R.id.tvJsrq));
        String sent = decide(a, 1, 2);
        // Returning to the drafter sends the request's sqr and sqrmc as the approver.
        assertTrue(sent, sent.contains("\"sprid\":\"U1\"") && sent.contains("\"sprmc\":\"陈法官\"")
                && sent.contains("\"nextParamsVal\":\"backToUpdate\""));
    }

    @Test
    public void anExtensionIsDecidedOverHttpsAsTheListIsAsked() {
        // Records the addresses reached while a whole open-and-decide runs; they must include the
        // service over HTTPS and never the same host over plain HTTP.
        String asked = Reached.during(() -> decide(open(request("法定事由审批", ",\"yckcsxxx\":{\"lxmc\":\"延长\"}"), DspFdsyspYc.class), 1, 2)).toString();
        assertTrue(asked, asked.contains("https://www.court-service.example/") && !asked.contains("http://www.court-service.example/"));
    }

    @Test
    public void deductionIsApprovedToTheEnd() {
        // lxmc 扣除 must open DspFdsyspKc, whose tvKc shows bglxmc.
        DspFdsyspKc a = open(request("法定事由审批", ",\"yckcsxxx\":{\"lxmc\":\"扣除\",\"bglxmc\":\"鉴定期间\",\"qsrq\":\"2024-05-02\",\"jsrq\":\"2024-06-02\"}"),
                DspFdsyspKc.class);
        assertEquals("买卖合同纠纷", text(a, R.id.tvLaay));
        assertEquals("2024-05-02", text(a, R.id.tvSqrq));
        assertEquals("鉴定期间", text(a, R.id.tvKc));
        String sent = decide(a, 0, 0);
        assertTrue(sent, sent.contains("\"nextParamsVal\":\"commitToEnd\"") && sent.contains("\"sprid\":\"U2\""));
    }

    @Test
    public void documentApprovalOpensTheDownloadedDocument() throws Exception {
        DspWsSp a = open(request("文书审批", ",\"wslist\":[{\"wjlj\":\"2024/ws1.pdf\",\"xsmc\":\"民事判决书\"}]"), DspWsSp.class);
        byte[] pdf = "%PDF-1.4 民事判决书".getBytes("UTF-8");
        // The document is served at /ftp_file/ followed by its wjlj.
        BackEnd.file("/ftp_file/2024/ws1.pdf", pdf);
        a.findViewById(R.id.tvWsDz).performClick();
        // tvWsDz opens a one-row list of documents; picking row 0 downloads that document and
        // opens it.
        Screens.tapDialog(1, 0);
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer receives a FileProvider content URI for a fixed file name under ydba/ajws,
        // not the document's own name.
        assertEquals("content://com.galbevo.net.cn.pt.fileprovider/external/ydba/ajws/wssw.pdf", view.getData().toString());
        // The bytes on disk must equal the served bytes.
        assertArrayEquals(pdf, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ydba/ajws/wssw.pdf").toPath()));

        String sent = decide(a, 0, 3);
        assertTrue(sent, sent.contains("\"nextParamsVal\":\"backToEnd\""));
    }

    @Test
    public void aRequestWithoutOpinionsStillOpensOnItsScreen() {
        String none = "\"spyjlist\":[]";
        // The non-greedy pattern stops at the first ], which ends the opinion list because the
        // list holds no nested arrays; the list is then swapped for an empty one.
        String opinions = "\"spyjlist\":\\[.*?\\]";
        DspSycxbgsp change = open(request("适用程序变更审批", ",\"cxbgxx\":{\"cxbglxmc\":\"简易程序转普通程序\"}").replaceFirst(opinions, none),
                DspSycxbgsp.class);
        assertEquals("简易程序转普通程序", text(change, R.id.tvCxbglx));
        // The screen is not read further; open itself checks that the request lands on
        // DspFdsyspKc.
        open(request("法定事由审批", ",\"yckcsxxx\":{\"lxmc\":\"扣除\",\"bglxmc\":\"鉴定期间\"}").replaceFirst(opinions, none), DspFdsyspKc.class);
        open(request("文书审批", ",\"wslist\":[{\"wjlj\":\"2024/ws1.pdf\",\"xsmc\":\"民事判决书\"}]").replaceFirst(opinions, none), DspWsSp.class);
    }
}
