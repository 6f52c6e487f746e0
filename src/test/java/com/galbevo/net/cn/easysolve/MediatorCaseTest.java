/*
 * Exercises the mediator's case screens by placing each fragment directly in a MainActivity's
 * R.id.fragment container, skipping login, and answering every endpoint a step calls. The tests
 * follow a case from registration through mediation details, the result and the request for
 * judicial confirmation; they also cover the edit path, the respondent's materials, a failed
 * result, picking the mediator and clerk, and the transcript and judgement lists. The case id
 * travels between steps through the TjglAjbs shared preferences under ajbs: registration has
 * written it there by the time its form shows, and tests that start mid-way seed it first. The
 * steps save with tjy_mediationInfo_one, _two and _three, whose recorded parameters the assertions
 * search for the case id and the entered text.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galbevo.net.cn.easysolve.avtivity.BsqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.GswsPdfShowActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjblPdfShowActivity;
import com.galbevo.net.cn.easysolve.avtivity.WslaClscModifyActivity;
import com.galbevo.net.cn.easysolve.fragment.GswsFragment;
import com.galbevo.net.cn.easysolve.fragment.SfqrFragment;
import com.galbevo.net.cn.easysolve.fragment.SfqrModifyFragment;
import com.galbevo.net.cn.easysolve.fragment.TjblFragment;
import com.galbevo.net.cn.easysolve.fragment.TjglFragment;
import com.galbevo.net.cn.easysolve.fragment.TjglTjdjFragment;
import com.galbevo.net.cn.easysolve.fragment.TjglTjdjModifyFragment;
import com.galbevo.net.cn.easysolve.fragment.TjjgFragment;
import com.galbevo.net.cn.easysolve.fragment.TjjgModifyFragment;
import com.galbevo.net.cn.easysolve.fragment.TjxxFragment;
import com.galbevo.net.cn.easysolve.fragment.TjxxModifyFragment;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 调解员的案件：登记案件、调解信息、调解结果、司法确认，调解笔录和裁判文书。 */
@RunWith(RobolectricTestRunner.class)
public class MediatorCaseTest {

    /**
     * Rebuilt for each test in setUp, after the home page's replies are in place.
     */
    private MainActivity host;

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        // Zero counts and empty lists are set before the host is built, because MainActivity
        // requests them as it starts.
        BackEnd.reply("special_count", "{\"countMap\":{\"rm\":\"0\",\"hy\":\"0\",\"xz\":\"0\"}}");
        BackEnd.reply("special_list", "{\"rows\":[]}");
        BackEnd.reply("user_list", "{\"rows\":[]}");
        host = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** Shows a fragment of the mediator's menu in the host's container, as TjyTjdlFragmet does. */
    private void open(Fragment fragment) {
        // replace, not add, so shown() sees only the fragment just opened; commit is asynchronous,
        // hence the idle.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void aMediatorRegistersACaseThroughToJudicialConfirmation() {
        // An empty case list is enough, since only the add button is used.
        BackEnd.reply("tjy_mediationInfo_list", "{\"db\":\"0\",\"yb\":\"0\",\"dsh\":\"0\",\"shwtg\":\"0\",\"rows\":[]}");
        // bm_list supplies the single dispute type 02 that the registration form can offer.
        BackEnd.reply("bm_list", "{\"rows\":[{\"dm\":\"02\",\"dmms\":\"邻里纠纷\"}]}");
        BackEnd.reply("tjy_mediationInfo_one", "{\"flag\":\"true\"}");
        // Both step tests answer every count with 1, and under that reply moving past registration
        // succeeds.
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"1\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        // maxBh, user and info.ajbd fill the details step, and the tests wait for ajbd 5000 to
        // show in etBde.
        BackEnd.reply("tjy_mediationInfo_get", "{\"maxBh\":\"7\",\"user\":{\"userName\":\"钱调解\",\"userId\":\"M1\",\"parentId\":\"O1\"},\"info\":{\"ajbd\":\"5000\"}}");
        BackEnd.reply("tjy_mediationInfo_two", "{\"flag\":\"true\"}");
        BackEnd.reply("tjy_mediationInfo_three", "{\"flag\":\"true\"}");
        BackEnd.reply("tjy_mediationInfo_sqsfqr", "{\"code\":\"1\"}");
        open(new TjglFragment());
        // tvAdd on the case list opens the registration fragment, which has already stored a new
        // case id by the time it is shown.
        host.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof TjglTjdjFragment);
        String ajbs = host.getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE).getString("ajbs", "");

        MediationForms.fill(host, "邻居漏水", "赔偿损失");
        // llSelectTjy saves step one before moving on, so waiting for TjxxFragment also waits for
        // tjy_mediationInfo_one.
        host.findViewById(R.id.llSelectTjy).performClick();
        Wait.until(() -> shown() instanceof TjxxFragment);
        String info = BackEnd.last("tjy_mediationInfo_one").parameters;
        assertTrue(info, info.contains(ajbs) && info.contains("邻居漏水") && info.contains("赔偿损失"));

        // Both the details request and its bound value are awaited before any field of the details
        // form is set.
        Wait.until(() -> BackEnd.last("tjy_mediationInfo_get") != null
                && "5000".equals(((EditText) host.findViewById(R.id.etBde)).getText().toString()));
        ((EditText) host.findViewById(R.id.etTjzh)).setText("渝调");
        // llXyb saves step two and opens the result step.
        host.findViewById(R.id.llXyb).performClick();
        Wait.until(() -> shown() instanceof TjjgFragment);
        assertTrue(BackEnd.last("tjy_mediationInfo_two").parameters.contains(ajbs));

        ((EditText) host.findViewById(R.id.etTjjg)).setText("双方达成协议");
        host.findViewById(R.id.tvXyb).performClick();
        Wait.until(() -> shown() instanceof SfqrFragment);
        String result = BackEnd.last("tjy_mediationInfo_three").parameters;
        // Step three sends its data as a JSON string nested inside the parameters, so its quotes
        // arrive escaped; the Java literal \\\" matches a backslash followed by a quote. No radio
        // is changed here, and tjjg 1 is sent, against 2 in the failed test.
        assertTrue(result, result.contains(ajbs) && result.contains("双方达成协议") && result.contains("\\\"tjjg\\\":\\\"1\\\""));

        // tvSqsfqr requests judicial confirmation, and reply code 1 produces 申请成功.
        host.findViewById(R.id.tvSqsfqr).performClick();
        Wait.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackEnd.last("tjy_mediationInfo_sqsfqr").parameters.contains(ajbs));
    }

    @Test
    public void aMediatorEditsARegisteredCaseThroughItsSteps() {
        // This row, with tjzt 0 and dqjd 1, opens TjglTjdjModifyFragment, while the row in
        // MediationStartTest with tjzt 2 and dqjd 2 opened a web page.
        BackEnd.reply("tjy_mediationInfo_list", "{\"db\":\"1\",\"yb\":\"0\",\"dsh\":\"0\",\"shwtg\":\"0\","
                + "\"rows\":[{\"id\":\"J2\",\"tjzt\":\"0\",\"dqjd\":\"1\",\"tjahqc\":\"（2024）调5号\"}]}");
        BackEnd.reply("to_mediationInfo_save", "{\"mediationInfo\":{\"jflx\":\"02\",\"jflxmc\":\"邻里纠纷\",\"jfjyqk\":\"漏水\",\"dsrsqsx\":\"赔偿\"}}");
        BackEnd.reply("sqr_check_num", "{\"sfcl\":\"1\",\"zjcl\":\"1\",\"sqr\":\"1\",\"bsqr\":\"1\"}");
        BackEnd.reply("tjy_mediationInfo_get", "{\"maxBh\":\"7\",\"user\":{\"userName\":\"钱调解\"},\"info\":{\"ajbd\":\"800\"}}");
        BackEnd.reply("tjy_mediationInfo_two", "{\"flag\":\"true\"}");
        BackEnd.reply("tjy_mediationInfo_three", "{\"flag\":\"true\"}");
        open(new TjglFragment());
        ListView cases = host.findViewById(R.id.lvTjsq);
        Wait.until(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1);
        shadowOf(cases).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof TjglTjdjModifyFragment);
        // The edit fragment loads the saved case, sending only its id.
        Wait.until(() -> BackEnd.last("to_mediationInfo_save") != null);
        assertEquals("{\"id\":\"J2\"}", BackEnd.last("to_mediationInfo_save").parameters);

        // The form is ready once the saved dispute type's name shows in tvJflx.
        Wait.until(() -> "邻里纠纷".contentEquals(((android.widget.TextView) host.findViewById(R.id.tvJflx)).getText()));
        host.findViewById(R.id.llSelectTjy).performClick();
        Wait.until(() -> shown() instanceof TjxxModifyFragment);
        Wait.until(() -> "800".equals(((EditText) host.findViewById(R.id.etBde)).getText().toString()));
        ((EditText) host.findViewById(R.id.etTjzh)).setText("渝调");
        host.findViewById(R.id.llXyb).performClick();
        // Each step of the edit path has its Modify counterpart, reached through the same buttons
        // as in registration.
        Wait.until(() -> shown() instanceof TjjgModifyFragment);
        host.findViewById(R.id.tvXyb).performClick();
        Wait.until(() -> shown() instanceof SfqrModifyFragment);
        // Nothing is entered in the result step, yet its save still carries the case id J2.
        assertTrue(BackEnd.last("tjy_mediationInfo_three").parameters.contains("J2"));
    }

    @Test
    public void theRespondentsPageOpensTheMaterialsOfTheSameCase() {
        BackEnd.reply("mediation_ajstwj_list", "{\"rows\":[]}");
        // commit() writes synchronously, so the fragment finds J3 when it opens.
        host.getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE).edit().putString("ajbs", "J3").commit();
        open(new TjglTjdjFragment());
        // llBsqrxx starts BsqrWebActivity; its recorded intent is launched by hand on the next
        // line.
        host.findViewById(R.id.llBsqrxx).performClick();
        BsqrWebActivity page = Robolectric.buildActivity(BsqrWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((MyWebViewJs) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("app")).paramToApp("{}", "1011");
        // The page passes only empty JSON with code 1011, and the intent it starts is replayed as
        // WslaClscModifyActivity.
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WslaClscModifyActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        Wait.until(() -> BackEnd.last("mediation_ajstwj_list") != null);
        // The materials request still names J3, the case stored before the page was opened.
        assertTrue(BackEnd.last("mediation_ajstwj_list").parameters.contains("\"ajbs\":\"J3\""));
    }

    @Test
    public void aFailedMediationGoesBackToTheCaseList() {
        BackEnd.reply("tjy_mediationInfo_three", "{\"flag\":\"true\"}");
        BackEnd.reply("tjy_mediationInfo_list", "{\"db\":\"0\",\"yb\":\"0\",\"dsh\":\"0\",\"shwtg\":\"0\",\"rows\":[]}");
        open(new TjjgFragment());
        ((android.widget.RadioGroup) host.findViewById(R.id.radioButton_tjcg).getParent()).check(
                ((android.view.ViewGroup) host.findViewById(R.id.radioButton_tjcg).getParent()).getChildAt(1).getId());
        // Checking the second radio in radioButton_tjcg's group marks the mediation as failed;
        // saving then sends tjjg 2 and returns to the case list instead of SfqrFragment.
        host.findViewById(R.id.tvXyb).performClick();
        Wait.until(() -> shown() instanceof TjglFragment);
        assertTrue(BackEnd.last("tjy_mediationInfo_three").parameters.contains("\\\"tjjg\\\":\\\"2\\\""));
    }

    /** Opens a people picker of the mediation details and picks the given row of the two listed. */
    private void pick(int field, int row) {
        // The picker is a popup holding a list with id lvJflx, filled from user_list.
        host.findViewById(field).performClick();
        ListView people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvJflx);
        // Both rows must be bound before one is clicked, so row may be 0 or 1.
        Wait.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        shadowOf(people).performItemClick(row);
    }

    @Test
    public void aClerkChosenBesideTheMediatorIsSavedAsTheClerk() {
        host.getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE).edit().putString("ajbs", "J4").commit();
        BackEnd.reply("tjy_mediationInfo_get", "{\"maxBh\":\"7\",\"user\":{\"userName\":\"钱调解\",\"userId\":\"M1\",\"parentId\":\"O1\"},\"info\":{\"ajbd\":\"5000\"}}");
        // The first person has a mediatorid M9 besides the id U1, while the second has only the id
        // U2.
        BackEnd.reply("user_list", "{\"rows\":[{\"id\":\"U1\",\"mediatorid\":\"M9\",\"xm\":\"孙调解\"},{\"id\":\"U2\",\"xm\":\"周书记\"}]}");
        BackEnd.reply("tjy_mediationInfo_two", "{\"flag\":\"true\"}");
        open(new TjxxFragment());
        Wait.until(() -> "5000".equals(((EditText) host.findViewById(R.id.etBde)).getText().toString()));
        // The mediator field takes row 0 and the clerk field row 1.
        pick(R.id.tvTjy, 0);
        pick(R.id.tvSjy, 1);
        ((EditText) host.findViewById(R.id.etTjzh)).setText("渝调");
        // llZc saves without moving on, which the toast confirms.
        host.findViewById(R.id.llZc).performClick();
        Wait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = BackEnd.last("tjy_mediationInfo_two").parameters;
        // The mediator's id is taken from mediatorid (M9, not U1) and the clerk's from id (U2).
        assertTrue(saved, saved.contains("\\\"tjr\\\":\\\"孙调解\\\"") && saved.contains("\\\"tjrid\\\":\\\"M9\\\"")
                && saved.contains("\\\"sjy\\\":\\\"周书记\\\"") && saved.contains("\\\"sjyid\\\":\\\"U2\\\""));
    }

    /** Lists the rows of a document list of the mediator's menu, taps the first, returns what it opened. */
    private Intent openFirstDocument(Fragment list, String rowId) {
        // The reply is set anew on each call, so the listed row carries the given rowId that the
        // started intent must repeat.
        BackEnd.reply("fybl_cpws_list", "{\"rows\":[{\"id\":\"" + rowId + "\",\"tjahqc\":\"（2024）调3号\",\"blhczt\":\"0\"}]}");
        open(list);
        // Both document fragments show their rows in a ListView with id lvTjbl.
        ListView rows = host.findViewById(R.id.lvTjbl);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        // Read straight after the click, since starting an activity is recorded at once.
        Intent pdf = shadowOf(host).getNextStartedActivity();
        assertEquals(rowId, pdf.getStringExtra("id"));
        return pdf;
    }

    @Test
    public void transcriptsAndJudgementsAreListedAndOpenTheirPdf() {
        // A transcript opens TjblPdfShowActivity, and a judgement opens GswsPdfShowActivity.
        assertEquals(TjblPdfShowActivity.class.getName(), openFirstDocument(new TjblFragment(), "B1").getComponent().getClassName());
        assertEquals(GswsPdfShowActivity.class.getName(), openFirstDocument(new GswsFragment(), "G1").getComponent().getClassName());
    }
}
