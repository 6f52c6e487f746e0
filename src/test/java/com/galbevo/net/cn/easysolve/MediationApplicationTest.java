/*
 * Walks the mediation-application screens with canned BackEnd answers: the application list in
 * TjsqActivity, entering or editing an application in TjdjActivity and TjdjModifyActivity, and
 * choosing a mediator through SelectTjyActivity and its web page. Screens pass state through
 * intent extras and the "Ajbs" and "Jflx" preference files, so tests preset those files before
 * starting a screen. Web pages are driven by calling their "app" JavaScript interface directly, as
 * the loaded page would. start, next and saves are shared helpers: start builds a screen, next
 * takes the next started intent, and saves counts save requests.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galbevo.net.cn.easysolve.avtivity.LjtjWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SelectTjyActivity;
import com.galbevo.net.cn.easysolve.avtivity.SqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SelectTjyWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjdjActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjdjModifyActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.easysolve.fragment.TjsqFragment;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 调解申请：申请列表、登记申请、选择调解员。 */
@RunWith(RobolectricTestRunner.class)
public class MediationApplicationTest {

    /**
     * Gives each test a fresh BackEnd, so answers and recorded requests from one test do not reach
     * another.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * Sets the intent's component to the given class before building. Either a bare Intent or one
     * taken from another screen's start works, and any extras already on it are kept.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Waits until the activity has started something, then takes that intent off the queue, so the
     * next call sees only later starts.
     */
    private static Intent next(Activity a) {
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Counts every recorded request with busiCode sqr_mediationInfo_save. A test takes the count
     * before an action, then waits for it to rise by one.
     */
    private static long saves() {
        return BackEnd.requests().stream().filter(r -> "sqr_mediationInfo_save".equals(r.busiCode)).count();
    }

    @Test
    public void applicationsAreListedAndADraftOpensForEditing() {
        // A true validate_zjhm answer keeps the list screen open;
        // anUnverifiedIdentityIsSentToTheIdCheck covers the false answer.
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // Per-tab counts plus one row. The row's id is what the edit screen must receive.
        BackEnd.reply("sqr_mediationInfo_list", "{\"dtj\":\"1\",\"dsh\":\"0\",\"bsqrbty\":\"0\",\"shtg\":\"0\",\"shwtg\":\"0\","
                + "\"pageCount\":1,\"rows\":[{\"id\":\"A1\",\"bmxtUserClzt\":\"1\",\"jflxmc\":\"婚姻家庭\",\"sqr\":\"张三\",\"tjymc\":\"李四\"}]}");
        TjsqActivity a = start(TjsqActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvTjsq);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(TjdjModifyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("A1", edit.getStringExtra("id"));
    }

    @Test
    public void theRespondentRefusedTabListsItsOwnStatus() {
        BackEnd.reply("sqr_mediationInfo_list", "{\"dtj\":\"0\",\"dsh\":\"0\",\"bsqrbty\":\"1\",\"shtg\":\"0\",\"shwtg\":\"0\",\"rows\":[]}");
        // The fragment is hosted in a bare FragmentActivity. commitNow adds it synchronously, so
        // its view exists for the click that follows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TjsqFragment tabs = new TjsqFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        tabs.getView().findViewById(R.id.tvBsqrbty).performClick();
        // The first list request comes from the initial load. The second, sent after tapping the
        // tab, must filter on bmxtUserClzt "5".
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "sqr_mediationInfo_list".equals(r.busiCode)).count() == 2);
        String sent = BackEnd.last("sqr_mediationInfo_list").parameters;
        assertTrue(sent, sent.contains("\"bmxtUserClzt\":\"5\""));
    }

    @Test
    public void addingAnApplicationGivesItANewCaseId() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        BackEnd.reply("sqr_mediationInfo_list", "{\"dtj\":\"0\",\"dsh\":\"0\",\"bsqrbty\":\"0\",\"shtg\":\"0\",\"shwtg\":\"0\",\"pageCount\":0}");
        TjsqActivity a = start(TjsqActivity.class, new Intent());
        a.findViewById(R.id.tvAdd).performClick();
        assertEquals(TjdjActivity.class.getName(), next(a).getComponent().getClassName());
        String ajbs = a.getSharedPreferences("Ajbs", Context.MODE_PRIVATE).getString("ajbs", "");
        // Adding stores a new case id in "Ajbs", and it must be 36 characters long.
        assertEquals(36, ajbs.length());
    }

    @Test
    public void anUnverifiedIdentityIsSentToTheIdCheck() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"false\"}");
        TjsqActivity a = start(TjsqActivity.class, new Intent());
        assertEquals(CheckIdActivity.class.getName(), next(a).getComponent().getClassName());
        // With a false answer, the list screen starts CheckIdActivity and finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void deletingAnApplicationAsksTheServerAndReloads() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        BackEnd.reply("sqr_mediationInfo_list", "{\"dtj\":\"1\",\"dsh\":\"0\",\"bsqrbty\":\"0\",\"shtg\":\"0\",\"shwtg\":\"0\","
                + "\"pageCount\":1,\"rows\":[{\"id\":\"A1\",\"bmxtUserClzt\":\"1\"}]}");
        BackEnd.reply("mediationInfo_delete", "{\"flag\":\"true\"}");
        TjsqActivity a = start(TjsqActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvTjsq);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView builds a fresh row for position 0. Tapping its image sends the delete and then
        // reloads the list, which shows up as the second list request.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView).performClick();
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "sqr_mediationInfo_list".equals(r.busiCode)).count() == 2);
        // The delete request carries only the row's id.
        assertEquals("{\"id\":\"A1\"}", BackEnd.last("mediationInfo_delete").parameters);
    }

    @Test
    public void anApplicationIsFilledInAndGoesOnToChooseAMediator() {
        // Presets the case id that the choose-mediator intent must carry.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajbs", Context.MODE_PRIVATE).edit().putString("ajbs", "CASE1").commit();
        BackEnd.reply("bm_list", "{\"rows\":[{\"dm\":\"01\",\"dmms\":\"婚姻家庭\"}]}");
        // The count answer has a non-zero zjcl, so moving on is allowed. The next test answers "0"
        // and is stopped.
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"2\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        TjdjActivity a = start(TjdjActivity.class, new Intent());
        MediationForms.fill(a, "借款到期未还", "归还借款一万元");
        a.findViewById(R.id.llSelectTjy).performClick();

        Intent choose = next(a);
        assertEquals(SelectTjyActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("CASE1", choose.getStringExtra("ajbs"));
        assertEquals("婚姻家庭", choose.getStringExtra("jflxmc"));
        String saved = BackEnd.last("sqr_mediationInfo_save").parameters;
        // Moving on saves the form first. The saved parameters carry code "01" for the chosen type
        // and both texts passed to MediationForms.fill.
        assertTrue(saved, saved.contains("\"jflx\":\"01\"") && saved.contains("借款到期未还") && saved.contains("归还借款一万元"));
    }

    @Test
    public void aMediatorIsNotChosenBeforeTheEvidenceIsIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajbs", Context.MODE_PRIVATE).edit().putString("ajbs", "CASE1").commit();
        BackEnd.reply("bm_list", "{\"rows\":[{\"dm\":\"01\",\"dmms\":\"婚姻家庭\"}]}");
        // zjcl is "0" here, so tapping must show the toast and start nothing.
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"0\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        TjdjActivity a = start(TjdjActivity.class, new Intent());
        MediationForms.fill(a, "纠纷", "事项");
        a.findViewById(R.id.llSelectTjy).performClick();
        Wait.until(() -> "您还未提交证据材料".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void comingBackOnceTheEvidenceIsInChoosesNoMediatorUntapped() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajbs", Context.MODE_PRIVATE).edit().putString("ajbs", "CASE1").commit();
        BackEnd.reply("bm_list", "{\"rows\":[{\"dm\":\"01\",\"dmms\":\"婚姻家庭\"}]}");
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"0\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        // Keeps the ActivityController so the screen's lifecycle can be driven later in the test.
        org.robolectric.android.controller.ActivityController<TjdjActivity> screen = Robolectric.buildActivity(TjdjActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TjdjActivity.class)).setup();
        TjdjActivity a = screen.get();
        MediationForms.fill(a, "纠纷", "事项");
        a.findViewById(R.id.llSelectTjy).performClick();
        Wait.until(() -> "您还未提交证据材料".equals(ShadowToast.getTextOfLatestToast()));

        // Later count checks now answer zjcl "1". Pausing and then resuming makes the screen fetch
        // the counts again.
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"1\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        screen.pause().resume();
        android.widget.TextView evidence = a.findViewById(R.id.tvZjclColor);
        // The evidence label turns #007FBA once the new count arrives. Coming back does not choose
        // a mediator by itself, so nothing is started without a tap.
        Wait.until(() -> evidence.getCurrentTextColor() == android.graphics.Color.parseColor("#007FBA"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aDraftIsEditedAndItsOwnDisputeTypeGoesToTheMediatorChoice() {
        // A different code, "99", is preset in "Jflx". The test checks that the draft's own type
        // "02", not the stored one, reaches the mediator choice.
        RuntimeEnvironment.getApplication().getSharedPreferences("Jflx", Context.MODE_PRIVATE).edit().putString("jflx", "99").commit();
        BackEnd.reply("to_mediationInfo_save", "{\"mediationInfo\":{\"jflx\":\"02\",\"jflxmc\":\"民间借贷\",\"jfjyqk\":\"借款未还\",\"dsrsqsx\":\"还款\"}}");
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"1\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        TjdjModifyActivity a = start(TjdjModifyActivity.class, new Intent().putExtra("id", "A1"));
        Wait.until(() -> "民间借贷".contentEquals(((android.widget.TextView) a.findViewById(R.id.tvJflx)).getText()));
        // The draft is loaded by sending only its id.
        assertEquals("{\"id\":\"A1\"}", BackEnd.last("to_mediationInfo_save").parameters);
        a.findViewById(R.id.llSelectTjy).performClick();
        Intent choose = next(a);
        assertEquals(SelectTjyActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("02", choose.getStringExtra("jflx"));

        BackEnd.reply("user_list", "{\"rows\":[]}");
        BackEnd.reply("area_code_list", "{\"rows\":[]}");
        // The save count is taken before SelectTjyActivity opens. Opening it with the same intent
        // must add exactly one save, and that save must carry jflx "02".
        long saves = saves();
        start(SelectTjyActivity.class, choose);
        Wait.until(() -> saves() == saves + 1);
        assertTrue(BackEnd.last("sqr_mediationInfo_save").parameters.contains("\"jflx\":\"02\""));
    }

    @Test
    public void aPartyIsAddedOnItsPageAndThePartiesAreListed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajbs", Context.MODE_PRIVATE).edit().putString("ajbs", "CASE1").commit();
        // Every count is zero and no parties are listed.
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"0\",\"zjcl\":\"0\",\"sqr\":\"0\",\"bsqr\":\"0\"}");
        BackEnd.reply("mediation_dsr_list", "{\"count\":\"0\"}");
        TjdjActivity a = start(TjdjActivity.class, new Intent());
        a.findViewById(R.id.llBsqrxx).performClick();
        Intent add = next(a);
        assertEquals(LjtjWebActivity.class.getName(), add.getComponent().getClassName());
        // The add page receives the ssdw value as an extra.
        assertEquals("1064020002", add.getStringExtra("ssdw"));

        LjtjWebActivity page = start(LjtjWebActivity.class, add);
        // The page's "app" JavaScript interface is read from the Robolectric WebView shadow and
        // called directly.
        MyWebViewJs app = (MyWebViewJs) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("app");
        // Code "1003" with the case id moves on to SqrWebActivity and closes the add page.
        app.paramToApp("{\"ajbs\":\"CASE1\",\"ssdw\":\"1064020002\"}", "1003");
        Intent list = next(page);
        assertEquals(SqrWebActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("CASE1", list.getStringExtra("ajbs"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aChosenMediatorIsConfirmedOnTheServerPageAndTheListShowsAgain() {
        BackEnd.reply("user_list", "{\"rows\":[{\"id\":\"U7\",\"loginname\":\"tjy7\",\"xm\":\"王调解\",\"scly\":\"婚姻家庭\"}]}");
        BackEnd.reply("area_code_list", "{\"rows\":[]}");
        SelectTjyActivity a = start(SelectTjyActivity.class, new Intent().putExtra("ajbs", "CASE1").putExtra("jflxmc", "婚姻家庭")
                .putExtra("jfms", "纠纷").putExtra("sqsx", "事项"));
        ListView list = a.findViewById(R.id.lvSelectTjy);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The jflxmc extra filters the mediator list, sent as scly.
        assertTrue(BackEnd.last("user_list").parameters.contains("\"scly\":\"婚姻家庭\""));
        list.getAdapter().getView(0, null, list).findViewById(R.id.llSelectTjy).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectTjyWebActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets the case id as "id", the mediator's id as "uid", and the mediator's
        // loginname as "name".
        assertEquals("CASE1", web.getStringExtra("id"));
        assertEquals("U7", web.getStringExtra("uid"));
        assertEquals("tjy7", web.getStringExtra("name"));

        SelectTjyWebActivity page = start(SelectTjyWebActivity.class, web);
        MyWebViewJs app = (MyWebViewJs) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("app");
        // Code "1004" from the page returns to the application list in TjsqActivity.
        app.paramToApp("{}", "1004");
        assertEquals(TjsqActivity.class.getName(), next(page).getComponent().getClassName());
    }
}
