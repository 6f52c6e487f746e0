/*
 * Drives the directory screens under Robolectric against the BackEnd server. Each test primes
 * canned replies keyed by busi code and starts a screen through start. It then waits for the
 * screen's list to fill, taps a row, and checks which screen the resulting intent targets and
 * which "id" extra it carries. Afterwards, the requests BackEnd recorded show the parameters each
 * screen sent, such as filter fields and page numbers. The helpers are static and keep no state,
 * so each test depends only on the replies primed in backEnd and in its own body.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.AlzyDetailActivity;
import com.galbevo.net.cn.easysolve.avtivity.HytjActivity;
import com.galbevo.net.cn.easysolve.avtivity.HzjgActivity;
import com.galbevo.net.cn.easysolve.avtivity.McjsActivity;
import com.galbevo.net.cn.easysolve.avtivity.McjsWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjjgxxActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyDetailActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyInfoActivity;
import com.galbevo.net.cn.easysolve.avtivity.YwjdActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZhuanJiaDetailActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.testing.Wait;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackEnd;

/** 一键解纷的目录：案例、调解组织、专家、调解员、文章，及其详情页。 */
@RunWith(RobolectricTestRunner.class)
public class MediationDirectoryTest {

    /**
     * Runs before every test; reset comes after start so that replies and recorded requests left
     * by an earlier test cannot satisfy this test's waits, and the single-area reply is registered
     * again each time.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        BackEnd.reply("area_list", "{\"rows\":[{\"id\":\"500101\",\"name\":\"万州区\"}]}");
    }

    /**
     * setClass points whatever intent the caller built at the requested screen, so callers only
     * supply extras; setup takes the activity through its creation lifecycle before the looper is
     * idled for twice the stated load delay.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // the pull-to-refresh lists start their first load 100 ms after onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return a;
    }

    /** Waits for the list to hold n rows, taps row 0 and returns the screen it opened. */
    private static Intent openFirst(Activity a, int listId, int n) {
        ListView list = a.findViewById(listId);
        // The footer count is subtracted because these lists carry footer rows such as the
        // load-more row; n counts data rows only, so an adapter count of 2 with one footer matches
        // n = 1.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == n);
        // getNextStartedActivity removes and returns the intent the click started, or null if none
        // was started, in which case assertOpens fails on getComponent.
        shadowOf(list).performItemClick(0);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks both the target class and the "id" extra, so a row wired to the wrong screen or
     * passing another record's id fails.
     */
    private static void assertOpens(Class<?> screen, String id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void caseLibraryListsCasesAndOpensOne() {
        // One page holding one row with id C1, which openFirst then expects as the only data row.
        BackEnd.reply("altj_list", "{\"pageCount\":1,\"count\":\"1\",\"rows\":[{\"id\":\"C1\",\"dsr\":\"张三与李四\",\"pjjg\":\"调解成功\",\"xm\":\"王\"}]}");
        AlzyActivity a = start(AlzyActivity.class, new Intent());
        assertOpens(AlzyDetailActivity.class, "C1", openFirst(a, R.id.lvAlck, 1));
        assertTrue(BackEnd.last("altj_list").parameters.contains("\"allx\":\"1\""));
    }

    /**
     * pageCount 3 in both replies means the load-more row would normally have further pages to
     * fetch; after filtering, that row must not append unfiltered page 2.
     */
    @Test
    public void aFilteredCaseListGetsNoUnfilteredPagesAppended() {
        BackEnd.reply("altj_list", "{\"pageCount\":3,\"count\":\"1\",\"rows\":[{\"id\":\"C1\",\"dsr\":\"张三与李四\",\"pjjg\":\"调解成功\"}]}");
        AlzyActivity a = start(AlzyActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvAlck);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // The reply is swapped to a row with id F1 before filtering, so the wait below can tell
        // when the filtered result has replaced the first list.
        BackEnd.reply("altj_list", "{\"pageCount\":3,\"count\":\"1\",\"rows\":[{\"id\":\"F1\",\"dsr\":\"王五与赵六\",\"pjjg\":\"调解成功\"}]}");
        // Tapping the filter opens a popup; the list reloads once the popup is dismissed, as shown
        // by the wait for F1.
        a.findViewById(R.id.ivShaiXuan).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        Wait.until(() -> "F1".equals(((com.galbevo.net.cn.easysolve.entity.Alzy) list.getAdapter().getItem(0)).getId()));

        // Position 1 is the footer, directly after the single data row; getView builds it as a
        // TextView so the test can click it and read its text.
        android.widget.TextView more = (android.widget.TextView) list.getAdapter().getView(1, null, list);
        more.performClick();
        // Waits for either outcome, the footer reporting there is nothing more or a page-2 request
        // arriving, so the assertions below decide which one happened.
        Wait.until(() -> "没有更多了".contentEquals(more.getText()) || BackEnd.last("altj_list").parameters.contains("\"page\":\"2\""));
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Scans every recorded request, not just the last one, so a page-2 case-list request made
        // at any point fails the test.
        assertTrue(BackEnd.requests().stream().noneMatch(r -> "altj_list".equals(r.busiCode) && r.parameters.contains("\"page\":\"2\"")));
    }

    @Test
    public void industryOrganisationsFilterByAreaAndOpenTheirPage() {
        BackEnd.reply("org_list", "{\"pageCount\":1,\"rows\":[{\"id\":\"O1\",\"orgname\":\"物业纠纷调解委员会\"}]}");
        HytjActivity a = start(HytjActivity.class, new Intent());
        assertOpens(TjjgxxActivity.class, "O1", openFirst(a, R.id.listView, 1));
        // The organisation list request must carry lx 14.
        assertTrue(BackEnd.last("org_list").parameters.contains("\"lx\":\"14\""));

        a.findViewById(R.id.ivSelect).performClick();
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.RvLieBiao);
        // Builds one area row by hand: a holder of view type 0 bound to position 1, whose tvArea
        // is then tapped; the wait below requires areaCode 500101, the only area in the reply
        // primed by backEnd.
        RecyclerView.ViewHolder row = areas.getAdapter().createViewHolder(areas, 0);
        areas.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.tvArea).performClick();
        Wait.until(() -> BackEnd.last("org_list").parameters.contains("\"areaCode\":\"500101\""));
    }

    @Test
    public void expertsAreListedAndOpenTheirDetail() {
        BackEnd.reply("special_list", "{\"pageCount\":1,\"rows\":[{\"id\":\"E1\",\"xm\":\"赵专家\"}]}");
        HzjgActivity a = start(HzjgActivity.class, new Intent());
        Intent detail = openFirst(a, R.id.listView, 1);
        assertOpens(ZhuanJiaDetailActivity.class, "E1", detail);
        // The detail screen is started with the very intent the list produced, so the id it loads
        // is the one the row passed.
        ZhuanJiaDetailActivity page = start(ZhuanJiaDetailActivity.class, detail);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The message argument prints the actual URL if the check fails.
        assertTrue(url, url.startsWith("https://portal.example/yjapp//getRedirect.shtml?params=") && url.contains("special_get"));
    }

    @Test
    public void mediatorsAreListedAndOpenTheirProfile() {
        BackEnd.reply("user_list", "{\"pageCount\":1,\"rows\":[{\"id\":\"M1\",\"xm\":\"钱调解\",\"userType\":\"1\"}]}");
        // An empty altj_list_group reply is primed alongside user_list, so any request the screen
        // makes under that code gets an empty row list.
        BackEnd.reply("altj_list_group", "{\"rows\":[]}");
        TjyInfoActivity a = start(TjyInfoActivity.class, new Intent());
        assertOpens(TjyDetailActivity.class, "M1", openFirst(a, R.id.listView, 1));
    }

    @Test
    public void aFilterAfterLoadingMoreStartsAgainFromTheFirstPage() {
        // pageCount 2 lets the load-more row fetch a second page; the same one-row reply serves
        // page 2, so the list grows to 2 rows.
        BackEnd.reply("user_list", "{\"pageCount\":2,\"rows\":[{\"id\":\"M1\",\"xm\":\"钱调解\",\"userType\":\"1\"}]}");
        BackEnd.reply("altj_list_group", "{\"rows\":[]}");
        TjyInfoActivity a = start(TjyInfoActivity.class, new Intent());
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // Position 1 is the footer; clicking it requests page 2.
        list.getAdapter().getView(1, null, list).performClick();
        Wait.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertTrue(BackEnd.last("user_list").parameters.contains("\"page\":\"2\""));

        a.findViewById(R.id.ivShaiXuan).performClick();
        // Choosing tvRmtjy in the filter popup must reload the list with userType 1 and bring it
        // back to a single row.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvRmtjy).performClick();
        Wait.until(() -> BackEnd.last("user_list").parameters.contains("\"userType\":\"1\"")
                && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // The filtered request must ask for page 1 rather than carrying on from page 2.
        assertTrue(BackEnd.last("user_list").parameters.contains("\"page\":\"1\""));
    }

    @Test
    public void anOrganisationShowsItsMediators() {
        BackEnd.reply("user_list", "{\"count\":\"1\",\"rows\":[{\"id\":\"M2\",\"xm\":\"孙调解\",\"userType\":\"1\"}]}");
        // The organisation screen takes its id O1 from the extra and must send it as parentId.
        TjjgxxActivity a = start(TjjgxxActivity.class, new Intent().putExtra("id", "O1"));
        assertOpens(TjyDetailActivity.class, "M2", openFirst(a, R.id.listView, 1));
        assertTrue(BackEnd.last("user_list").parameters.contains("\"parentId\":\"O1\""));
        // The request count is recorded before filtering, so the wait below passes only on a new
        // user_list request that carries userType.
        int asked = BackEnd.requests().size();
        a.findViewById(R.id.ivShaiXuan).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvRmtjy).performClick();
        Wait.until(() -> BackEnd.requests().size() > asked && BackEnd.last("user_list").parameters.contains("\"userType\""));
        // The filtered request must keep the organisation's parentId.
        assertTrue(BackEnd.last("user_list").parameters.contains("\"parentId\":\"O1\""));
    }

    @Test
    public void articlesAreListedAndOpen() {
        BackEnd.reply("news_list", "{\"rows\":[{\"id\":\"N1\",\"bt\":\"什么是人民调解\"}]}");
        // The article and reading screens take lx and jflx extras; the same news_list reply serves
        // both, and each must open McjsWebActivity with id N1.
        McjsActivity a = start(McjsActivity.class, new Intent().putExtra("lx", "2").putExtra("jflx", "01"));
        assertOpens(McjsWebActivity.class, "N1", openFirst(a, R.id.listView, 1));
        YwjdActivity y = start(YwjdActivity.class, new Intent().putExtra("lx", "1").putExtra("jflx", "01"));
        assertOpens(McjsWebActivity.class, "N1", openFirst(y, R.id.listView, 1));
    }

    @Test
    public void aCasePageLinksToArticlesOrReadingsByType() {
        AlzyDetailActivity a = start(AlzyDetailActivity.class, new Intent().putExtra("id", "C1"));
        // Gets the object the WebView exposes to page script under the name "app" and calls
        // paramToApp on it as the page would.
        MyWebViewJs app = (MyWebViewJs) shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getJavascriptInterface("app");
        app.paramToApp("{\"lx\":\"3\",\"jflx\":\"01\"}", "1001");
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity below
        // then removes it, so the second check sees only the intent from the second call.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(McjsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With lx 1, the case page must open YwjdActivity instead and pass lx on as an extra.
        app.paramToApp("{\"lx\":\"1\",\"jflx\":\"01\"}", "1001");
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent reading = shadowOf(a).getNextStartedActivity();
        assertEquals(YwjdActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("1", reading.getStringExtra("lx"));
    }
}
