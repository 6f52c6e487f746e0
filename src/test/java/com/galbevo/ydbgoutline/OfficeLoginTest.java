/*
 * Tests the office sign-in. The court picker stores its choice in the "fymc" prefs, and the login
 * posts fydm, loginname and password to ydbg_login_bs, storing the user and ticket on success. A
 * password failing the local rule first shows UpdatePasswordDialog. The change screen saves the
 * new password and signs in again. SplashActivity checks the app version and auto-logs in with
 * saved credentials for up to fifteen days. The static MyHttpDataHelp.ticket is cleared before
 * each test because it keeps its value between tests.
 */
package com.galbevo.ydbgoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;
import com.galbevo.ydbgoutline.avtivity.SelectLoginActivity;
import com.galbevo.ydbgoutline.avtivity.SplashActivity;
import com.galbevo.ydbgoutline.avtivity.UpdatePasswordActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;
import com.galbevo.ydbgoutline.user.UseCarApplySelectCourtActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.BackEnd;

/** 移动办公 sign-in: the court picker, the login, the password rule, the password change and the start's auto-login. */
@RunWith(RobolectricTestRunner.class)
public class OfficeLoginTest {
    /**
     * A successful login reply with ticket "T-9". Its user's courtCode is M00, while the first
     * test picks M20, which shows the stored fydm comes from the reply and the sent one from the
     * pick.
     */
    static final String LOGIN = "{\"login\":{\"success\":\"true\",\"ticket\":\"T-9\",\"user\":{\"fullname\":\"张明\","
            + "\"fymc\":\"高级人民法院\",\"departname\":\"办公室\",\"courtCode\":\"M00\",\"id\":\"u1\",\"sjid\":\"sj1\"}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // Without this, a "T-9" left by an earlier test would let the ticket asserts pass without
        // a login.
        MyHttpDataHelp.ticket = "";
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so repeated calls give the following
     * start or null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fills the user name field, which is an EditText here, and the password, then clicks login
     * without waiting; callers wait on the outcome they expect.
     */
    private UseCarApplyLoginActivity signIn(String password) {
        UseCarApplyLoginActivity a = Robolectric.setupActivity(UseCarApplyLoginActivity.class);
        ((EditText) a.findViewById(R.id.tvSelectUser)).setText("zhangming");
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    @Test
    public void courtPickedThenLoginStoresTheUserAndTicketAndOpensTheMenu() throws Exception {
        BackEnd.reply("ydbg_select_fydm", "{\"selectFy\":{\"fylist\":[{\"cDm\":\"M00\",\"cDmms\":\"高级人民法院\"},"
                + "{\"cDm\":\"M20\",\"cDmms\":\"第一中级人民法院\"}]}}");
        BackEnd.reply("ydbg_login_bs", LOGIN);
        UseCarApplyLoginActivity login = Robolectric.setupActivity(UseCarApplyLoginActivity.class);
        login.findViewById(R.id.tvSelectCourt).performClick();
        assertEquals(UseCarApplySelectCourtActivity.class.getName(), next(login).getComponent().getClassName());

        UseCarApplySelectCourtActivity pick = Robolectric.setupActivity(UseCarApplySelectCourtActivity.class);
        ListView lv = pick.findViewById(R.id.lvSelectCourt);
        Wait.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Picks row 1, so "M20" is stored in the "fymc" prefs before the login screen returns.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals("M20", prefs("fymc").getString("fydm", ""));
        assertEquals(UseCarApplyLoginActivity.class.getName(), next(pick).getComponent().getClassName());

        UseCarApplyLoginActivity a = signIn("Court2024");
        assertEquals("第一中级人民法院", ((TextView) a.findViewById(R.id.tvSelectCourt)).getText().toString());
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainYdbgActivity.class.getName(), next(a).getComponent().getClassName());
        JSONObject sent = new JSONObject(BackEnd.last("ydbg_login_bs").parameters);
        assertEquals("M20", sent.getString("fydm"));
        assertEquals("zhangming", sent.getString("loginname"));
        assertEquals("Court2024", sent.getString("password"));
        assertEquals("T-9", MyHttpDataHelp.ticket);
        SharedPreferences info = prefs("basicInfo");
        assertEquals("张明", info.getString("name", ""));
        assertEquals("M00", info.getString("fydm", ""));
        assertEquals("T-9", info.getString("ticket", ""));
        assertEquals("sj1", info.getString("sjid", ""));
        // firstTimeRecord is today's date as yyyy-MM-dd; the splash tests base auto-login on it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), info.getString("firstTimeRecord", ""));
    }

    @Test
    public void weakPasswordsAskForAChangeFirst() {
        BackEnd.reply("ydbg_login_bs", LOGIN);
        // Both fail the rule that "Court2024" passes: one is only three characters, the other has
        // no capital letter.
        for (String weak : new String[]{"Ab1", "court2024"}) {
            UseCarApplyLoginActivity a = signIn(weak);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdatePasswordDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // The login request succeeds, but the menu is held back until the password is changed.
            assertNull(shadowOf(a).peekNextStartedActivity());
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(com.galbevo.ycsqydbg.R.id.btnConfirm).performClick();
            Intent i = next(a);
            assertEquals(UpdatePasswordActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("u1", i.getStringExtra("id"));
            // Dismissed so the next round's wait needs a newly shown dialog.
            d.dismiss();
        }
    }

    @Test
    public void refusedLoginSaysSoAndStays() {
        BackEnd.reply("ydbg_login_bs", "{\"login\":{\"success\":\"false\"}}");
        UseCarApplyLoginActivity a = signIn("Court2024");
        Wait.until(() -> BackEnd.last("ydbg_login_bs") != null && ShadowToast.getLatestToast() != null);
        assertEquals("您的账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // A refused login leaves no ticket in basicInfo.
        assertEquals("", prefs("basicInfo").getString("ticket", ""));
    }

    @Test
    public void passwordChangeSavesItAndSignsInAgain() throws Exception {
        // The change screen reads id for the userid it sends, and fydm and username for the
        // sign-in that follows.
        prefs("basicInfo").edit().putString("id", "u1").putString("fydm", "M00").putString("username", "zhangming").commit();
        BackEnd.reply("ydbg_update_user_password", "{\"flag\":\"true\"}");
        BackEnd.reply("ydbg_login_bs", LOGIN);
        UpdatePasswordActivity a = Robolectric.setupActivity(UpdatePasswordActivity.class);
        EditText p1 = a.findViewById(R.id.etPassword), p2 = a.findViewById(R.id.etAgainConfirmPassword);
        p1.setText("Court2024");
        p2.setText("Court2025");
        a.findViewById(R.id.tvAdmin).performClick();
        // Mismatched entries are rejected locally with a toast before anything is sent.
        assertEquals("您两次输入的密码不一致,请核实后再提交", ShadowToast.getTextOfLatestToast());
        p2.setText("Court2024");
        a.findViewById(R.id.tvAdmin).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainYdbgActivity.class.getName(), next(a).getComponent().getClassName());
        JSONObject changed = new JSONObject(BackEnd.last("ydbg_update_user_password").parameters);
        assertEquals("u1", changed.getString("userid"));
        assertEquals("Court2024", changed.getString("password"));
        // The follow-up sign-in already uses the new password, which is also saved in basicInfo.
        assertEquals("Court2024", new JSONObject(BackEnd.last("ydbg_login_bs").parameters).getString("password"));
        assertEquals("Court2024", prefs("basicInfo").getString("password", ""));
        assertEquals("T-9", MyHttpDataHelp.ticket);
    }

    @Test
    public void weakNewPasswordIsNotSent() {
        UpdatePasswordActivity a = Robolectric.setupActivity(UpdatePasswordActivity.class);
        ((EditText) a.findViewById(R.id.etPassword)).setText("court2024");
        ((EditText) a.findViewById(R.id.etAgainConfirmPassword)).setText("court2024");
        a.findViewById(R.id.tvAdmin).performClick();
        // A new password failing the format rule is refused locally, so no update request is
        // recorded.
        assertEquals("您输入的密码格式不对,请核实后再提交", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.last("ydbg_update_user_password"));
    }

    private void saveLogin(int daysAgo) {
        // daysAgo is multiplied by a long literal, so the product is long: 15 days gives
        // 1,296,000,000 ms, and 30 or more days no longer overflows an int.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        prefs("basicInfo").edit().putString("fydm", "M00").putString("username", "zhangming")
                .putString("password", "Court2024").putString("firstTimeRecord", day).commit();
    }

    /** The program's own start, its permissions granted as the user would. */
    private SplashActivity start() {
        // Grants every permission the start screen may ask for, so it goes on without stopping at
        // a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_SETTINGS,
                android.Manifest.permission.KILL_BACKGROUND_PROCESSES, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
        return Robolectric.setupActivity(SplashActivity.class);
    }

    private String startsNext() {
        SplashActivity s = start();
        // The start screen decides asynchronously after the version check, so it waits for the
        // first started activity.
        Wait.until(() -> shadowOf(s).peekNextStartedActivity() != null);
        return next(s).getComponent().getClassName();
    }

    @Test
    public void startSignsInWithTheSavedLoginForFifteenDays() throws Exception {
        BackEnd.reply("ydbg_login_bs", LOGIN);
        // An empty version reply offers no update, so the start goes on.
        BackEnd.reply("app_version", "{}");
        // A login saved exactly 15 days ago still signs in automatically.
        saveLogin(15);
        assertEquals(MainYdbgActivity.class.getName(), startsNext());
        assertEquals("zhangming", new JSONObject(BackEnd.last("ydbg_login_bs").parameters).getString("loginname"));
        assertTrue(BackEnd.last("app_version") != null);
    }

    @Test
    public void savedLoginExpiresAfterFifteenDays() {
        BackEnd.reply("app_version", "{}");
        // One day past the limit goes to the login screen without sending any login request.
        saveLogin(16);
        assertEquals(UseCarApplyLoginActivity.class.getName(), startsNext());
        assertNull(BackEnd.last("ydbg_login_bs"));
    }

    @Test
    public void firstStartOffersBothLogins() {
        BackEnd.reply("app_version", "{}");
        // No saved login at all leads to the choice of logins.
        assertEquals(SelectLoginActivity.class.getName(), startsNext());
    }

    @Test
    public void aVersionWithoutACodeStillGoesOn() {
        // A version record with zt "2" but no versioncode does not stop the start.
        BackEnd.reply("app_version", "{\"tAppXtVersion\":{\"zt\":\"2\"}}");
        assertEquals(SelectLoginActivity.class.getName(), startsNext());
    }

    @Test
    public void forcedUpdateCannotBeSkipped() {
        // versioncode "99" with zt "1" shows the update popup with tvCancel invisible, and the
        // start goes no further: nothing is started and no login is sent, even with a fresh saved
        // login.
        BackEnd.reply("app_version", "{\"tAppXtVersion\":{\"versioncode\":\"99\",\"zt\":\"1\",\"wjlj\":\"/apk\",\"wj\":\"ydbg.apk\"}}");
        saveLogin(0);
        SplashActivity s = start();
        Wait.until(() -> shadowOf(app).getLatestPopupWindow() != null);
        TextView cancel = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancel);
        assertEquals(android.view.View.INVISIBLE, cancel.getVisibility());
        assertNull(shadowOf(s).peekNextStartedActivity());
        assertNull(BackEnd.last("ydbg_login_bs"));
    }
}
