/*
 * Starts the app's own screens under Robolectric and walks the splash screen, the home tabs and
 * the applicant, lawyer, respondent and mediator logins against BackEnd replies. backEnd() resets
 * BackEnd and supplies the home page's count and list replies before every test, and each login
 * test adds a reply for its own login endpoint, often built from LOGIN_OK with the role code
 * filled in. Fragment changes inside MainActivity are committed on the main looper, so tap and the
 * tests idle it before reading the fragment in R.id.fragment, while network results are awaited
 * with Wait.until. Login forms open in a popup and are filled through popup() and login(), and the
 * static MyHttpDataHelp.ticket is checked after login and logout.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbevo.net.cn.easysolve.avtivity.DzsdActivity;
import com.galbevo.net.cn.easysolve.avtivity.LjtjWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.RegistToLoginActivity;
import com.galbevo.net.cn.easysolve.avtivity.RegistWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SplashActivity;
import com.galbevo.net.cn.easysolve.avtivity.SqrLoginActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyCkWebActivity;
import com.galbevo.net.cn.easysolve.fragment.MainFragmet;
import com.galbevo.net.cn.easysolve.fragment.MineFragment;
import com.galbevo.net.cn.easysolve.fragment.SelectLoginFragmet;
import com.galbevo.net.cn.easysolve.fragment.TjdlFragmetThree;
import com.galbevo.net.cn.easysolve.fragment.TjglFragment;
import com.galbevo.net.cn.easysolve.fragment.TjyTjdlFragmet;
import com.galbevo.net.cn.easysolve.fragment.ZxgjFragmet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.testing.Wait;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 一键解纷自己的启动：启动页、首页、三种角色登录和各自的入口。 */
@RunWith(RobolectricTestRunner.class)
public class MediationStartTest {

    /**
     * The %s is the lx role code: tests fill in 1 for an applicant and 4 for a mediator. The
     * ticket T9, the name 张三 and sex 1 are the values later assertions read back.
     */
    private static final String LOGIN_OK = "{\"flag\":\"true\",\"ticket\":\"T9\",\"courtInfo\":{\"lx\":\"%s\",\"sex\":\"1\",\"userName\":\"张三\",\"mobile\":\"13800000000\"}}";

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // The rm count of 3 is what the applicant test waits to see in tvRmtj as proof that the
        // home page has loaded.
        BackEnd.reply("special_count", "{\"countMap\":{\"rm\":\"3\",\"hy\":\"2\",\"xz\":\"1\"}}");
        BackEnd.reply("special_list", "{\"rows\":[]}");
        BackEnd.reply("user_list", "{\"rows\":[]}");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass keeps the caller's extras, as the registration test needs when it passes the
        // home intent with its id extra to MainActivity.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Fragment shown(FragmentActivity a) {
        // Returns whichever fragment currently fills the host's R.id.fragment container, or null
        // if there is none.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static PopupWindow popup() {
        // Login forms are popups, so their views are reached through the application's most recent
        // PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Needs the login popup to be the latest popup; it fills the name and a fixed password and
     * clicks ivLogin, and the reply arrives later, so callers wait for its effect.
     */
    private static void login(String name) {
        View form = popup().getContentView();
        ((EditText) form.findViewById(R.id.etLoginName)).setText(name);
        ((TextView) form.findViewById(R.id.etPassword)).setText("Secret1");
        form.findViewById(R.id.ivLogin).performClick();
    }

    /** Tap on the host, then let its fragment transaction run. */
    private static Fragment tap(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
        // Without idling the main looper the replacing transaction would not be committed, and
        // shown() would still return the old fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(a);
    }

    /** An applicant logs in from the home's 调解申请, as a new user would. */
    private static MainActivity applicantLoggedIn() {
        // Role 1 makes the login land on the applicant's page TjdlFragmetThree.
        BackEnd.reply("bmxtUser_login", String.format(LOGIN_OK, "1"));
        MainActivity a = start(MainActivity.class, new Intent());
        // llTjsq shows the login choice, and its llSqr opens the applicant login popup.
        tap(a, R.id.llTjsq);
        a.findViewById(R.id.llSqr).performClick();
        login("zhangsan");
        // The fragment switches only after the login reply is handled, hence the wait.
        Wait.until(() -> shown(a) instanceof TjdlFragmetThree);
        return a;
    }

    @Test
    public void theOwnStartsTabsOpenTheHomeTheToolsAndTheLoggedInProfile() {
        MainActivity a = applicantLoggedIn();
        // The tools tab's root view is read as a group of tiles, each a ViewGroup whose first
        // child is the label.
        ViewGroup tools = (ViewGroup) tap(a, R.id.tvZxgj).getView();
        assertTrue(shown(a) instanceof ZxgjFragmet);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Every tile must have a non-empty text label; a tile shaped differently would fail
            // the casts.
            assertTrue(((TextView) ((ViewGroup) tools.getChildAt(i)).getChildAt(0)).length() > 0);
        }
        assertTrue(tap(a, R.id.tvgrxx) instanceof MineFragment);
        assertEquals("张三", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // The sex code 1 from the login reply is shown as 男.
        assertEquals("男", ((TextView) a.findViewById(R.id.xb)).getText().toString());
        assertTrue(tap(a, R.id.tvsy) instanceof MainFragmet);
    }

    @Test
    public void afterTheOwnLoginTheHomesServiceOfDocumentsKeepsTheTicket() {
        // With check_tecitk answering flag true, the service-of-documents tile goes on to open
        // DzsdActivity.
        BackEnd.reply("check_tecitk", "{\"flag\":\"true\"}");
        MainActivity a = applicantLoggedIn();
        tap(a, R.id.tvsy).getView().findViewById(R.id.ll_dzsd).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(DzsdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The ticket from login is still in the static field after moving between tabs.
        assertEquals("T9", MyHttpDataHelp.ticket);
    }

    @Test
    public void theSplashChecksTheVersionAndOpensTheHome() {
        // With versioncode 1 the splash treats the app as current and shows the up-to-date toast.
        BackEnd.reply("app_version", "{\"tAppXtVersion\":{\"versioncode\":\"1\",\"wjlj\":\"app\",\"wj\":\"app.apk\"}}");
        SplashActivity a = start(SplashActivity.class, new Intent());
        Wait.until(() -> "当前已经是最新的版本".equals(ShadowToast.getTextOfLatestToast()));
        // MainActivity is started only after a delay, so the main looper's clock is advanced by
        // three seconds before the start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApplicantLogsInFromTheHomeAndReachesTheirApplications() {
        BackEnd.reply("bmxtUser_login", String.format(LOGIN_OK, "1"));
        MainActivity a = start(MainActivity.class, new Intent());
        TextView rm = a.findViewById(R.id.tvRmtj);
        // contentEquals is used because TextView text is a CharSequence; the wait shows that
        // special_count has been applied.
        Wait.until(() -> "3".contentEquals(rm.getText()));
        a.findViewById(R.id.llTjsq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof SelectLoginFragmet);
        // On the applicant entry the mediator choice llTjy is hidden; the mediator test checks the
        // reverse with llSqr.
        assertEquals(View.GONE, a.findViewById(R.id.llTjy).getVisibility());

        a.findViewById(R.id.llSqr).performClick();
        login("zhangsan");
        Wait.until(() -> shown(a) instanceof TjdlFragmetThree);
        assertEquals("T9", MyHttpDataHelp.ticket);
        String sent = BackEnd.last("bmxtUser_login").parameters;
        // Passing sent as the message makes a failure print the parameters that were actually
        // sent.
        assertTrue(sent, sent.contains("\"lx\":\"1\"") && sent.contains("\"loginName\":\"zhangsan\""));
        a.findViewById(R.id.llTjgl).performClick();
        // Starting an activity is recorded at once, so no idle is needed before reading it.
        assertEquals(TjsqActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // tvExit logs out: the host goes back to SelectLoginFragmet and the ticket is cleared to
        // an empty string.
        a.findViewById(R.id.tvExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof SelectLoginFragmet);
        assertEquals("", MyHttpDataHelp.ticket);
    }

    @Test
    public void theApplicantLoginScreenOpensAndSendsTheLawyersLogin() {
        SqrLoginActivity a = start(SqrLoginActivity.class, new Intent());
        // tvLawyer switches the role, so the same form sends lx 2.
        a.findViewById(R.id.tvLawyer).performClick();
        ((EditText) a.findViewById(R.id.etLoginName)).setText("wanglv");
        ((TextView) a.findViewById(R.id.etPassword)).setText("Secret1");
        a.findViewById(R.id.ivLogin).performClick();
        // No reply is configured here, because only the sent parameters matter, so the test waits
        // just for the request to be recorded.
        Wait.until(() -> BackEnd.last("bmxtUser_login") != null);
        String sent = BackEnd.last("bmxtUser_login").parameters;
        assertTrue(sent, sent.contains("\"lx\":\"2\"") && sent.contains("\"loginName\":\"wanglv\""));
    }

    @Test
    public void aRefusedLoginShowsTheServersReason() {
        // The respondent option logs in through its own bsqr_login endpoint; flag false makes the
        // app show msg as a toast.
        BackEnd.reply("bsqr_login", "{\"flag\":\"false\",\"msg\":\"密码错误\"}");
        MainActivity a = start(MainActivity.class, new Intent());
        a.findViewById(R.id.llTjsq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.llBsqr).performClick();
        login("lisi");
        Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the login choice in place.
        assertTrue(shown(a) instanceof SelectLoginFragmet);
    }

    @Test
    public void aMediatorLogsInAndOpensACase() {
        // Role 4 routes the login to the mediator's menu, TjyTjdlFragmet.
        BackEnd.reply("tjy_login", String.format(LOGIN_OK, "4"));
        // The single case row J1 is what the case list must show before it is tapped.
        BackEnd.reply("tjy_mediationInfo_list", "{\"db\":\"1\",\"yb\":\"0\",\"dsh\":\"0\",\"shwtg\":\"0\","
                + "\"rows\":[{\"id\":\"J1\",\"tjzt\":\"2\",\"dqjd\":\"2\",\"tjahqc\":\"（2024）调2号\",\"sqr\":\"张三\"}]}");
        MainActivity a = start(MainActivity.class, new Intent());
        // From the home, llTjgl leads to a login choice in which llSqr is hidden and llTjy is
        // offered.
        a.findViewById(R.id.llTjgl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.llSqr).getVisibility());
        a.findViewById(R.id.llTjy).performClick();
        login("tjy7");
        Wait.until(() -> shown(a) instanceof TjyTjdlFragmet);
        // After login, llTjgl on the mediator's menu opens TjglFragment with the case list.
        a.findViewById(R.id.llTjgl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof TjglFragment);
        ListView cases = a.findViewById(R.id.lvTjsq);
        Wait.until(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1);
        shadowOf(cases).performItemClick(0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TjyCkWebActivity.class.getName(), open.getComponent().getClassName());

        // the case page is on the address the setting easysolve.tjyckHost names (this machine in runs and tests)
        TjyCkWebActivity page = Robolectric.buildActivity(TjyCkWebActivity.class, open).create().get();
        // Only create() has run, so the url must already be loaded during creation; it carries the
        // case id J1 and jdtype 1.
        assertEquals("http://backend.local:8080/bs/mediation/getMediationDetail.shtml?id=J1&jdtype=1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // tvAdd opens LjtjWebActivity with the case id as ajbs and a fixed ssdw value.
        page.findViewById(R.id.tvAdd).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(LjtjWebActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("J1", add.getStringExtra("ajbs"));
        assertEquals("1064020001", add.getStringExtra("ssdw"));
    }

    @Test
    public void aNewUserRegistersAndLandsOnTheApplicantPage() {
        BackEnd.reply("bmxtUser_login", String.format(LOGIN_OK, "1"));
        RegistWebActivity page = start(RegistWebActivity.class, new Intent());
        MyWebViewJs app = (MyWebViewJs) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("app");
        // The JSON mirrors what the registration page sends; with code 1007 the page starts
        // another activity, whose intent is replayed below as RegistToLoginActivity so its extras
        // carry over.
        app.paramToApp("{\"lx\":\"1\",\"loginName\":\"wangwu\",\"password\":\"Secret1\"}", "1007");
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        RegistToLoginActivity login = start(RegistToLoginActivity.class, shadowOf(page).getNextStartedActivity());
        // RegistToLoginActivity logs in with the registered name, as the final assertion checks,
        // and then starts the home.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        // The id extra of 3 makes the home open on the applicant's page TjdlFragmetThree.
        assertEquals(3, home.getIntExtra("id", 0));
        MainActivity a = start(MainActivity.class, home);
        // Idling lets the initial fragment transaction chosen from the id extra commit.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof TjdlFragmetThree);
        assertTrue(BackEnd.last("bmxtUser_login").parameters.contains("\"loginName\":\"wangwu\""));
    }
}
