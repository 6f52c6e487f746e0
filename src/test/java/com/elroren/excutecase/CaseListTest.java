/*
 * Covers the case lists and statistics screens against a scripted back end. Each test registers
 * replies by busiCode, sometimes narrowed by a parameter such as page or ahqc. It then opens an
 * activity through Robolectric and waits for the list or request it expects. Finally it reads the
 * last request's JSON parameters back with param, or counts requests with asked. Paging tests
 * count adapter items, which include one extra item past the rows; tapping that item asks for the
 * next page. Filter popups and wheel pickers are reached through the application shadow's latest
 * popup window.
 */
package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elroren.excutecase.activity.AjxqActivity;
import com.elroren.excutecase.activity.XsajActivity;
import com.elroren.excutecase.activity.YcsqActivity;
import com.elroren.excutecase.activity.ZxcsActivity;
import com.elroren.excutecase.activity.ZxcsAjzsListActivity;
import com.elroren.excutecase.activity.CccxActivity;
import com.elroren.excutecase.activity.FksListActivity;
import com.elroren.excutecase.activity.JcajActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.galbevo.testing.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackEnd;

/** 案件列表与统计: 加载、分页、按案号筛选、排序、打开案件; 执行措施的期间与名称; 查控的金额; 用车申请的查询. */
@RunWith(RobolectricTestRunner.class)
public class CaseListTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * Builds a list reply of n rows numbered from 'from'. Each row has ajbs AJi and the matching
     * case number, so rows(21, 3, 2) gives AJ21 to AJ23 with pageCount 2. The shared number lets a
     * test tell which page or filter a row came from.
     */
    static String rows(int from, int n, int pageCount) {
        StringBuilder b = new StringBuilder("{\"pageCount\":" + pageCount + ",\"rows\":[");
        for (int i = from; i < from + n; i++) {
            b.append(i > from ? "," : "").append("{\"ajbs\":\"AJ").append(i).append("\",\"ahqc\":\"(2024)渝01执").append(i)
                    .append("号\",\"ajlb\":\"1\",\"larq\":\"2024-01-02\"}");
        }
        return b.append("]}").toString();
    }

    /**
     * Reads one field of the last request with that busiCode, giving null when the key is absent.
     */
    static String param(String busiCode, String key) throws Exception {
        return new JSONObject(BackEnd.last(busiCode).parameters).optString(key, null);
    }

    /**
     * The userid and cbbmbm that the new-cases list sends come from these extras, as the first
     * test checks.
     */
    private XsajActivity openNewCases() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XsajActivity.class)
                .putExtra("userid", "u9").putExtra("sxid", "1").putExtra("fydm", "M20").putExtra("sf", "1").putExtra("cbbmbm", "D1");
        return Robolectric.buildActivity(XsajActivity.class, i).setup().get();
    }

    @Test
    public void newCasesListPagesFiltersAndOpensACase() throws Exception {
        BackEnd.reply("zxba_ajtj_self_list[page=1]", rows(1, 20, 2));
        BackEnd.reply("zxba_ajtj_self_list[page=2]", rows(21, 3, 2));
        // a judge scrolled to on the wheel and then cancelled is not searched
        BackEnd.reply("user_list", "{\"rows\":[{\"fullname\":\"王法官\",\"id\":\"j1\"}]}");
        XsajActivity a = openNewCases();
        ListView list = a.findViewById(R.id.listView);
        // The 21 items are the 20 rows of page 1 plus the load-more item.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        assertEquals("u9", param("zxba_ajtj_self_list", "userid"));
        assertEquals("xs", param("zxba_ajtj_self_list", "lx"));
        assertEquals("D1", param("zxba_ajtj_self_list", "cbbmbm"));

        // load more: the footer asks for page 2 and appends it
        list.getAdapter().getView(20, null, list).performClick();
        // The 3 rows of page 2 bring the count to 24.
        Wait.until(() -> list.getAdapter().getCount() == 24);

        // filter by 案号: a new search starts again at page 1 and replaces the list
        BackEnd.reply("zxba_ajtj_self_list[page=1]", rows(7, 1, 1));
        a.findViewById(R.id.ivShaiXuan).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.etAh)).setText("(2024)渝01执7号");
        pop.getContentView().findViewById(R.id.tvSearch).performClick();
        // Two items are the AJ7 row and the load-more item, so the 23 earlier rows were dropped.
        Wait.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", param("zxba_ajtj_self_list", "page"));
        assertEquals("(2024)渝01执7号", param("zxba_ajtj_self_list", "ahqc"));

        // The first child of the list is the AJ7 row, and tapping it opens the case detail with
        // that ajbs.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AjxqActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("AJ7", open.getStringExtra("ajbs"));
    }

    @Test
    public void sortHeadersSendTheSortFieldAndToggleTheOrder() throws Exception {
        BackEnd.reply("zxba_ajtj_self_list", rows(1, 2, 1));
        XsajActivity a = openNewCases();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null);
        a.findViewById(R.id.tvPxsj).performClick();
        // The condition comes down to whether the last request's parameters contain desc. The
        // first tap on tvPxsj sorts by larq descending.
        Wait.until(() -> "desc".equals(BackEnd.last("zxba_ajtj_self_list").parameters.contains("desc") ? "desc" : ""));
        assertEquals("larq", param("zxba_ajtj_self_list", "pxsj"));
        a.findViewById(R.id.tvPxsj).performClick();
        // A second tap on the same header flips the order to asc.
        Wait.until(() -> BackEnd.last("zxba_ajtj_self_list").parameters.contains("asc"));
        a.findViewById(R.id.tvPxfs).performClick();
        // Switching to the tvPxfs header sends jarq, with the order back at desc.
        Wait.until(() -> BackEnd.last("zxba_ajtj_self_list").parameters.contains("jarq"));
        assertEquals("desc", param("zxba_ajtj_self_list", "pxfs"));
    }

    @Test
    public void enforcementMeasuresHandTheirPeriodToTheCaseTotalList() throws Exception {
        // Each measure has its own count field, and only cf, ky and dj are non-zero. ajzs is the
        // case total shown in tvAjzsNum.
        BackEnd.reply("zxba_zxcs", "{\"flag\":\"true\",\"cf\":\"3\",\"ky\":\"1\",\"dj\":\"2\",\"hb\":\"0\",\"jc\":\"0\",\"jl\":\"0\","
                + "\"sc\":\"0\",\"fk\":\"0\",\"pg\":\"0\",\"pm\":\"0\",\"ajzs\":\"9\"}");
        ZxcsActivity z = Robolectric.buildActivity(ZxcsActivity.class).setup().get();
        TextView total = z.findViewById(R.id.tvAjzsNum);
        Wait.until(() -> "9".contentEquals(total.getText()));
        ViewGroup seizures = z.findViewById(R.id.llCf);
        // The seizure row shows its label first and the count with the 次 suffix second, so cf 3
        // becomes 3次.
        assertEquals("查封", ((TextView) seizures.getChildAt(0)).getText().toString());
        assertEquals("3次", ((TextView) seizures.getChildAt(1)).getText().toString());
        z.findViewById(R.id.llAjzs).performClick();
        Intent i = shadowOf(z).getNextStartedActivity();
        // The reply for the total list is registered before that activity is built from the
        // Intent, since the wait below expects it to request on setup.
        BackEnd.reply("zxba_zxcs_allList", rows(1, 1, 1));
        Robolectric.buildActivity(ZxcsAjzsListActivity.class, i).setup();
        Wait.until(() -> BackEnd.last("zxba_zxcs_allList") != null);
        // The total list must send the same ksrq and jsrq as the measures screen, so the period
        // travels in the Intent.
        assertEquals(param("zxba_zxcs", "ksrq"), param("zxba_zxcs_allList", "ksrq"));
        assertEquals(param("zxba_zxcs", "jsrq"), param("zxba_zxcs_allList", "jsrq"));
    }

    @Test
    public void enquiryShowsExecutedAndUnexecutedAmountsInTheirPlaces() {
        BackEnd.reply("zxba_zxck", "{\"flag\":\"true\",\"sqbd\":\"3000\",\"wzxbd\":\"1000\",\"yzxbd\":\"2000\",\"zxdwl\":\"66%\","
                + "\"zxdxl\":\"50%\",\"jrfkjgajs\":\"4\",\"systime\":\"2024-05-01\"}");
        CccxActivity a = Robolectric.buildActivity(CccxActivity.class).setup().get();
        TextView yzx = a.findViewById(R.id.tvYzx);
        Wait.until(() -> yzx.getText().length() > 0);
        // Amounts are shown with a thousands separator and two decimals. yzxbd 2000 reads 2,000.00
        // in tvYzx, and wzxbd 1000 reads 1,000.00 in tvWzx.
        assertEquals("2,000.00", yzx.getText().toString());
        assertEquals("1,000.00", ((TextView) a.findViewById(R.id.tvWzx)).getText().toString());
    }

    @Test
    public void carRequestSearchStartsAgainFromTheFirstPage() throws Exception {
        // Each page holds one row, so the list counts 2 with the load-more item and 3 after page
        // 2.
        BackEnd.reply("zxba_ycsq_list[page=1]", "{\"pageCount\":2,\"rows\":[{\"ycsy\":\"送达\",\"sqr\":\"王一\"}]}");
        BackEnd.reply("zxba_ycsq_list[page=2]", "{\"pageCount\":2,\"rows\":[{\"ycsy\":\"查控\",\"sqr\":\"王二\"}]}");
        YcsqActivity a = Robolectric.buildActivity(YcsqActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 3);
        ((EditText) a.findViewById(R.id.etYcsq)).setText("王一");
        a.findViewById(R.id.ivSousuo).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // The search by name goes back to page 1 and replaces both rows with its single reply row.
        assertEquals("1", param("zxba_ycsq_list", "page"));
        assertEquals("王一", param("zxba_ycsq_list", "username"));
    }

    @Test
    public void enquiryWithoutAmountsClosesItsLoadingDialog() {
        // All amounts and rates are empty strings. The test passes only if the loading dialog is
        // closed once this reply is handled.
        BackEnd.reply("zxba_zxck", "{\"flag\":\"true\",\"sqbd\":\"\",\"wzxbd\":\"\",\"yzxbd\":\"\",\"zxdwl\":\"\",\"zxdxl\":\"\","
                + "\"jrfkjgajs\":\"0\",\"systime\":\"2024-05-01\"}");
        Robolectric.buildActivity(CccxActivity.class).setup();
        Wait.until(() -> BackEnd.last("zxba_zxck") != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts every recorded request with that busiCode. Tests use it where a repeat request must
     * be told apart from the first.
     */
    static long asked(String busiCode) {
        return BackEnd.requests().stream().filter(r -> busiCode.equals(r.busiCode)).count();
    }

    @Test
    public void feedbackListOpensWithNoJudgesAndSortsByDate() throws Exception {
        // An empty judge list must not stop the feedback list from loading.
        BackEnd.reply("user_list", "{\"rows\":[]}");
        BackEnd.reply("zxba_zdzcxjghzxx_list", "{\"pageCount\":1,\"rows\":[{\"ah\":\"(2024)渝01执1号\",\"sqbh\":\"S1\",\"mc\":\"王一\"}]}");
        FksListActivity a = Robolectric.buildActivity(FksListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> BackEnd.last("user_list") != null && list.getAdapter() != null && list.getAdapter().getCount() > 0);
        a.findViewById(R.id.tvPxsj).performClick();
        // The sort tap makes the second list request, and the dialog it shows must close again.
        Wait.until(() -> asked("zxba_zdzcxjghzxx_list") == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("larq", param("zxba_zdzcxjghzxx_list", "pxsj"));
        assertEquals("desc", param("zxba_zdzcxjghzxx_list", "pxfs"));
    }

    @Test
    public void carriedOverCasesRecoverFromABadReplyAndAnEmptyJudgeList() throws Exception {
        // The judge list and the first case request both get replies without rows.
        BackEnd.reply("user_list", "{\"rows\":[]}");
        BackEnd.reply("zxba_ajtj_self_list", "{}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JcajActivity.class)
                .putExtra("userid", "u9").putExtra("sxid", "1").putExtra("fydm", "M20").putExtra("sf", "1").putExtra("cbbmbm", "D1");
        JcajActivity a = Robolectric.buildActivity(JcajActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // a reply without rows closes the loading dialog
        Wait.until(() -> BackEnd.last("user_list") != null && asked("zxba_ajtj_self_list") == 1
                && !ShadowDialog.getLatestDialog().isShowing());

        // a pull then loads the list and ends the refresh, so load-more runs
        BackEnd.reply("zxba_ajtj_self_list[page=1]", rows(1, 20, 3));
        BackEnd.reply("zxba_ajtj_self_list[page=2]", "{}");
        ((PtrClassicFrameLayout) a.findViewById(R.id.ptrClassicFrameLayout)).autoRefresh(true);
        // The autoRefresh(true) call above acts as a pull. Its page-1 reply has 20 rows and 3
        // pages, giving 21 items.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        list.getAdapter().getView(20, null, list).performClick();
        // The third request is for page 2 and is answered with an empty object. The dialog must
        // close even though nothing was added.
        Wait.until(() -> asked("zxba_ajtj_self_list") == 3 && !ShadowDialog.getLatestDialog().isShowing());

        // the page that failed is asked for again
        BackEnd.reply("zxba_ajtj_self_list[page=2]", rows(21, 20, 3));
        list.getAdapter().getView(20, null, list).performClick();
        // Page 2 now gives 20 more rows, making 41 items with the load-more item. The last request
        // still names page 2, so the failed page was not skipped.
        Wait.until(() -> list.getAdapter().getCount() == 41);
        assertEquals("2", param("zxba_ajtj_self_list", "page"));
    }

    @Test
    public void carriedOverCasesAskForTheJudgesOfTheChosenDepartment() throws Exception {
        // Two departments are offered, and the judge list starts empty.
        BackEnd.reply("dept_list", "{\"rows\":[{\"deptName\":\"执行一庭\",\"orgCode\":\"D1\"},{\"deptName\":\"执行二庭\",\"orgCode\":\"D2\"}]}");
        BackEnd.reply("user_list", "{\"rows\":[]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JcajActivity.class)
                .putExtra("userid", "u9").putExtra("sxid", "3").putExtra("fydm", "M20").putExtra("sf", "2").putExtra("cbbmbm", "D1");
        JcajActivity a = Robolectric.buildActivity(JcajActivity.class, i).setup().get();
        Wait.until(() -> BackEnd.last("dept_list") != null && BackEnd.last("user_list") != null);
        a.findViewById(R.id.ivShaiXuan).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tap on llBm is repeated until the latest popup is no longer the filter, that is,
        // until the department picker has opened.
        Wait.until(() -> {
            filter.getContentView().findViewById(R.id.llBm).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != filter;
        });
        // The latest popup is the department picker. The third child of its wheel's first child is
        // tapped, and the assertion below shows that this choice maps to D2.
        View depts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) ((ViewGroup) depts.findViewById(R.id.main_wv)).getChildAt(0)).getChildAt(2).performClick();
        depts.findViewById(R.id.tvQd).performClick();
        // Confirming with tvQd sends a second user_list request with the chosen department's
        // orgCode.
        Wait.until(() -> asked("user_list") == 2);
        assertEquals("D2", param("user_list", "orgCode"));
    }

    /**
     * Opens the department's open-cases screen for D1 with no userid extra.
     */
    private com.elroren.excutecase.activity.ZbajActivity openOpenCasesOfTheDepartment() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.elroren.excutecase.activity.ZbajActivity.class)
                .putExtra("cbbmbm", "D1").putExtra("sxid", "2").putExtra("fydm", "M20").putExtra("sf", "2");
        return Robolectric.buildActivity(com.elroren.excutecase.activity.ZbajActivity.class, i).setup().get();
    }

    @Test
    public void judgePickerBearsAnEmptyJudgeListAndCancelKeepsTheEarlierJudge() throws Exception {
        BackEnd.reply("zxba_ajtj_list", rows(1, 2, 1));
        // A reply keyed by ahqc answers the filtered search with row 9 alone, while the unkeyed
        // reply serves the unfiltered list.
        BackEnd.reply("zxba_ajtj_list[ahqc=(2024)渝01执9号]", rows(9, 1, 1));
        BackEnd.reply("user_list", "{\"rows\":[]}");
        // no judges in the department: the judge row opens nothing and a search still runs
        com.elroren.excutecase.activity.ZbajActivity a = openOpenCasesOfTheDepartment();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && BackEnd.last("user_list") != null);
        a.findViewById(R.id.ivShaiXuan).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.llFgxm).performClick();
        // With no judges, tapping llFgxm opens no picker, so the latest popup is still the filter.
        assertEquals(filter, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ((EditText) filter.getContentView().findViewById(R.id.etAh)).setText("(2024)渝01执9号");
        filter.getContentView().findViewById(R.id.tvSearch).performClick();
        // The search still runs, giving row 9 plus the load-more item.
        Wait.until(() -> list.getAdapter().getCount() == 2);

        // a judge scrolled to on the wheel and then cancelled is not searched
        BackEnd.reply("user_list", "{\"rows\":[{\"fullname\":\"王法官\",\"id\":\"j1\"},{\"fullname\":\"李法官\",\"id\":\"j2\"}]}");
        com.elroren.excutecase.activity.ZbajActivity b = openOpenCasesOfTheDepartment();
        b.findViewById(R.id.ivShaiXuan).performClick();
        PopupWindow filter2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Repeated until the judge picker has opened over filter2.
        Wait.until(() -> {
            filter2.getContentView().findViewById(R.id.llFgxm).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != filter2;
        });
        android.view.View judges = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) ((ViewGroup) judges.findViewById(R.id.main_wv)).getChildAt(0)).getChildAt(2).performClick();
        // tvQx cancels the picker after a wheel item was tapped, so the search must go out without
        // that judge.
        judges.findViewById(R.id.tvQx).performClick();
        filter2.getContentView().findViewById(R.id.tvSearch).performClick();
        // There are four requests in all: the initial load and the search on each of the two
        // screens. The last request sends an empty userid.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "zxba_ajtj_list".equals(r.busiCode)).count() == 4);
        assertEquals("", param("zxba_ajtj_list", "userid"));
    }

    @Test
    public void evaluationTabsWaitForAReport() {
        // With no report rows, tapping the two tabs must leave the web view without any loaded
        // URL.
        BackEnd.reply("zxydba_zxpg_reportInfo_list", "{\"rows\":[]}");
        com.elroren.excutecase.activity.ZxpgActivity a =
                Robolectric.buildActivity(com.elroren.excutecase.activity.ZxpgActivity.class).setup().get();
        Wait.until(() -> BackEnd.last("zxydba_zxpg_reportInfo_list") != null);
        Wait.until(() -> ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter() != null);
        a.findViewById(R.id.tvzbz).performClick();
        a.findViewById(R.id.tvpgz).performClick();
        org.junit.Assert.assertNull(shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void switchingScopeShowsTheYearThatItLoads() {
        com.elroren.excutecase.activity.YdtjActivity a =
                Robolectric.buildActivity(com.elroren.excutecase.activity.YdtjActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView years = a.findViewById(R.id.recyclerview);
        // The year list is measured and laid out at 3000 by 200 so it has children to tap, and the
        // last child's year is taken.
        years.measure(0, 0);
        years.layout(0, 0, 3000, 200);
        years.getChildAt(years.getChildCount() - 1).findViewById(R.id.tvYear).performClick();
        a.findViewById(R.id.ivSelect).performClick();
        // The dialog's content root holds the list at child 1, and its item 1 is the scope the URL
        // reports as type=3.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((ListView) dialog.getChildAt(1)).performItemClick(1);
        // The expected year is five before the current year at run time, so the check holds in any
        // year. The URL must span that whole year, and tvTjsj shows the same span joined by a
        // tilde.
        String oldest = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 5);
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        org.junit.Assert.assertTrue(url, url.contains("type=3&startDate=" + oldest + "-01-01&endDate=" + oldest + "-12-31"));
        assertEquals(oldest + "-01-01~" + oldest + "-12-31", ((TextView) a.findViewById(R.id.tvTjsj)).getText().toString());
    }

    @Test
    public void caseRowsShowTheApplicantAndTheRespondentInTheirPlaces() {
        // dyyg must land in tvYg and dybg in tvBg.
        BackEnd.reply("zxba_ajtj_self_list", "{\"pageCount\":1,\"rows\":[{\"ajbs\":\"AJ1\",\"ahqc\":\"(2024)渝01执1号\","
                + "\"ajlb\":\"1\",\"dyyg\":\"某银行\",\"dybg\":\"张三\"}]}");
        XsajActivity a = openNewCases();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("某银行", ((TextView) row.findViewById(R.id.tvYg)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tvBg)).getText().toString());
    }

    @Test
    public void dishonestDebtorRowsShowTheClosingDateBesideTheFilingDate() {
        // jarq fills tvJarq and larq fills tvPbrq.
        BackEnd.reply("zxydba_sp_sxrmd_list", "{\"pageCount\":1,\"rows\":[{\"id\":\"S1\",\"xm\":\"王一\",\"larq\":\"2024-01-02\",\"jarq\":\"2024-03-04\"}]}");
        com.elroren.excutecase.activity.SxbzxrListActivity a =
                Robolectric.buildActivity(com.elroren.excutecase.activity.SxbzxrListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024-03-04", ((TextView) row.findViewById(R.id.tvJarq)).getText().toString());
        assertEquals("2024-01-02", ((TextView) row.findViewById(R.id.tvPbrq)).getText().toString());
    }

    @Test
    public void highConsumptionListSortsByTheTappedDate() throws Exception {
        BackEnd.reply("zxydba_spxgmd_xxsj_list", "{\"pageCount\":1,\"rows\":[{\"jlid\":\"J1\",\"xm\":\"王一\",\"larq\":\"2024-01-02\"}]}");
        com.elroren.excutecase.activity.XzgxfListActivity a =
                Robolectric.buildActivity(com.elroren.excutecase.activity.XzgxfListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        a.findViewById(R.id.tvPxfs).performClick();
        // Tapping tvPxfs sends a second request that sorts by jarq descending.
        Wait.until(() -> asked("zxydba_spxgmd_xxsj_list") == 2);
        assertEquals("jarq", param("zxydba_spxgmd_xxsj_list", "pxsj"));
        assertEquals("desc", param("zxydba_spxgmd_xxsj_list", "pxfs"));
    }
}
