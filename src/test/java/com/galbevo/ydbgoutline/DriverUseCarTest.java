/*
 * Tests the driver's path into the car-use page: SelectLoginActivity offers the two logins, and
 * the court and user pickers feed DriverUseCarLoginActivity. The picks are kept outside any
 * Intent, since the login screen is rebuilt without extras and still shows them. The login sends
 * court, user name and password to ycsqapp_check_logininfo. YongCheShenQingWebActivity then loads
 * the portal page with the stored ticket and copies the user fields into MyWebViewJs.map. next and
 * prefs are shared helpers from OfficeLoginTest.
 */
package com.galbevo.ydbgoutline;

import static com.galbevo.ydbgoutline.OfficeLoginTest.next;
import static com.galbevo.ydbgoutline.OfficeLoginTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.testing.Wait;
import com.galbevo.ydbgoutline.avtivity.SelectLoginActivity;
import com.galbevo.ydbgoutline.driver.DriverUseCarLoginActivity;
import com.galbevo.ydbgoutline.driver.DriverUseCarSelectCourtActivity;
import com.galbevo.ydbgoutline.driver.DriverUseCarSelectUserActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;
import com.galbevo.yongcheshenqing.YongCheShenQingWebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 驾驶员用车: the choice of login, the driver's court and user pickers, the login and the car-use page. */
@RunWith(RobolectricTestRunner.class)
public class DriverUseCarTest {

    /**
     * Start then reset, so replies and recorded requests from earlier tests don't carry over.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * Waits until the list has an adapter holding exactly rows items, then returns the same list
     * for use.
     */
    private static ListView filled(ListView lv, int rows) {
        Wait.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    @Test
    public void loginChoiceOpensBothLogins() {
        SelectLoginActivity a = Robolectric.setupActivity(SelectLoginActivity.class);
        // Each click is checked right away with next, which consumes the started Intent, so the
        // second check sees only the second click.
        a.findViewById(R.id.llYcsq).performClick();
        assertEquals(UseCarApplyLoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.llYongCheShenQing).performClick();
        assertEquals(DriverUseCarLoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void driverPicksCourtAndUserThenOpensTheCarUsePageAsHimself() throws Exception {
        BackEnd.reply("ycsqapp_get_fylb", "{\"fylb\":[{\"courtCode\":\"M00\",\"courtStdName\":\"高级人民法院\"},"
                + "{\"courtCode\":\"M20\",\"courtStdName\":\"第一中级人民法院\"}]}");
        BackEnd.reply("ycsqapp_get_userlist", "{\"userList\":[{\"username\":\"lisi\"},{\"username\":\"wangwu\"}]}");
        BackEnd.reply("ycsqapp_check_logininfo", "{\"flag\":\"true\",\"userInfo\":{\"userName\":\"wangwu\","
                + "\"fydm\":\"M20\",\"userId\":\"u7\",\"sjid\":\"sj7\"},\"url\":\"http://www.court-portal.example/\"}");
        // The stored ticket "T-1" becomes the loginInfo parameter of the page URL checked near the
        // end.
        prefs("basicInfo").edit().putString("ticket", "T-1").putString("id", "oa-user").commit();

        DriverUseCarLoginActivity login = Robolectric.setupActivity(DriverUseCarLoginActivity.class);
        login.findViewById(R.id.llSelectCourt).performClick();
        assertEquals(DriverUseCarSelectCourtActivity.class.getName(), next(login).getComponent().getClassName());
        DriverUseCarSelectCourtActivity courts = Robolectric.setupActivity(DriverUseCarSelectCourtActivity.class);
        ListView lv = filled(courts.findViewById(R.id.lvSelectCourt), 2);
        assertEquals("第一中级人民法院", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_court)).getText());
        // A null view is enough here; position 1 picks the second court, M20.
        lv.performItemClick(null, 1, 1);
        assertEquals(DriverUseCarLoginActivity.class.getName(), next(courts).getComponent().getClassName());

        // Rebuilt with no Intent, yet it shows the picked court's name, so the pick was stored.
        login = Robolectric.setupActivity(DriverUseCarLoginActivity.class);
        assertEquals("第一中级人民法院", ((TextView) login.findViewById(R.id.tvSelectCourt)).getText().toString());
        login.findViewById(R.id.llUsername).performClick();
        Intent toUsers = next(login);
        // The user picker gets the court as courtDm and sends it on as courtCode to
        // ycsqapp_get_userlist.
        assertEquals("M20", toUsers.getStringExtra("courtDm"));
        DriverUseCarSelectUserActivity users = Robolectric.buildActivity(DriverUseCarSelectUserActivity.class, toUsers).setup().get();
        ListView ul = filled(users.findViewById(R.id.lvSelectUser), 2);
        assertEquals("M20", new JSONObject(BackEnd.last("ycsqapp_get_userlist").parameters).getString("courtCode"));
        ul.performItemClick(null, 1, 1);
        assertEquals(DriverUseCarLoginActivity.class.getName(), next(users).getComponent().getClassName());

        DriverUseCarLoginActivity again = Robolectric.setupActivity(DriverUseCarLoginActivity.class);
        assertEquals("wangwu", ((TextView) again.findViewById(R.id.tvSelectUser)).getText().toString());
        ((EditText) again.findViewById(R.id.etPassword)).setText("secret");
        again.findViewById(R.id.login).performClick();
        Wait.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(BackEnd.last("ycsqapp_check_logininfo").parameters);
        assertEquals("M20", sent.getString("courtCode"));
        assertEquals("wangwu", sent.getString("username"));
        assertEquals("secret", sent.getString("password"));
        Intent toPage = next(again);
        assertEquals(YongCheShenQingWebActivity.class.getName(), toPage.getComponent().getClassName());

        // The page URL is the reply's url plus the fixed dccList path and the ticket from
        // basicInfo.
        YongCheShenQingWebActivity page = Robolectric.buildActivity(YongCheShenQingWebActivity.class, toPage).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://www.court-portal.example/touchApplyForCar-web/ycsq/dccList?loginInfo=T-1",
                shadowOf(web).getLastLoadedUrl());
        // Each field of the login reply's userInfo is copied into the static map the page's
        // JavaScript bridge reads.
        assertEquals("u7", MyWebViewJs.map.get("userId"));
        assertEquals("wangwu", MyWebViewJs.map.get("userName"));
        assertEquals("M20", MyWebViewJs.map.get("fydm"));
        assertEquals("sj7", MyWebViewJs.map.get("sjid"));
    }

    @Test
    public void userPickerNeedsACourtFirstAndARefusedLoginStays() {
        // Clearing spCourt leaves no court chosen, so the user picker refuses with a toast instead
        // of opening.
        prefs("spCourt").edit().clear().commit();
        BackEnd.reply("ycsqapp_check_logininfo", "{\"flag\":\"false\",\"userInfo\":{}}");
        DriverUseCarLoginActivity a = Robolectric.setupActivity(DriverUseCarLoginActivity.class);
        a.findViewById(R.id.llUsername).performClick();
        assertEquals("请先选择法院", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.login).performClick();
        Wait.until(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts nothing; next returns null.
        assertNull(next(a));
    }

    @Test
    public void carUsePageClosesWhenThePageSaysSo() {
        YongCheShenQingWebActivity page = Robolectric.setupActivity(YongCheShenQingWebActivity.class);
        // The back arrow does not close the screen; it calls the page's backup function through a
        // javascript: URL.
        page.findViewById(R.id.ivBack).performClick();
        assertEquals("javascript:backup('')", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Posting message 5091 with an empty JSON object to the activity's handler must finish the
        // screen.
        page.handler.sendMessage(Message.obtain(page.handler, 5091, "{}"));
        Wait.until(page::isFinishing);
        assertTrue(page.isFinishing());
    }
}
