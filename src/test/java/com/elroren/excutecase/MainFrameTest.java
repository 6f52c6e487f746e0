/*
 * Checks the main screen built by MainActivity: which bottom tabs and tiles it shows, how tapping
 * them switches fragments or starts screens, and what logging out clears. The menu comes from
 * zxba_getAuthority answers queued per id selector: id=0 gives the tabs, and a tab's id gives its
 * tiles. Several tests queue no menu answer at all and check the tabs and tiles shown without one.
 * Every test starts logged in through the "basicInfo" values written in loggedIn. shown reads
 * whichever fragment sits in the R.id.fragment container.
 */
package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.fragment.AjjdFragment;
import com.elroren.excutecase.fragment.BafwFragment;
import com.elroren.excutecase.fragment.MineFragment;
import com.elroren.excutecase.fragment.SfzxFragment;
import com.elroren.excutecase.fragment.ZwfwFragment;
import com.elroren.excutecase.service.OnlinePushService;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.server.BackEnd;

/** 移动办案主界面: 菜单 zxba_getAuthority 决定底部 tab 和入口, tab 切换, 启动数据的菜单, 执行报告入口, 退出登录. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    /**
     * Two tab rows, ids 1 and 5, each naming the fragment class to show. Row 1 comes first and is
     * the tab shown at start.
     */
    static final String TABS = "{\"rows\":[{\"id\":\"1\",\"name\":\"办案服务\",\"activity\":\"com.elroren.excutecase.fragment.BafwFragment\"},"
            + "{\"id\":\"5\",\"name\":\"我的\",\"activity\":\"com.elroren.excutecase.fragment.MineFragment\"}]}";

    /**
     * Stores a logged-in account in "basicInfo" and blanks the static ticket before each test.
     */
    @Before
    public void loggedIn() {
        BackEnd.start();
        BackEnd.reset();
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("basicInfo", 0).edit().putString("ticket", "zx-ticket").putString("name", "李执")
                .putString("username", "lizhi").putString("password", "Zx2024ok").commit();
        MyHttpDataHelp.ticket = "";
    }

    /**
     * Returns null until MainActivity has committed its first fragment, which is why the tests
     * wait on it.
     */
    private Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void menuNamesTheTabsAndTheFirstTabsTiles() {
        // The bracketed id selects which request gets the answer: id=0 is the tab menu, and id=1
        // is the tile list for the tab whose row id is 1.
        BackEnd.reply("zxba_getAuthority[id=0]", TABS);
        BackEnd.reply("zxba_getAuthority[id=1]", "{\"rows\":[{\"id\":\"11\",\"name\":\"执行措施\",\"drawable\":\"tub1_06\","
                + "\"activity\":\"com.elroren.excutecase.activity.ZxcsActivity\"}]}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(a) != null);
        assertTrue(shown(a) instanceof BafwFragment);
        // Only tabs named in the menu are visible. Ajjd is not in TABS, so its tab is gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llBafw).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMine).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llAjjd).getVisibility());
        // Opening the main screen also starts OnlinePushService.
        assertEquals(OnlinePushService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());

        RecyclerView tiles = shown(a).getView().findViewById(R.id.recyclerview);
        Wait.until(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1);
        // Measure and layout give the RecyclerView its child views; before layout, getChildAt
        // returns null. A 1000×1000 box gives the tiles room to lay out.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        tiles.getChildAt(0).performClick();
        // Tapping a tile starts the activity class named in that tile's row.
        assertEquals("com.elroren.excutecase.activity.ZxcsActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.llMine).performClick();
        Wait.until(() -> shown(a) instanceof MineFragment);
    }

    @Test
    public void logoutForgetsTheCredentialsAndOpensTheLogin() {
        // With only the Mine row in the menu, MineFragment is the first page shown.
        BackEnd.reply("zxba_getAuthority[id=0]", "{\"rows\":[{\"id\":\"5\",\"name\":\"我的\",\"activity\":\"com.elroren.excutecase.fragment.MineFragment\"}]}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(a) instanceof MineFragment);
        shown(a).getView().findViewById(R.id.tvExit).performClick();
        assertEquals(UseCarApplyLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The fallback "x" tells a stored empty password apart from a removed key. The assert
        // passes only if logout wrote "" rather than deleting the key.
        assertEquals("", a.getSharedPreferences("basicInfo", 0).getString("password", "x"));
    }

    @Test
    public void eachTabsLabelOpensItsPage() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(a) instanceof BafwFragment);
        // Labels and pages are paired by index. The list starts at Ajjd because Bafw is already
        // showing and ends on Bafw, so each click moves to a different tab.
        int[] labels = {R.id.tvAjjd2, R.id.tvZwfw2, R.id.tvSfzx2, R.id.tvMine2, R.id.tvBafw2};
        Class<?>[] pages = {AjjdFragment.class, ZwfwFragment.class, SfzxFragment.class, MineFragment.class, BafwFragment.class};
        for (int i = 0; i < labels.length; i++) {
            TextView label = a.findViewById(labels[i]);
            ((View) label.getParent()).performClick();
            Class<?> page = pages[i];
            Wait.until(() -> page.isInstance(shown(a)));
            // 0xFFFFFFFF is opaque white, the color the label of the tab just opened must switch
            // to.
            assertEquals(0xFFFFFFFF, label.getCurrentTextColor());
        }
    }

    @Test
    public void startDataMenusReachEveryScreenTheyName() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> reached = new HashSet<>();
        int[] tabs = {R.id.llBafw, R.id.llAjjd, R.id.llZwfw, R.id.llSfzx};
        Class<?>[] pages = {BafwFragment.class, AjjdFragment.class, ZwfwFragment.class, SfzxFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            a.findViewById(tabs[t]).performClick();
            Class<?> page = pages[t];
            Wait.until(() -> page.isInstance(shown(a))
                    && ((RecyclerView) shown(a).getView().findViewById(R.id.recyclerview)).getAdapter() != null);
            RecyclerView tiles = shown(a).getView().findViewById(R.id.recyclerview);
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1000, 1000);
            for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
                tiles.getChildAt(i).performClick();
                Intent next = shadowOf(a).getNextStartedActivity();
                // A non-null resolveActivity shows that each tile's target class is declared in
                // the manifest.
                assertNotNull(a.getPackageManager().resolveActivity(next, 0));
                // The package prefix is cut, so names in sub-packages keep only that part, as in
                // "wsgl.WsglWebViewActivity".
                reached.add(next.getComponent().getClassName().replace("com.elroren.excutecase.activity.", ""));
            }
        }
        // The set is passed as the failure message, so a failed check shows which screens were
        // reached.
        assertTrue(reached.toString(), reached.containsAll(Arrays.asList("AjfxNewActivity", "YdtjActivity", "ZxssActivity",
                "SzwjActivity", "wsgl.WsglWebViewActivity", "YcsqActivity")));
    }

    @Test
    public void reportTileShowsOnlyForTheCourtThatHasReports() {
        // M20 must hide the report entry llPdf and M1O must show it. Both runs overwrite the same
        // "basicInfo" key before building the screen.
        for (String court : new String[]{"M20", "M1O"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", 0).edit().putString("fydm", court).commit();
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            Wait.until(() -> shown(a) instanceof BafwFragment && shown(a).getView() != null);
            assertEquals(court.equals("M1O") ? View.VISIBLE : View.GONE, shown(a).getView().findViewById(R.id.llPdf).getVisibility());
        }
    }

    @Test
    public void yearlyFigureOpensTheListOfTheSameDepartment() {
        RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", 0).edit().putString("deptNo", "D7").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(a) instanceof BafwFragment && shown(a).getView() != null);
        shown(a).getView().findViewById(R.id.llYj).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("com.elroren.excutecase.activity.YjajActivity", list.getComponent().getClassName());
        // The deptNo stored in "basicInfo" reaches YjajActivity as the "cbbmbm" extra.
        assertEquals("D7", list.getStringExtra("cbbmbm"));
    }

    @Test
    public void aTextRowShowsItsText() {
        // The adapter is exercised without an activity. A bare FrameLayout serves as the parent
        // for inflating the row, and binding position 0 must put the list's first string into
        // R.id.biaoti.
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        com.elroren.excutecase.adapter.MyAdapter2 adapter = new com.elroren.excutecase.adapter.MyAdapter2(Arrays.asList("执行公告"));
        com.elroren.excutecase.adapter.MyAdapter2.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("执行公告", ((TextView) row.itemView.findViewById(R.id.biaoti)).getText().toString());
    }
}
