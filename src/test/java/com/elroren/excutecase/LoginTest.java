/*
 * Drives the login-related screens under Robolectric against BackEnd and checks what each screen
 * sends, stores and starts next. Each test queues canned answers with BackEnd.reply, keyed by
 * business code. It then builds a screen with Robolectric.buildActivity, acts on its views, and
 * reads the recorded requests through BackEnd.last and the started intent through the activity
 * shadow. The static ticket in MyHttpDataHelp is shared state: loginWith waits for it to become
 * the ticket in LOGIN, so it must be blank before each login. The SharedPreferences files "fymc"
 * and "basicInfo" carry the chosen court and the saved account from one screen to the next.
 */
package com.elroren.excutecase;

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
import android.widget.TextView;

import com.elroren.excutecase.activity.Splash2Activity;
import com.elroren.excutecase.activity.SplashActivity;
import com.elroren.excutecase.activity.user.UpdatePasswordActivity;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.BackEnd;

/** 移动办案的登录: 法院与账号登录、密码强度规则、强制改密、保存的账号 15 天后失效. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Login answer with success "true". Its ticket "zx-ticket" is the value loginWith waits for,
     * and its user fields supply the name later read back from "basicInfo".
     */
    static final String LOGIN = "{\"login\":{\"success\":\"true\",\"ticket\":\"zx-ticket\",\"user\":{\"fullname\":\"李执\","
            + "\"fymc\":\"第一中级人民法院\",\"departName\":\"执行局\",\"courtCode\":\"M20\",\"id\":\"u9\",\"zw\":\"法官\"}}}";

    /**
     * Reads one request parameter by parsing the recorded parameters as a JSON object. optString
     * with a null fallback returns null, not an empty string, when the key is absent.
     */
    static String param(BackEnd.Request r, String key) throws org.json.JSONException {
        return new org.json.JSONObject(r.parameters).optString(key, null);
    }

    /**
     * Runs before every test. It starts BackEnd, clears whatever earlier tests queued or recorded,
     * and blanks the shared ticket, so a wait on the ticket cannot pass on a value left by an
     * earlier login.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        MyHttpDataHelp.ticket = "";
    }

    /**
     * Grants the listed permissions on the Robolectric application shadow, so permission checks in
     * the splash screens report them as granted.
     */
    static void grantAll(Application app) {
        shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE", "android.permission.CAMERA",
                "android.permission.INTERNET", "android.permission.KILL_BACKGROUND_PROCESSES",
                "android.permission.READ_PHONE_STATE", "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS");
    }

    /**
     * Peeks at the next started intent without removing it, so repeated calls return the same
     * intent. Returns null when nothing has been started.
     */
    static Intent next(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    /**
     * Stores M20 as the chosen court in "fymc", queues LOGIN, types the user name and the given
     * password, and taps login. It then waits until the ticket from LOGIN is set, which shows the
     * login answer has been handled. The caller checks what the screen started.
     */
    private UseCarApplyLoginActivity loginWith(String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("fymc", 0).edit().putString("fydm", "M20").putString("name", "第一中级人民法院").commit();
        BackEnd.reply("ydbg_login_bs", LOGIN);
        UseCarApplyLoginActivity a = Robolectric.buildActivity(UseCarApplyLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.tvSelectUser)).setText("lizhi");
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        a.findViewById(R.id.login).performClick();
        Wait.until(() -> MyHttpDataHelp.ticket.equals("zx-ticket"));
        return a;
    }

    @Test
    public void loginWithAStrongPasswordOpensTheMainFrame() throws Exception {
        UseCarApplyLoginActivity a = loginWith("Zx2024ok");
        // A strong password goes straight to MainActivity, with no dialog in between.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        BackEnd.Request r = BackEnd.last("ydbg_login_bs");
        // The host is compared without its port: the regex strips everything from the first colon,
        // so "host:8080" becomes "host".
        assertEquals("www.court-service.example", r.host.replaceAll(":.*", ""));
        assertEquals("M20", param(r, "fydm"));
        assertEquals("lizhi", param(r, "loginname"));
        assertEquals("Zx2024ok", param(r, "password"));
        SharedPreferences info = a.getSharedPreferences("basicInfo", 0);
        assertEquals("李执", info.getString("name", ""));
        // firstTimeRecord holds today's date as yyyy-MM-dd. This is the value the fifteen-day
        // expiry test back-dates.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), info.getString("firstTimeRecord", ""));
    }

    @Test
    public void weakPasswordsForceAPasswordChange() {
        // Two passwords the app must treat as weak: one only three characters long, one with no
        // capital letter. Each must stop at a dialog instead of starting a screen.
        for (String weak : new String[]{"Ab1", "abcdef12"}) {
            UseCarApplyLoginActivity a = loginWith(weak);
            assertNull(next(a));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            // Confirming the dialog is what starts UpdatePasswordActivity.
            d.findViewById(com.galbevo.ycsqydbg.R.id.btnConfirm).performClick();
            // Unlike peek, getNextStartedActivity removes the intent it returns, so the intent
            // does not linger for later checks.
            assertEquals(UpdatePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // Blanking the ticket again makes the next loginWith wait for its own login. Without
            // this, the wait would pass at once on the ticket left by this one.
            MyHttpDataHelp.ticket = "";
        }
    }

    @Test
    public void changedPasswordIsSavedAndLogsInAgain() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Seeds the saved account. The id becomes the userid of the update request, and fydm and
        // username are reused for the login that follows the change.
        ctx.getSharedPreferences("basicInfo", 0).edit().putString("id", "u9").putString("fydm", "M20")
                .putString("username", "lizhi").commit();
        BackEnd.reply("ydbg_update_user_password", "{\"flag\":\"true\"}");
        BackEnd.reply("ydbg_login_bs", LOGIN);
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etPassword)).setText("weak");
        ((EditText) a.findViewById(R.id.etAgainConfirmPassword)).setText("weak");
        // tvAdmin submits the change. Both fields hold "weak", so the screen must reject it before
        // any request goes out.
        a.findViewById(R.id.tvAdmin).performClick();
        assertNull(BackEnd.last("ydbg_update_user_password"));

        ((EditText) a.findViewById(R.id.etPassword)).setText("New2024x");
        ((EditText) a.findViewById(R.id.etAgainConfirmPassword)).setText("New2024x");
        a.findViewById(R.id.tvAdmin).performClick();
        // A started intent marks the end of the chain: update the password, then log in again.
        Wait.until(() -> next(a) != null);
        assertEquals("u9", param(BackEnd.last("ydbg_update_user_password"), "userid"));
        assertEquals("New2024x", param(BackEnd.last("ydbg_update_user_password"), "password"));
        // The new password is both stored in "basicInfo" and used for the fresh login request.
        assertEquals("New2024x", a.getSharedPreferences("basicInfo", 0).getString("password", ""));
        assertEquals("New2024x", param(BackEnd.last("ydbg_login_bs"), "password"));
    }

    @Test
    public void storedCredentialsExpireAfterFifteenDays() {
        Application app = RuntimeEnvironment.getApplication();
        grantAll(app);
        BackEnd.reply("app_version", "{\"tAppXtVersion\":{\"versioncode\":\"0\",\"zt\":\"2\"}}");
        BackEnd.reply("ydbg_login_bs", LOGIN);
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The editor is reused for both runs. Each commit writes only what was put since the last
        // one, so the account fields stay and only firstTimeRecord changes.
        SharedPreferences.Editor e = app.getSharedPreferences("basicInfo", 0).edit()
                .putString("fydm", "M20").putString("username", "lizhi").putString("password", "Zx2024ok");

        // Sixteen days back is past the fifteen-day limit. The splash must send the user to the
        // login screen without sending any login request.
        e.putString("firstTimeRecord", f.format(new Date(System.currentTimeMillis() - 16 * day))).commit();
        Splash2Activity old = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        Wait.until(() -> next(old) != null);
        assertEquals(UseCarApplyLoginActivity.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
        assertNull(BackEnd.last("ydbg_login_bs"));

        // Three days back is within the limit, so the saved account is used and the splash goes on
        // to MainActivity.
        e.putString("firstTimeRecord", f.format(new Date(System.currentTimeMillis() - 3 * day))).commit();
        Splash2Activity recent = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        Wait.until(() -> next(recent) != null);
        assertEquals(MainActivity.class.getName(), next(recent).getComponent().getClassName());
        // The version check goes to a different host from the login; it is compared without its
        // port.
        assertEquals("app-server.example", BackEnd.last("app_version").host.replaceAll(":.*", ""));
    }

    @Test
    public void updateWhoseDownloadFailsCanBeAskedForAgain() throws Exception {
        grantAll(RuntimeEnvironment.getApplication());
        BackEnd.reply("app_version", "{\"tAppXtVersion\":{\"versioncode\":\"999\",\"zt\":\"1\",\"wjlj\":\"/apk\",\"wj\":\"ydba.apk\"}}");
        // a file stands where the update's folder goes, so the download can't be saved
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ydzxba").createNewFile();
        Splash2Activity a = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // The update prompt is a popup window rather than a dialog, so it is found through the
        // application shadow.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView ok = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvOk);
        ok.performClick();
        Wait.until(() -> "下载失败！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the confirm button is still visible with the label "确认", so the
        // user can ask again, and no screen has been started.
        assertEquals(android.view.View.VISIBLE, ok.getVisibility());
        assertEquals("确认", ok.getText().toString());
        assertNull(next(a));
    }

    @Test
    public void programStartOpensTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        grantAll(app);
        // The first splash, SplashActivity rather than Splash2Activity, leads to the login screen.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(() -> next(s) != null);
        assertEquals(UseCarApplyLoginActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void courtFieldPromptsForACourtUntilOneIsChosen() {
        TextView court = Robolectric.buildActivity(UseCarApplyLoginActivity.class).setup().get().findViewById(R.id.tvSelectCourt);
        // A fresh login screen has no court chosen, so the field is empty and only the hint shows.
        assertEquals("", court.getText().toString());
        assertEquals("请选择法院", court.getHint().toString());
    }
}
