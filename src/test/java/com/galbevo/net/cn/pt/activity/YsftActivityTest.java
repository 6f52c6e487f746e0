/*
 * Tests the 云上法庭 entry screen `YsftActivity`, in two steps that share one submit button. First,
 * the user picks a role in a dialog and submits an ID number, which sends `verificationCode` with
 * `zjhm` and a role `type`; a successful reply reveals the code layout. Second, submitting the
 * code sends `validateMessageCode` with the id, phone and pqid from the first reply. Success
 * stores `pqid` and `ticket` statically on `YsftLanvilioActivity` and starts the meeting preview.
 * `BackEnd.file` serves a fixed body for each path, and `MeetingFixture` is set up before and torn
 * down after every test.
 */
package com.galbevo.net.cn.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.ys.wsft.YsftLanvilioActivity;
import com.galbevo.testing.Wait;
import com.lanvilio.MeetingFixture;
import com.lanvilio.call.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 云上法庭: a role, an ID number and the texted code lead into the hearing's video meeting. */
@RunWith(RobolectricTestRunner.class)
public class YsftActivityTest {
    static final String CODE_SENT = "{\"result\":1,\"content\":{\"id\":\"I1\",\"phone\":\"13800001111\",\"pqid\":\"PQ1\","
            + "\"dsrmc\":\"张三\",\"dsrid\":\"D1\",\"ajbs\":\"A1\",\"message\":\"发送成功\",\"success\":\"true\"}}";

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        // The meeting SDK is prepared before each test and torn down after it, so no meeting state
        // carries into the next test.
        MeetingFixture.initBehindLicence();
    }

    @After
    public void tearDown() {
        MeetingFixture.tearDown();
    }

    static YsftActivity chooseRole(int role) {
        YsftActivity a = Robolectric.buildActivity(YsftActivity.class).setup().get();
        a.findViewById(R.id.tvSelect).performClick();
        // The role is a radio button inside the dialog the select field opens, so it is found in
        // the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(role).performClick();
        return a;
    }

    static String query(String path) {
        // Returns the first recorded path with this prefix, query string included, or null if no
        // such request was made.
        for (BackEnd.Request r : BackEnd.requests()) if (r.path.startsWith(path)) return r.path;
        return null;
    }

    @Test
    public void partyWithTextedCodeJoinsTheHearing() {
        BackEnd.file("/court-interface/mobile/verificationCode", CODE_SENT.getBytes());
        BackEnd.file("/court-interface/mobile/validateMessageCode", ("{\"result\":1,\"content\":{\"success\":\"true\","
                + "\"password\":\"1\",\"roomNumber\":\"9101\",\"ticket\":\"TK1\",\"userId\":\"U1\"}}").getBytes());
        YsftActivity a = chooseRole(R.id.rb_dsr);
        assertEquals("当事人：", ((TextView) a.findViewById(R.id.tv_card_title)).getText().toString());
        ((EditText) a.findViewById(R.id.edit_card)).setText("500103199001010011");
        a.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> a.findViewById(R.id.ll_verfication_layout).getVisibility() == View.VISIBLE);
        // For the party role, the ID number and type 1 are sent as the query.
        assertEquals("/court-interface/mobile/verificationCode?zjhm=500103199001010011&type=1",
                query("/court-interface/mobile/verificationCode"));
        assertEquals("验证码已发至:13800001111", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.edit_code)).setText("2468");
        // The same button now validates the code, because the code layout is visible.
        a.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("/court-interface/mobile/validateMessageCode?code=2468&id=I1&phone=13800001111&pqid=PQ1",
                query("/court-interface/mobile/validateMessageCode"));
        assertEquals("PQ1", YsftLanvilioActivity.pqid);
        assertEquals("TK1", YsftLanvilioActivity.ticket);
        // The flow is expected to reach the meeting's preview screen.
        MeetingFixture.next(PreviewActivity.class);
    }

    @Test
    public void anUnreadableCodeCheckReplyIsShown() {
        BackEnd.file("/court-interface/mobile/verificationCode", CODE_SENT.getBytes());
        // An HTML body in place of JSON drives the parse-failure path.
        BackEnd.file("/court-interface/mobile/validateMessageCode", "<html>502 Bad Gateway</html>".getBytes());
        YsftActivity a = chooseRole(R.id.rb_dsr);
        ((EditText) a.findViewById(R.id.edit_card)).setText("500103199001010011");
        a.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> a.findViewById(R.id.ll_verfication_layout).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.edit_code)).setText("2468");
        a.findViewById(R.id.tv_submit).performClick();
        // The failure is expected to show only as a toast.
        Wait.until(() -> "解析服务器响应失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eachRoleAsksForItsCodeTypeAndAWrongCodeIsShown() {
        BackEnd.file("/court-interface/mobile/verificationCode", "{\"result\":0,\"message\":\"未查询到排期\"}".getBytes());
        // Each pair is a role button and the code type it should send: 3, 3, 2 and 4. The party
        // test above covers type 1.
        int[][] roles = {{R.id.rb_zr, 3}, {R.id.rb_ls, 3}, {R.id.rb_zzjg, 2}, {R.id.rb_jdy, 4}};
        for (int[] role : roles) {
            // Resetting clears the last role's recorded request, so `query` sees only this role's
            // request; the reply is registered again after the reset.
            BackEnd.reset();
            BackEnd.file("/court-interface/mobile/verificationCode", "{\"result\":0,\"message\":\"未查询到排期\"}".getBytes());
            YsftActivity a = chooseRole(role[0]);
            ((EditText) a.findViewById(R.id.edit_card)).setText("X1");
            a.findViewById(R.id.tv_submit).performClick();
            // On `result` 0, the reply's `message` is expected as a toast.
            Wait.until(() -> "未查询到排期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(query("/court-interface/mobile/verificationCode"),
                    query("/court-interface/mobile/verificationCode").endsWith("&type=" + role[1]));
            // After a failed lookup, the code layout is expected to stay hidden.
            assertEquals(View.GONE, a.findViewById(R.id.ll_verfication_layout).getVisibility());
            // Toasts are cleared so the next role's wait cannot match this role's toast.
            ShadowToast.reset();
        }
    }
}
