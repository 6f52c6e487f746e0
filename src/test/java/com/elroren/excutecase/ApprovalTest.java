/*
 * Exercises the case-closing approval flow on a scripted back end. The pending list opens a detail
 * screen through an Intent carrying spid. The detail screen's save runs a node popup, then an
 * approver popup, then a dialog, and the activity then finishes. The last zxba_jasp_send request
 * is parsed to check the fields it carried. Other tests cover paging of the pending list through
 * its last item, and a detail load whose reply is empty.
 */
package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elroren.excutecase.activity.jasp.JaspListActivity;
import com.elroren.excutecase.activity.jasp.JaspXqActivity;
import com.galbevo.testing.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 结案审批: 待审批列表, 详情, 选节点和审批人后提交 (意见取自意见栏). */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * Depth-first search for the first ListView in a view tree, returning null if there is none.
     * It is used to reach the list inside a dialog's decor view.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Returns the latest popup recorded by the application shadow, or null before any has been
     * shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pendingApprovalIsOpenedAndSubmittedWithTheTypedOpinion() throws Exception {
        // No replies are registered in this test, so the spid, case number, node ids and user id
        // asserted below come from the back end's own replies.
        JaspListActivity list = Robolectric.buildActivity(JaspListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("JASP1", open.getStringExtra("spid"));

        JaspXqActivity a = Robolectric.buildActivity(JaspXqActivity.class, open).setup().get();
        TextView ah = a.findViewById(R.id.tvAh);
        Wait.until(() -> "(2024)渝01执1号".contentEquals(ah.getText()));
        ((EditText) a.findViewById(R.id.etSuggestion)).setText("同意结案");
        a.findViewById(R.id.tvSave).performClick();
        Wait.until(() -> popup() != null && popup().isShowing());
        ListView nodes = popup().getContentView().findViewById(R.id.lv_cyy);
        nodes.performItemClick(nodes.getAdapter().getView(0, null, nodes), 0, 0);
        // Choosing a node sends a request naming getNextUserList. The next wait requires a popup
        // whose lv_cyy is a different list, meaning the approver list has replaced the node list.
        Wait.until(() -> BackEnd.last("zxba_jasp_send").parameters.contains("getNextUserList"));
        Wait.until(() -> popup().getContentView().findViewById(R.id.lv_cyy) != nodes && popup().isShowing());
        ListView users = popup().getContentView().findViewById(R.id.lv_cyy);
        users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);

        // After the approver is picked, a dialog with a list appears. Tapping its first entry
        // submits and finishes the activity.
        Dialog kind = ShadowDialog.getLatestDialog();
        ListView kinds = listIn(kind.getWindow().getDecorView());
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Wait.until(() -> a.isFinishing());
        // spyj is the text typed into etSuggestion. spjdid and sprid come from the first node and
        // first approver picked.
        JSONObject sent = new JSONObject(BackEnd.last("zxba_jasp_send").parameters);
        assertEquals("savesp", sent.getString("busiCode"));
        assertEquals("同意结案", sent.getString("spyj"));
        assertEquals("N2", sent.getString("spjdid"));
        assertEquals("u3", sent.getString("sprid"));
        assertEquals("commitToEnd", sent.getString("nextParamsVal"));
        assertEquals("M20", sent.getString("fydm"));
        assertEquals("N1", sent.getString("currNodeid"));
    }

    @Test
    public void pendingApprovalsLoadTheNextPageAtTheEndOfTheList() {
        // Each page has one row, and both %s are filled with the page number for spid and bt.
        // Total 150 leaves more pages, so the count is one row plus the load-more item at index 1,
        // and tapping that item brings the count to 3.
        String page = "{\"ticket\":\"zx-ticket\",\"parameters\":{\"ydbaKey\":{\"total\":\"150\",\"rows\":[{\"spid\":\"JASP%s\",\"bt\":\"结案审批%s\"}]}}}";
        BackEnd.reply("zxba_jasp_send[page=1]", String.format(page, 1, 1));
        BackEnd.reply("zxba_jasp_send[page=2]", String.format(page, 2, 2));
        JaspListActivity list = Robolectric.buildActivity(JaspListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(1, null, rows).performClick();
        Wait.until(() -> rows.getAdapter().getCount() == 3);
        // Once page 2 is appended, index 1 holds its row, so the started Intent carries JASP2.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("JASP2", shadowOf(list).getNextStartedActivity().getStringExtra("spid"));
    }

    @Test
    public void detailsThatFailToLoadAreReportedAndSaveAsksForNoNode() {
        // An empty object answers getSpxx, which leads to the failure toast. Save must then not
        // ask for getLcNextNodes. String.valueOf keeps a null parameters from throwing.
        BackEnd.reply("zxba_jasp_send[busiCode=getSpxx]", "{}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JaspXqActivity.class)
                .putExtra("spid", "JASP1").putExtra("lcid", "L1").putExtra("ajbs", "AJ1");
        JaspXqActivity a = Robolectric.buildActivity(JaspXqActivity.class, open).setup().get();
        Wait.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tvSave).performClick();
        assertTrue(BackEnd.requests().stream().noneMatch(r -> String.valueOf(r.parameters).contains("getLcNextNodes")));
    }
}
