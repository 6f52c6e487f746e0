/*
 * Drives the car-use request's approval screens under Robolectric against a canned back end. Each
 * test registers replies by action name with BackEnd.reply or BackEnd.file before the build or tap
 * that triggers that request. It then opens a screen with an Intent and taps through its lists and
 * popups with the Office helpers, waiting with Wait.until for each asynchronous load. Finally it
 * reads back what was sent with Office.sent and which activity was started. The static fields
 * JdSpdActivity.jdlistactivity and titlestr are shared across tests, so each commit test sets them
 * first, because they decide whether a commit opens a list screen or closes the screen.
 */
package com.galbevo.ycsqydbg.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.Office;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.activity.YcsqListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

    /**
     * Office.login runs before every test, so whatever session it sets up is in place before any
     * screen is built.
     */
    @Before
    public void login() {
        Office.login();
    }

    /**
     * Holds the extras JdSpdActivity reads for one workflow step. The tests check some of them
     * later: primaryId "s9" comes back as the primaryId of ydbg_nextStepPage, and userId "u0001"
     * comes back as taskPerson.personCode in the commit. startFlow is the string "true", not a
     * boolean.
     */
    private static Intent nextStep() {
        return new Intent().putExtra("processInstanceId", "p9").putExtra("currentTaskId", "t9")
                .putExtra("flowCode", "OA_FLOW_CLGL_YCSQ").putExtra("primaryId", "s9").putExtra("moduleCode", "OA_FUN_CLGL")
                .putExtra("nodeId", "OA_CLGL_YCSQ_NGR").putExtra("userId", "u0001").putExtra("userName", "张明")
                .putExtra("fydm", "M00").putExtra("spdcode", "OA_SPD_CLGL_YCSQ").putExtra("startFlow", "true");
    }

    @Test
    public void nextStepChoosesItsRouteAndPersonAndCommits() {
        // These statics decide what happens after a successful commit: the screen starts the named
        // class with titlestr as its "title" extra, which the last two asserts check.
        JdSpdActivity.jdlistactivity = YcsqListActivity.class.getName();
        JdSpdActivity.titlestr = "用车申请";
        // Offers exactly one route, of type userTask with dealPerson '1', so the route list has
        // one row and choosing it leads on to a person picker.
        BackEnd.reply("ydbg_nextStepPage", Office.json("{'data':{'processInstanceId':'p9','spdid':'s9','nextTask_sequenceFlow':["
                + "{'nextTaskKey':'OA_CLGL_YCSQ_BMSP','nextTaskName':'部门审批','nextTaskShowName':'部门审批','nextTaskType':'userTask',"
                + "'nextLine':'line1','dealPerson':'1'}]}}"));
        // Two candidates from the same court; the chosen one is sent as court code, underscore,
        // id, so picking u0003 gives "M00_u0003".
        BackEnd.reply("ydbg_nextStepQueryUser", Office.json("{'data':[{'id':'u0002','fullname':'李强','courtCode':'M00'},"
                + "{'id':'u0003','fullname':'王芳','courtCode':'M00'}]}"));
        BackEnd.reply("ydbg_commitTask", Office.json("{'status':'success'}"));
        JdSpdActivity next = Robolectric.buildActivity(JdSpdActivity.class, nextStep()).setup().get();
        RecyclerView routes = next.findViewById(R.id.single);
        // The adapter is only set once the nextStepPage reply has been handled, so waiting for it
        // also means the request was sent before its primaryId is checked.
        Wait.until(() -> routes.getAdapter() != null);
        assertEquals("s9", Office.sent("ydbg_nextStepPage", "primaryId"));

        // Tapping the lc child of row 0 chooses the route and opens the person popup, which the
        // next wait looks for.
        Office.tap(routes, 0, R.id.lc);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView candidates = people.getContentView().findViewById(R.id.view);
        // The candidate list fills asynchronously; tapping before both rows exist would hit a
        // missing position.
        Wait.until(() -> candidates.getAdapter() != null && candidates.getAdapter().getItemCount() == 2);
        // Picks the second candidate (index 1), then tijiao confirms the popup and tvSave commits
        // the step.
        Office.tap(candidates, 1, 0);
        people.getContentView().findViewById(R.id.tijiao).performClick();
        next.findViewById(R.id.tvSave).performClick();
        // A successful commit ends by starting the list screen, so its Intent marks that the
        // commit request is done.
        Wait.until(() -> shadowOf(next).peekNextStartedActivity() != null);

        JsonObject task = new Gson().fromJson(Office.sent("ydbg_commitTask", "taskInstance"), JsonObject.class);
        JsonObject person = task.getAsJsonArray("nextTaskPersonModel").get(0).getAsJsonObject();
        assertEquals("M00_u0003", person.get("nextPersonCode").getAsString());
        assertEquals("王芳", person.get("nextPersonName").getAsString());
        // Route keys are sent with a trailing comma, so a single chosen route gives
        // "OA_CLGL_YCSQ_BMSP,".
        assertEquals("OA_CLGL_YCSQ_BMSP,", task.get("nextTaskKey").getAsString());
        assertEquals("u0001", task.getAsJsonObject("taskPerson").get("personCode").getAsString());
        // getNextStartedActivity takes the Intent off the queue that peekNextStartedActivity only
        // looked at above.
        Intent list = shadowOf(next).getNextStartedActivity();
        assertEquals(YcsqListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("用车申请", list.getStringExtra("title"));
    }

    @Test
    public void personUncheckedOnASecondLookIsNotSent() {
        JdSpdActivity.jdlistactivity = null;
        BackEnd.reply("ydbg_nextStepPage", Office.json("{'data':{'processInstanceId':'p9','spdid':'s9','nextTask_sequenceFlow':["
                + "{'nextTaskKey':'OA_CLGL_YCSQ_BMSP','nextTaskName':'部门审批','nextTaskShowName':'部门审批','nextTaskType':'claimTask',"
                + "'nextLine':'line1','dealPerson':'1'}]}}"));
        BackEnd.reply("ydbg_nextStepQueryUser", Office.json("{'data':[{'id':'u0002','fullname':'李强','courtCode':'M00'},"
                + "{'id':'u0003','fullname':'王芳','courtCode':'M00'}]}"));
        BackEnd.reply("ydbg_commitTask", Office.json("{'status':'success'}"));
        JdSpdActivity next = Robolectric.buildActivity(JdSpdActivity.class, nextStep()).setup().get();
        RecyclerView routes = next.findViewById(R.id.single);
        Wait.until(() -> routes.getAdapter() != null);
        // On look 1 both candidates are ticked; on look 2 only the first row is tapped again, so
        // only u0003 stays selected.
        for (int look = 1; look <= 2; look++) {
            Office.tap(routes, 0, R.id.lc);
            // Each look waits on the newest popup's list, since every tap on the route opens a
            // fresh popup with its own adapter.
            Wait.until(() -> ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.view)).getAdapter().getItemCount() == 2);
            View people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Office.tap(people.findViewById(R.id.view), 0, 0); // 李强 checked, then unchecked on the second look
            if (look == 1) {
                Office.tap(people.findViewById(R.id.view), 1, 0);
            }
            people.findViewById(R.id.tijiao).performClick();
        }
        next.findViewById(R.id.tvSave).performClick();
        // jdlistactivity is null here, so no list screen is started; the wait is on the commit
        // request itself instead.
        Wait.until(() -> BackEnd.last("ydbg_commitTask") != null);
        JsonObject task = new Gson().fromJson(Office.sent("ydbg_commitTask", "taskInstance"), JsonObject.class);
        // The unticked candidate is missing, so the kept one is first in nextTaskPersonModel.
        assertEquals("M00_u0003", task.getAsJsonArray("nextTaskPersonModel").get(0).getAsJsonObject().get("nextPersonCode").getAsString());
    }

    @Test
    public void commitWithoutTheOfficeMenuClosesTheScreen() {
        JdSpdActivity.jdlistactivity = null;
        BackEnd.reply("ydbg_nextStepPage", Office.json("{'data':{'spdid':'s9','nextTask_sequenceFlow':["
                + "{'nextTaskKey':'end','nextTaskName':'结束','nextTaskShowName':'结束','nextTaskType':'end','nextLine':'l9'}]}}"));
        BackEnd.reply("ydbg_commitTask", Office.json("{'status':'success'}"));
        JdSpdActivity next = Robolectric.buildActivity(JdSpdActivity.class, nextStep()).setup().get();
        RecyclerView routes = next.findViewById(R.id.single);
        Wait.until(() -> routes.getAdapter() != null);
        // Choosing the end route opens no person popup, so save follows straight away.
        Office.tap(routes, 0, R.id.lc);
        next.findViewById(R.id.tvSave).performClick();
        Wait.until(next::isFinishing);
        JsonObject task = new Gson().fromJson(Office.sent("ydbg_commitTask", "taskInstance"), JsonObject.class);
        // For the end route, the commit carries gd 1 and sfjsjd true.
        assertEquals(1, task.get("gd").getAsInt());
        assertTrue(task.get("sfjsjd").getAsBoolean());
    }

    @Test
    public void opinionIsWrittenSignedAndSavedBeforeTheNextStep() {
        // The detail reply has nodeModel sftxspyj 1 and one empty opinion entry for u0002 at this
        // node; the screen's title comes from model.nodeName.
        BackEnd.reply("ydbg_inDetialSpdPage", Office.json("{'data':{'spdid':'s9','taskId':'t10','user':{'fydm':'M00','userId':'u0002'},"
                + "'nodeModel':{'sftxspyj':1,'nodeid':'OA_CLGL_YCSQ_BMSP'},'spdModel':{'spyjType':1},"
                + "'model':{'nodeId':'OA_CLGL_YCSQ_BMSP','nodeName':'部门审批','spdCode':'OA_SPD_CLGL_YCSQ'},'spdDataJson':[],"
                + "'flowNodeList':[{'nodeid':'OA_CLGL_YCSQ_BMSP','sort':1,'spyjList':[{'spyj':'','spyjStatus':0,'createUserId':'u0002'}]}]}}"));
        // This reply goes through Office.dataAsText rather than Office.json. Its fields reappear
        // as extras of the next step, for example spyjId "y10".
        BackEnd.reply("ydbg_editSaveSpd", Office.dataAsText("{'status':'success','processInstancesId':'p9','taskId':'t10',"
                + "'flowCode':'OA_FLOW_CLGL_YCSQ','primaryId':'s9','moduleCode':'OA_FUN_CLGL','nodeId':'OA_CLGL_YCSQ_BMSP',"
                + "'userId':'u0002','userName':'李强','deptNo':'0101','fydm':'M00','dbid':'db10','spyjId':'y10'}"));
        Intent intent = new Intent().putExtra("id", "s9").putExtra("modulecode", "OA_FUN_CLGL").putExtra("taskid", "t10")
                .putExtra("nodeid", "OA_CLGL_YCSQ_BMSP");
        SpyjSpdActivity opinion = Robolectric.buildActivity(SpyjSpdActivity.class, intent).setup().get();
        TextView title = opinion.findViewById(R.id.titlename);
        Wait.until(() -> "部门审批".contentEquals(title.getText()));

        // These replies are only requested by the tvcyr and tvsxq taps below, so registering them
        // after the screen has loaded is enough.
        BackEnd.reply("ydbg_getUserCyy", Office.json("{'data':[{'content':'同意'}]}"));
        BackEnd.reply("ydbg_XptzSelect", Office.json("{'data':[{'text':'签名','val':'q1','code':'http://portal.example/ydbgs/sign/u0002.png'}]}"));
        opinion.findViewById(R.id.tvcyr).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Taps the imageview of the first common phrase in its popup, which puts that phrase into
        // the opinion.
        Office.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recylerview), 0, R.id.imageview);
        opinion.findViewById(R.id.tvsxq).performClick();
        // The signature popup opens only after the XptzSelect reply, so the wait needs both the
        // request and a showing popup.
        Wait.until(() -> BackEnd.last("ydbg_XptzSelect") != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The signature query is sent with selectid "10".
        assertEquals("10", Office.sent("ydbg_XptzSelect", "selectid"));
        // Picks the single signature row, whose code is the image address expected in the saved
        // opinion.
        Office.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recylerview), 0, R.id.imageview);
        opinion.findViewById(R.id.tvdzq).performClick();
        // Next saves the opinion with ydbg_editSaveSpd and, on success, starts JdSpdActivity.
        opinion.findViewById(R.id.next).performClick();
        Wait.until(() -> shadowOf(opinion).peekNextStartedActivity() != null);
        String spyj = new Gson().fromJson(Office.sent("ydbg_editSaveSpd", "spyjModel"), JsonObject.class).get("spyj").getAsString();
        // Rendering the HTML checks the visible words, while the raw string is checked for the
        // bold tag and the img src built from the signature's code.
        String shown = Html.fromHtml(spyj, Html.FROM_HTML_MODE_LEGACY).toString();
        assertTrue(spyj, shown.contains("同意") && shown.contains("张明") && spyj.contains("<b>")
                && spyj.contains("src=\"http://portal.example/ydbgs/sign/u0002.png\""));
        Intent next = shadowOf(opinion).getNextStartedActivity();
        assertEquals(JdSpdActivity.class.getName(), next.getComponent().getClassName());
        // The step opened after saving an opinion has startFlow "false", unlike nextStep()'s
        // "true", and carries the spyjId from the save reply.
        assertEquals("false", next.getStringExtra("startFlow"));
        assertEquals("y10", next.getStringExtra("spyjId"));
    }

    @Test
    public void addressDialogOpensAndAsksToAdd() {
        // A one-element array lets the lambda record the callback, since a captured local must be
        // effectively final.
        boolean[] asked = {false};
        SelecteDialog dialog = new SelecteDialog(Robolectric.buildActivity(Activity.class).setup().get()).setOnClickBottomListener(() -> asked[0] = true);
        dialog.show();
        dialog.findViewById(R.id.btnAddAddress).performClick();
        assertTrue(asked[0]);
    }

    @Test
    public void documentBodyDownloadsAndOpensAsPdf() throws Exception {
        BackEnd.reply("ydbg_findWsFileBySpId", Office.json("{'data':{'pdflj':'/ws/2026/s9.pdf','keyFile':'k9'}}"));
        byte[] pdf = "%PDF-1.4 body".getBytes("UTF-8");
        BackEnd.file("ydbg_getWsFileOtputStream", pdf);
        Map<String, String> map = new HashMap<>();
        map.put("spdid", "s9");
        new CommonToJump().zw(RuntimeEnvironment.getApplication(), ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // The download request's filePath is the pdflj from the first reply, proving the two calls
        // are chained.
        assertEquals("/ws/2026/s9.pdf", Office.sent("ydbg_getWsFileOtputStream", "filePath"));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfShowActivity.class.getName(), shown.getComponent().getClassName());
        // The viewer gets a content: Uri rather than a file: path.
        assertEquals("content", ((Uri) shown.getParcelableExtra("uri")).getScheme());
        // The file is saved under the fixed name jfyj/xxx.pdf in the app's external files dir,
        // whatever the server path's file name.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "/jfyj/xxx.pdf");
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
        // Building the viewer with that Intent checks it starts with the given Uri without
        // throwing.
        Robolectric.buildActivity(PdfShowActivity.class, shown).setup();
    }

    @Test
    public void attachmentDownloadsAndOpensInItsViewer() throws Exception {
        BackEnd.reply("ydbg_queryClxxList", Office.json("{'data':[{'wjmc':'用车说明.doc','wjdz':'/fj/s9/1.doc','keyFile':'k1','scsj':'2026-12-01 09:00:00'}]}"));
        byte[] doc = "word body".getBytes("UTF-8");
        BackEnd.file("ydbg_downloadFile", doc);
        FjspdActivity attachments = Robolectric.buildActivity(FjspdActivity.class, new Intent().putExtra("spdid", "s9")).setup().get();
        ListView files = attachments.findViewById(R.id.listview);
        Wait.until(() -> Office.rows(files) == 1);
        assertEquals("s9", Office.sent("ydbg_queryClxxList", "spdid"));

        // Passes a real row view, built by the adapter, to the item click.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Wait.until(() -> shadowOf(attachments).peekNextStartedActivity() != null);
        assertEquals("/fj/s9/1.doc", Office.sent("ydbg_downloadFile", "httpPath"));
        Intent view = shadowOf(attachments).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "/jfyj/用车说明.doc");
        assertArrayEquals(doc, Files.readAllBytes(saved.toPath()));
    }
}
