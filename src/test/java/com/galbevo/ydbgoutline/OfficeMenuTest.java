/*
 * Checks the office app's main screen against the BackEnd server, which is primed with a fixed
 * three-group menu for "ydbg_app_title". Before each test, a signed-in profile is written to the
 * "basicInfo" preferences. menu() then opens MainYdbgActivity and waits until all three groups are
 * bound. item() and gridOf() reach a tile by scrolling the outer group list and then reading that
 * group's inner grid. The tests check the intent a tap starts, the toasts shown, icons and column
 * counts, title highlighting, the profile tab and the double back press.
 */
package com.galbevo.ydbgoutline;

import static com.galbevo.ydbgoutline.OfficeLoginTest.next;
import static com.galbevo.ydbgoutline.OfficeLoginTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.activity.YcsqListActivity;
import com.galbevo.ycsqydbg.qjgi.HolidayListSecondActivity;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ydbgoutline.avtivity.UpdatePasswordActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;
import com.galbevo.yongcheshenqing.YongCheShenQingWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import standin.server.BackEnd;

/** The main frame: the menu that ydbg_app_title builds, its items, the profile tab and leaving. */
@RunWith(RobolectricTestRunner.class)
public class OfficeMenuTest {
    /**
     * Three groups, so group 0 is vehicles with three items, group 1 is logistics with one, and
     * group 2 is finance with one. Item (0,2) deliberately names drawable "none" and a class name
     * the tests expect to get no screen, so it exercises both the icon fallback and the "being
     * built" toast.
     */
    private static final String MENU = "{\"list\":["
            + "{\"name\":\"车辆管理\",\"list\":["
            + "{\"name\":\"用车申请\",\"drawable\":\"ydbg_ycsq\",\"activity\":\"com.galbevo.ycsqydbg.activity.YcsqListActivity\","
            + "\"moduleCode\":\"OA_FUN_CLGL\",\"flowCode\":\"OA_FLOW_CLGL_YCSQ\",\"ospdCode\":\"OA_SPD_CLGL_YCSQ\"},"
            + "{\"name\":\"驾驶员用车\",\"drawable\":\"ydbg_jsyyc\",\"activity\":\"com.galbevo.yongcheshenqing.YongCheShenQingWebActivity\","
            + "\"moduleCode\":\"OA_FUN_CLGL\"},"
            + "{\"name\":\"旧功能\",\"drawable\":\"none\",\"activity\":\"com.galbevo.ycsqydbg.NoSuchActivity\",\"moduleCode\":\"OA_FUN_X\"}]},"
            + "{\"name\":\"后勤管理\",\"list\":[{\"name\":\"请假申请\",\"drawable\":\"ydbg_qjgl\","
            + "\"activity\":\"com.galbevo.ycsqydbg.qjgi.HolidayListActivity\",\"moduleCode\":\"OA_FUN_HQGL\","
            + "\"flowCode\":\"OA_FLOW_HQGL_QJD\",\"ospdCode\":\"OA_SPD_HQGL_QJD\"}]},"
            + "{\"name\":\"财务管理\",\"list\":[{\"name\":\"出差申请\",\"drawable\":\"ydbg_ccsq\","
            + "\"activity\":\"com.galbevo.ycsqydbg.cwgl.cqsq.CcsqActivity\",\"moduleCode\":\"OA_FUN_CWGL\"}]}]}";

    /**
     * Set only by menu(), so every test that reads main must call menu() first.
     */
    private MainYdbgActivity main;

    @Before
    public void signedIn() {
        // reset() follows start() so that replies and recorded requests from an earlier test do
        // not leak into this one; the menu reply is then registered for the title request.
        BackEnd.start();
        BackEnd.reset();
        BackEnd.reply("ydbg_app_title", MENU);
        // Written with commit() rather than apply() so the values are on disk before the activity
        // reads them. Tests override single keys afterwards: sjid is cleared for the driver check,
        // and fydm becomes M20 for the leave form.
        prefs("basicInfo").edit().putString("name", "张明").putString("fymc", "高级人民法院").putString("fydm", "M00")
                .putString("department", "办公室").putString("mobile", "13800000001").putString("sjid", "sj1").commit();
    }

    private RecyclerView menu() {
        // setupActivity runs the activity to resumed, but the menu arrives asynchronously, hence
        // the poll below.
        main = Robolectric.setupActivity(MainYdbgActivity.class);
        RecyclerView groups = main.findViewById(R.id.list);
        // The count 3 matches the three groups in MENU, so a changed menu needs this number
        // changed too.
        Wait.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        // Drains posted layout work so that view holders exist before tests look them up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return groups;
    }

    /**
     * Returns the view of tile item in group group; the group must be laid out after scrolling,
     * otherwise findViewHolderForAdapterPosition gives null and the lookup fails with a
     * NullPointerException.
     */
    private View item(RecyclerView groups, int group, int item) {
        groups.scrollToPosition(group);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recylerview);
        return grid.findViewHolderForAdapterPosition(item).itemView;
    }

    @Test
    public void menuShowsItsGroupsAndAnItemOpensItsListWithItsCodes() {
        RecyclerView groups = menu();
        // Only the path of the request is compared, so the host part of ConfigUtil.ydbgurl does
        // not matter here.
        assertEquals(URI.create(ConfigUtil.ydbgurl + "/request.shtml").getPath(), BackEnd.last("ydbg_app_title").path);
        View first = item(groups, 0, 0);
        assertEquals("用车申请", ((TextView) first.findViewById(R.id.textview)).getText().toString());
        first.performClick();
        Intent i = next(main);
        assertEquals(YcsqListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("OA_FUN_CLGL", i.getStringExtra("moduleCode"));
        assertEquals("OA_FLOW_CLGL_YCSQ", i.getStringExtra("flowCode"));
        assertEquals("OA_SPD_CLGL_YCSQ", i.getStringExtra("ospdCode"));
        assertEquals("用车申请", i.getStringExtra("title"));
        // Besides the intent extras, the tap is expected to leave the list class and approval code
        // in JdSpdActivity's static fields.
        assertEquals(YcsqListActivity.class.getName(), JdSpdActivity.jdlistactivity);
        assertEquals("OA_SPD_CLGL_YCSQ", JdSpdActivity.ospdCodestr);
    }

    @Test
    public void iconsComeByNameAndFinanceGetsTwoColumns() {
        RecyclerView groups = menu();
        // Item (0,2) has drawable "none", which names no resource, so its icon is expected to fall
        // back to mipmap bangong_01.
        ImageView known = item(groups, 0, 0).findViewById(R.id.icon), unknown = item(groups, 0, 2).findViewById(R.id.icon);
        assertEquals(R.drawable.ydbg_ycsq, shadowOf(known.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.bangong_01, shadowOf(unknown.getDrawable()).getCreatedFromResId());
        // The grid's column count varies per group: four for vehicles (group 0), two for finance
        // (group 2).
        assertEquals(4, ((GridLayoutManager) gridOf(groups, 0).getLayoutManager()).getSpanCount());
        assertEquals(2, ((GridLayoutManager) gridOf(groups, 2).getLayoutManager()).getSpanCount());
    }

    private RecyclerView gridOf(RecyclerView groups, int group) {
        groups.scrollToPosition(group);
        shadowOf(Looper.getMainLooper()).idle();
        return groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recylerview);
    }

    @Test
    public void tappingATitleBringsItsGroupUp() {
        RecyclerView groups = menu();
        RecyclerView titles = main.findViewById(R.id.title);
        // Tapping title 1 is expected to highlight that title in color_43a1fc and scroll the group
        // list so group 1 is the first one visible.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after idling rather than reusing the clicked view.
        TextView second = titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView1);
        assertEquals(main.getResources().getColor(R.color.color_43a1fc), second.getCurrentTextColor());
        assertEquals(1, ((LinearLayoutManager) groups.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void unknownScreenSaysItIsBeingBuilt() {
        // The tile's class name has no screen, so the test expects the producing toast and no
        // started activity.
        item(menu(), 0, 2).performClick();
        assertEquals(main.getString(R.string.producing), ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void carUsePageIsForDriversOnly() {
        RecyclerView groups = menu();
        item(groups, 0, 1).performClick();
        assertEquals(YongCheShenQingWebActivity.class.getName(), next(main).getComponent().getClassName());
        // The same groups list is reused after sjid is cleared, so the driver check must happen at
        // tap time, not when the menu is built.
        prefs("basicInfo").edit().putString("sjid", "").commit();
        item(groups, 0, 1).performClick();
        assertEquals("您非司机人员，无法查看", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void leaveRequestsOfCourtM20OpenItsOwnForm() {
        // Set before menu(), so the court code is in place when the tile is tapped. Although MENU
        // names HolidayListActivity, M20 is expected to open HolidayListSecondActivity with "_M20"
        // appended to both codes.
        prefs("basicInfo").edit().putString("fydm", "M20").commit();
        item(menu(), 1, 0).performClick();
        Intent i = next(main);
        assertEquals(HolidayListSecondActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("OA_FLOW_HQGL_QJD_M20", i.getStringExtra("flowCode"));
        assertEquals("OA_SPD_HQGL_QJD_M20", i.getStringExtra("ospdCode"));
    }

    @Test
    public void profileTabShowsTheUserAndLeads() {
        menu();
        // The profile tab shows the name and department stored in signedIn().
        main.findViewById(R.id.llMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张明", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        assertEquals("办公室", ((TextView) main.findViewById(R.id.tvDepartment)).getText().toString());
        main.findViewById(R.id.llUpdatePassword).performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), next(main).getComponent().getClassName());
        // Safe exit is expected both to start the login screen and to finish the main screen.
        main.findViewById(R.id.llSafeExit).performClick();
        assertEquals(UseCarApplyLoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private void pressBack() {
        // A full press needs both the down and the up event to be dispatched.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        menu();
        // No time passes between the two presses, so the second one counts as the confirming
        // press.
        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }
}
