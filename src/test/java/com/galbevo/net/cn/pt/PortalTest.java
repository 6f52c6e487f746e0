/*
 * Drives the app from its launcher activity. `MainActivity` swaps fragments inside `R.id.fragment`
 * as its tabs and tiles are clicked, and the helpers `launch`, `shown`, `tap`, `next` and
 * `loggedIn` are shared by every test. Three pieces of state steer the screens: the static
 * `MyHttpDataHelp.ticket`, and two preference files named "loginType" and "LoginType", which
 * differ only in case. `BackEnd` answers by business code; before each test it accepts
 * `check_tecitk` and `validate_zjhm`, and single tests override those replies. Because launching
 * clears the ticket, tests that need a login call `loggedIn` after `launch`.
 */
package com.galbevo.net.cn.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.easysolve.fragment.SelectLoginFragmet;
import com.galbevo.net.cn.easysolve.fragment.ZxgjFragmet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.activity.CheckIdActivity;
import com.galbevo.net.cn.pt.activity.MainActivity;
import com.galbevo.net.cn.pt.activity.SettingActivity;
import com.galbevo.net.cn.pt.activity.SyWebActivity;
import com.galbevo.net.cn.pt.fragment.LonginFragment;
import com.galbevo.net.cn.pt.fragment.MineFragment;
import com.galbevo.net.cn.pt.fragment.SelectLoginFragment;
import com.galbevo.net.cn.pt.fragment.SyFragmet;
import com.galbevo.net.cn.pt.fragment.YjMainFragmet;
import com.galbevo.net.cn.pt.fragment.YsptFragmet;
import com.galbevo.net.cn.pt.pcgl.ImageViewActivity;
import com.galbevo.net.cn.pt.pcgl.PcglMainActivity;
import com.galbevo.net.cn.pt.znwd.AnswerActivity;
import com.galbevo.net.cn.ys.wdts.WdtsActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfListActivity;
import com.galbevo.net.cn.ys.wsla.WslaListActivity;
import com.galbevo.net.cn.ys.zxsw.ZxswActivity;
import com.galbevo.testing.Reached;
import com.galbevo.testing.Wait;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import standin.server.BackEnd;

/** The portal from the program's start: its tabs, the login to 我的 and its menu, the home's entries, the FAB. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    /**
     * This is the `wsla_login` reply. Its `ticket` becomes the static ticket, and `courtInfo`
     * feeds the 我的 page. The test expects the mobile shown masked: 13912345678 keeps "139" and
     * "5678" and becomes 139****5678.
     */
    static final String LOGIN = "{\"flag\":\"true\",\"ticket\":\"T-1\",\"courtInfo\":{\"id\":\"d1\",\"userName\":\"李华\","
            + "\"mobile\":\"13912345678\",\"zjhm\":\"500103199001010011\"}}";

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // The ticket check and the ID-number check both succeed by default, so gated entries open
        // unless a test registers a failing reply.
        BackEnd.reply("check_tecitk", "{\"flag\":\"true\"}");
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
    }

    /** The LAUNCHER activity, as the program starts it. */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest the way the system would, and the assertion
        // fails if the launcher activity is not `MainActivity`.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    static Fragment shown(MainActivity main) {
        // Idling the main looper first lets pending fragment transactions commit, so the lookup
        // sees the fragment the last click asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static Fragment tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shown(main);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Activity from, Class<?> cls) {
        // Some screens start only after a network reply arrives on another thread, so the helper
        // polls with `peek`. It then takes the intent with `getNext`, which removes it, so a later
        // call sees the following start.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The lower-case file marks the login kind with "ysyj", and the capitalised file holds the
     * role code `lx`. `commit` writes synchronously, so the next click already sees both values.
     */
    static void loggedIn(String lx) {
        MyHttpDataHelp.ticket = "T-1";
        RuntimeEnvironment.getApplication().getSharedPreferences("loginType", 0).edit().putString("type", "ysyj").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginType", 0).edit().putString("type", lx).commit();
    }

    @Test
    public void programStartsItsServicesAndReportsTheRefusedMeetingLicence() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        // The application's startup is expected to have set DialogX's global style to the iOS one.
        assertTrue(DialogX.globalStyle instanceof IOSStyle);
        // both SDK inits are refused by the licence check (no key is made), and the app logs it
        long refused = ShadowLog.getLogsForTag("亿联初始化SDK").stream().filter(l -> l.msg.startsWith("onConFailure:")).count();
        // Exactly two refusals are expected, one for each SDK initialisation, each logged with the
        // "onConFailure:" prefix.
        assertEquals(2, refused);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline. The broadcast plus an idle then
        // delivers `CONNECTIVITY_ACTION` to the app's receiver, which is expected to show the
        // no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startShowsTheHomeAndEachTabItsPage() {
        // The same business code gets different replies depending on the `typeid` named in the
        // key's brackets, one for each of the two news lists.
        BackEnd.reply("wjfb_list_news[typeid=37]", "{\"rows\":[{\"id\":\"1\",\"title\":\"立案须知\"},{\"id\":\"2\",\"title\":\"缴费指南\"}]}");
        BackEnd.reply("wjfb_list_news[typeid=19]", "{\"rows\":[{\"id\":\"3\",\"title\":\"解纷意见\"},{\"id\":\"4\",\"title\":\"在线诉讼通知\"}]}");
        BackEnd.reply("special_count", "{\"countMap\":{\"rm\":\"12\",\"hy\":\"5\",\"xz\":\"3\"}}");
        BackEnd.reply("special_list", "{\"rows\":[{\"id\":\"z1\",\"xm\":\"周\"},{\"id\":\"z2\",\"xm\":\"吴\"}]}");
        BackEnd.reply("user_list", "{\"rows\":[{\"id\":\"t1\",\"xm\":\"郑\"}]}");
        MyHttpDataHelp.ticket = "old";
        MainActivity main = launch();
        // Launching is expected to clear any ticket left from before, so "old" becomes the empty
        // string.
        assertEquals("", MyHttpDataHelp.ticket);
        assertTrue(shown(main) instanceof SyFragmet);

        View ys = tap(main, R.id.llys).getView();
        // The lists fill only after their replies arrive, so the test waits for the second row of
        // both before checking the first.
        Wait.until(() -> "缴费指南".equals(text(ys, R.id.tv_sszn_two)) && "在线诉讼通知".equals(text(ys, R.id.tv_Wjfb_two)));
        assertEquals("立案须知", text(ys, R.id.tv_sszn_one));

        View yj = tap(main, R.id.llyj).getView();
        RecyclerView experts = yj.findViewById(R.id.rv_list), mediators = yj.findViewById(R.id.rv_list_tjy);
        // From the `special_count` reply, "rm" is expected in `tvRmtj` and "xz" in `tvXztj`. The
        // two adapters are filled from `special_list` (2 rows) and `user_list` (1 row).
        Wait.until(() -> "12".equals(text(yj, R.id.tvRmtj)) && experts.getAdapter() != null && mediators.getAdapter() != null);
        assertEquals(2, experts.getAdapter().getItemCount());
        assertEquals(1, mediators.getAdapter().getItemCount());
        assertEquals("3", text(yj, R.id.tvXztj));

        assertTrue(tap(main, R.id.llZxgj) instanceof ZxgjFragmet);
        assertTrue(tap(main, R.id.llgrxx) instanceof SelectLoginFragment);
        assertTrue(tap(main, R.id.llsy) instanceof SyFragmet);
    }

    @Test
    public void mediationsManagementTileOpensTheMediatorsLogin() {
        MainActivity main = launch();
        tap(main, R.id.llyj).getView().findViewById(R.id.llTjgl).performClick();
        Fragment login = shown(main);
        assertTrue(login instanceof SelectLoginFragmet);
        // Entering from the mediation-management tile is expected to show the mediator login row
        // and hide the applicant row.
        assertEquals(View.VISIBLE, login.getView().findViewById(R.id.llTjy).getVisibility());
        assertEquals(View.GONE, login.getView().findViewById(R.id.llSqr).getVisibility());
    }

    @Test
    public void loginWithTextedCodeReachesMineWhoseMenuOpensItsScreens() throws Exception {
        BackEnd.reply("send_message_app", "{\"ruslt\":{\"id\":\"SMS-1\"}}");
        BackEnd.reply("wsla_login", LOGIN);
        MainActivity main = launch();
        tap(main, R.id.llgrxx).getView().findViewById(R.id.dsr).performClick();
        LonginFragment login = (LonginFragment) shown(main);
        View v = login.getView();
        ((EditText) v.findViewById(R.id.username)).setText("lihua");
        ((EditText) v.findViewById(R.id.password)).setText("Secret123");
        ((EditText) v.findViewById(R.id.etContent)).setText("7K3D");
        v.findViewById(R.id.tvMessage).performClick();
        // Login sends the message id, so the test waits until the reply's id has been stored in
        // the fragment's private `id` field, read by reflection, before clicking login.
        Wait.until(() -> "SMS-1".equals(org.robolectric.util.ReflectionHelpers.getField(login, "id")));
        v.findViewById(R.id.login).performClick();
        Wait.until(() -> shown(main) instanceof MineFragment);

        // The recorded parameters are checked field by field: role "1", the texted message id, the
        // typed code, and the password.
        JSONObject sent = new JSONObject(BackEnd.last("wsla_login").parameters);
        assertEquals("1", sent.getString("lx"));
        assertEquals("SMS-1", sent.getString("messageid"));
        assertEquals("7K3D", sent.getString("yzmCode"));
        // The sent password must decrypt, with the private key kept in the test resources, back to
        // the typed text, so it travels RSA-encrypted.
        assertEquals("Secret123", decrypt(sent.getString("password")));
        assertEquals("T-1", MyHttpDataHelp.ticket);

        View mine = shown(main).getView();
        assertEquals("李华", text(mine, R.id.tvName));
        assertEquals("139****5678", text(mine, R.id.ivMine));
        ListView ysMenu = mine.findViewById(R.id.listviewys);
        // Row 0 of the 诉源 menu is expected to open the filing list with the extra type "ys".
        shadowOf(ysMenu).performItemClick(0);
        Intent opened = next(main, WslaListActivity.class);
        assertEquals("ys", opened.getStringExtra("type"));

        mine.findViewById(R.id.setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next(main, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.llUpdatePassword).performClick();
        Intent change = next(setting, com.galbevo.net.cn.ys.login.LoginActivity.class);
        // Changing the password is expected to open a web page under `baseUrl`, passed in the
        // "url" extra.
        assertEquals(MyHttpDataHelp.baseUrl + "/page/zhuce/xiugaimima.jsp", change.getStringExtra("url"));

        mine.findViewById(R.id.loginout).performClick();
        Wait.until(() -> shown(main) instanceof LonginFragment);
        // Logging out is expected to return to the login fragment and clear the static ticket.
        assertEquals("", MyHttpDataHelp.ticket);
    }

    static String decrypt(String base64) throws Exception {
        // The resource holds a Base64, PKCS#8-encoded private key. `trim` removes the trailing
        // newline before decoding.
        byte[] key = Base64.decode(new String(Files.readAllBytes(Paths.get(
                PortalTest.class.getResource("/pt/login-private-key.txt").toURI())), StandardCharsets.US_ASCII).trim(), Base64.NO_WRAP);
        // The transformation has to match the encrypting side's padding, or `doFinal` fails.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    @Test
    public void idCheckAndReviewMessagesOpenFromTheirEntries() throws Exception {
        // 我的 asks whether the ID number is verified; when not, the verification page opens
        BackEnd.reply("validate_zjhm", "{\"flag\":\"false\"}");
        MainActivity main = launch();
        // Login state is set after `launch` because launching clears the ticket.
        loggedIn("1");
        // With `validate_zjhm` answering false, tapping 我的 is expected to start `CheckIdActivity`
        // instead of showing the page.
        tap(main, R.id.llgrxx);
        // `create()` alone is enough here, because the assertion only needs the URL the `WebView`
        // was asked to load.
        CheckIdActivity check = Robolectric.buildActivity(CheckIdActivity.class, next(main, CheckIdActivity.class)).create().get();
        String page = shadowOf((android.webkit.WebView) check.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=")
                && java.net.URLDecoder.decode(page, "UTF-8").contains("validate_zjhm_web"));

        // 评查管理 from the role choice lists its messages; a row shows its image
        BackEnd.reply("pcgl_list", "{\"rows\":[{\"jlid\":\"J1\",\"lrrmc\":\"评查办\",\"info\":\"结果已发布\",\"lrsj\":\"2024-05-06\"}]}");
        // Clearing the ticket makes the 我的 tab show the role choice, which holds the `llPcgl`
        // entry.
        MyHttpDataHelp.ticket = "";
        tap(main, R.id.llgrxx).getView().findViewById(R.id.llPcgl).performClick();
        PcglMainActivity pcgl = Robolectric.buildActivity(PcglMainActivity.class, next(main, PcglMainActivity.class)).setup().get();
        ListView rows = pcgl.findViewById(R.id.lvPcgl);
        // Rows arrive after the `pcgl_list` reply, so the test waits for exactly one.
        Wait.until(() -> rows.getAdapter().getCount() == 1);
        assertTrue(rows.getAdapter().getItem(0).toString().contains("结果已发布"));
        shadowOf(rows).performItemClick(0);
        // Clicking a row is expected to open the image viewer on a file URL under `httpFileUrl`.
        assertTrue(next(pcgl, ImageViewActivity.class).getStringExtra("fileUrl").startsWith(MyHttpDataHelp.httpFileUrl));
    }

    @Test
    public void mineMenuFollowsTheLoginRole() {
        // 当事人 ("1") opens every 诉源 row, 律师 ("2") is refused 执行事务 (row 5), 鉴定员 ("4") no 诉源 row
        for (String lx : new String[]{"1", "2", "4"}) {
            // Each role gets a fresh activity; launching clears the ticket, and `loggedIn` sets it
            // again.
            MainActivity main = launch();
            loggedIn(lx);
            ListView ysMenu = tap(main, R.id.llgrxx).getView().findViewById(R.id.listviewys);
            // Toasts are reset so the check below sees only a toast raised by this click. For role
            // "4", null means no toast was shown at all.
            ShadowToast.reset();
            shadowOf(ysMenu).performItemClick(5);
            // `getNextStartedActivity` is used without waiting, so a refused role yields null.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if ("1".equals(lx)) {
                assertEquals(ZxswActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertNull(lx, opened);
                assertEquals(lx, "2".equals(lx) ? "您暂无权限查看此内容" : null, ShadowToast.getTextOfLatestToast());
            }
            shadowOf((ListView) main.findViewById(R.id.listviewyj)).performItemClick(0);
            // Row 0 of the second menu is expected to open a screen for every role.
            assertTrue(lx, shadowOf(main).getNextStartedActivity() != null);
        }
    }

    @Test
    public void mineMenuRowsOpenWhatTheyName() {
        MainActivity main = launch();
        loggedIn("1");
        ListView ysMenu = tap(main, R.id.llgrxx).getView().findViewById(R.id.listviewys);
        // The row is inflated through the adapter to confirm its title before it is clicked, so
        // the index and the label must match.
        assertEquals("我的庭审", text(ysMenu.getAdapter().getView(3, null, ysMenu), R.id.tvTitle));
        shadowOf(ysMenu).performItemClick(3);
        next(main, WdtsActivity.class);
        assertEquals("网上缴费", text(ysMenu.getAdapter().getView(4, null, ysMenu), R.id.tvTitle));
        shadowOf(ysMenu).performItemClick(4);
        next(main, WsjfListActivity.class);
    }

    @Test
    public void gatedHomeEntriesCheckTheTicketFirst() {
        MainActivity main = launch();
        // no ticket: the 我的 tab with the role choice
        assertTrue(tap(main, R.id.llWyla) instanceof SelectLoginFragment);

        loggedIn("1");
        tap(main, R.id.llsy);
        main.findViewById(R.id.llWyla).performClick();
        next(main, WslaListActivity.class);
        // A valid ticket is checked with `check_tecitk` before the filing list opens.
        assertTrue(BackEnd.last("check_tecitk") != null);

        BackEnd.reply("check_tecitk", "{\"flag\":\"false\"}");
        main.findViewById(R.id.llWyla).performClick();
        Wait.until(() -> shown(main) instanceof SelectLoginFragment);
        // When the check fails, the role choice is shown and no activity starts.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a ticket of another part's login (移动办公 …) does not open 我的
        MyHttpDataHelp.ticket = "ydbg-T";
        // An empty login kind with a non-empty ticket marks a login from elsewhere, which the test
        // expects to be refused by 我的.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginType", 0).edit().putString("type", "").commit();
        assertTrue(tap(main, R.id.llgrxx) instanceof SelectLoginFragment);

        // nor on the home page: its ticket is dropped
        loggedIn("1");
        RuntimeEnvironment.getApplication().getSharedPreferences("loginType", 0).edit().putString("type", "").commit();
        tap(main, R.id.llsy);
        assertTrue(tap(main, R.id.llWyla) instanceof SelectLoginFragment);
        // On the home page, the same mismatch is expected to clear the ticket as well.
        assertEquals("", MyHttpDataHelp.ticket);
    }

    @Test
    public void ticketCheckGoesToThePortalOverHttps() {
        // `Reached.during` records each URI contacted while the block runs. Only the first one
        // with an http scheme is compared, against the portal's root.
        List<URI> reached = Reached.during(() -> {
            MainActivity main = launch();
            loggedIn("1");
            main.findViewById(R.id.llWyla).performClick();
            next(main, WslaListActivity.class);
        });
        // the client asks for the route to the server by scheme and host, the socket by "socket://"
        assertEquals("https://portal.example/", reached.stream().filter(u -> u.getScheme().startsWith("http")).findFirst().get().toString());
    }

    @Test
    public void homeWebEntriesOpenTheirPages() {
        MainActivity main = launch();
        main.findViewById(R.id.llTszb).performClick();
        Intent page = next(main, SyWebActivity.class);
        // The live-hearing tile passes its title as an extra. The page it loads is `baseUrlSy`
        // plus a fixed path.
        assertEquals("庭审直播", page.getStringExtra("title"));
        SyWebActivity web = Robolectric.buildActivity(SyWebActivity.class, page).setup().get();
        assertEquals(MyHttpDataHelp.baseUrlSy + "sszn/getTszbSelectDq.shtml",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        main.findViewById(R.id.llFlfg).performClick();
        Intent law = shadowOf(main).getNextStartedActivity();
        // The law tile hands a web address to another app through `ACTION_VIEW` instead of opening
        // an in-app screen.
        assertEquals(Intent.ACTION_VIEW, law.getAction());
        assertEquals("https://www.chinacourt.org/law.shtml", law.getDataString());
    }

    @Test
    public void floatingButtonOpensOfficeCaseWorkAndTheAssistant() {
        BackEnd.reply("znwd_session", "{\"sessionId\":\"S-9\"}");
        MainActivity main = launch();
        // Each row pairs a dialog button constant, stored as text, with the class name of the
        // activity it should start. The classes outside this test's imports are compared by name
        // only.
        String[][] choices = {{"" + DialogInterface.BUTTON_POSITIVE, "com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity"},
                {"" + DialogInterface.BUTTON_NEGATIVE, "com.elroren.excutecase.activity.user.UseCarApplyLoginActivity"},
                {"" + DialogInterface.BUTTON_NEUTRAL, AnswerActivity.class.getName()}};
        for (String[] c : choices) {
            main.findViewById(R.id.floating).performClick();
            // The floating button is clicked again on every pass, so the latest dialog is the one
            // just shown.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(Integer.parseInt(c[0])).performClick();
            // The assistant starts only after the `znwd_session` reply, so the test waits for the
            // start.
            Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(c[1], opened.getComponent().getClassName());
            if (c[1].equals(AnswerActivity.class.getName())) {
                assertEquals("S-9", opened.getStringExtra("sessionId"));
                // The session id from the reply is expected both as its own extra and inside the
                // chat URL's query.
                assertEquals("https://chat.example:4430/hhjqr/layIM?sessionId=S-9&type=mobile", opened.getStringExtra("url"));
            }
        }
    }
}
