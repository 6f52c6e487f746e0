/*
 * Drives the juror screens with Robolectric against a test back end. Each test starts an activity,
 * acts on its views, then waits for the activity it starts, a toast or a dialog. It checks both
 * what the screen shows and the parameters the back end received. Replies are registered with
 * BackEnd.reply before the action that sends their request. MyHttpDataHelp.ticket is emptied
 * before each test because it is a static field that an earlier test's login would otherwise leave
 * set.
 */
package com.galbevo.net.cn.pt.rmpsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackEnd;

/** 人民陪审员, its own program start: court choice, login, the juror's home and its pages, password reset. */
@RunWith(RobolectricTestRunner.class)
public class JurorTest {
    /**
     * User object nested in each successful login reply; the tests expect its fullname on the
     * juror home and its id as the "id" extra of the change-password screen.
     */
    static final String USER = "{\"fullname\":\"王芳\",\"departname\":\"第二审判庭\",\"courtCode\":\"M20\",\"id\":\"u7\"}";

    @Before
    public void backEnd() {
        // Start comes before reset, and each test registers its own replies after this step.
        BackEnd.start();
        BackEnd.reset();
        // No test starts logged in, so the first test can show that login stores exactly T-7.
        MyHttpDataHelp.ticket = "";
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views are laid out and any start-up requests are sent.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the screen to start the next one, and returns its intent. */
    static Intent next(Activity from, Class<?> cls) {
        // A start can follow a network reply on another thread, so the peek is polled until
        // something is queued. The peek leaves it queued for the get that follows.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents name their component by string, so class names are compared, and a mismatch
        // reports both names.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens a fresh login screen, types the fixed login name and the given password, and taps
     * login. The caller must have registered the login reply, and later starts are looked for on
     * the returned screen.
     */
    static LoginActivity typeLogin(String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.tvSelectUser)).setText("wangfang");
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void chosenCourtLoginOpensTheJurorHomeAndItsPages() {
        ListView courts = start(SelectCourtActivity.class, new Intent()).findViewById(R.id.lvSelectCourt);
        // The court list fills asynchronously, so the test waits for an adapter holding all three
        // courts before tapping.
        Wait.until(() -> courts.getAdapter() != null && courts.getAdapter().getCount() == 3);
        shadowOf(courts).performItemClick(1);
        next((Activity) courts.getContext(), LoginActivity.class);

        // Registered before typeLogin, which sends the request as soon as it taps. Success is the
        // string "true" and the ticket is T-7.
        BackEnd.reply("ydbg_login_bs", "{\"login\":{\"success\":\"true\",\"ticket\":\"T-7\",\"user\":" + USER + "}}");
        LoginActivity login = typeLogin("Abc123");
        assertEquals("第一中级人民法院", ((TextView) login.findViewById(R.id.tvSelectCourt)).getText().toString());
        // A successful login with Abc123 goes straight to the juror home, and that intent is
        // reused below to start it.
        Intent home = next(login, MainActivityRmpsy.class);
        String sent = BackEnd.last("ydbg_login_bs").parameters;
        // The message argument prints the whole parameter string if either field is missing.
        assertTrue(sent, sent.contains("\"fydm\":\"M20\"") && sent.contains("\"loginname\":\"wangfang\""));
        assertEquals("T-7", MyHttpDataHelp.ticket);

        MainActivityRmpsy main = start(MainActivityRmpsy.class, home);
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        main.findViewById(R.id.llKhpj).performClick();
        WebActivity page = start(WebActivity.class, next(main, WebActivity.class));
        // The assessment page URL is the rmpsyLogin base, a fixed path, and the stored ticket as
        // the query parameter.
        assertEquals(MyHttpDataHelp.rmpsyLogin + "phonePage/assessment/assessmentList?ticket=T-7",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        main.findViewById(R.id.llLogout).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void weakPasswordMustBeChangedAndAWrongOneIsRefused() {
        BackEnd.reply("ydbg_login_bs", "{\"login\":{\"success\":\"true\",\"ticket\":\"T-8\",\"user\":" + USER + "}}");
        // Ab1 is three characters, abc123 has no capital letter and ABCdef no digit, while Abc123
        // has all of these. Each weak password must raise the dialog rather than open the home
        // screen, even though the login reply is a success.
        for (String weak : new String[]{"Ab1", "abc123", "ABCdef"}) {
            LoginActivity login = typeLogin(weak);
            Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertNull(weak, shadowOf(login).peekNextStartedActivity());
            // The confirm button's id comes from the com.galbevo.ycsqydbg R class, not this part's
            // R.
            ShadowDialog.getLatestDialog().findViewById(com.galbevo.ycsqydbg.R.id.btnConfirm).performClick();
            Intent change = next(login, UpdatePasswordActivity.class);
            assertEquals("u7", change.getStringExtra("id"));
            // Cleared so the next round's wait sees only its own dialog and not the one already
            // showing from this round.
            ShadowDialog.reset();
        }

        // Failure reply: success is "false", and it has neither ticket nor user.
        BackEnd.reply("ydbg_login_bs", "{\"login\":{\"success\":\"false\"}}");
        LoginActivity refused = typeLogin("Abc123");
        // String.valueOf turns a missing toast (null) into "null", so the comparison can be polled
        // before any toast exists.
        Wait.until(() -> "您的账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(refused).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCourtAndTextedCode() {
        ListView courts = start(SelectCourtForForgetActivity.class, new Intent()).findViewById(R.id.lvSelectCourt);
        Wait.until(() -> courts.getAdapter() != null && courts.getAdapter().getCount() == 3);
        // Position 2 is chosen here; the reset screen must then show its court name and send M50
        // as fydm.
        shadowOf(courts).performItemClick(2);
        Intent chosen = next((Activity) courts.getContext(), ForgetPasswordActivity.class);

        // singleTask: the open reset screen gets the chosen court as a new intent
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent()).setup()
                .newIntent(chosen).get();
        // The court comes from the intent delivered through newIntent, not from the empty one the
        // screen was built with.
        assertEquals("第四中级人民法院", ((TextView) reset.findViewById(R.id.tvCourt)).getText().toString());
        ((EditText) reset.findViewById(R.id.tvUserName)).setText("wangfang");
        // The id in this reply is kept by the screen and must come back as messageid in the reset
        // request.
        BackEnd.reply("send_message", "{\"id\":\"SMS-3\"}");
        reset.findViewById(R.id.tvMessage).performClick();
        // The screen's private YzmId field is polled by reflection, as it is the only sign that
        // the SMS reply was handled.
        Wait.until(() -> ReflectionHelpers.getField(reset, "YzmId") != null);
        assertTrue(BackEnd.last("send_message").parameters.contains("\"fydm\":\"M50\""));

        ((EditText) reset.findViewById(R.id.etPassword)).setText("Abc123");
        ((EditText) reset.findViewById(R.id.etAgainConfirmPassword)).setText("Abc124");
        // Abc123 against Abc124 is checked on the device alone, so the toast is asserted at once
        // without waiting.
        reset.findViewById(R.id.tvAdmin).performClick();
        assertEquals("您两次输入的密码不一致,请核实后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.etAgainConfirmPassword)).setText("Abc123");
        ((EditText) reset.findViewById(R.id.etMessage)).setText("6543");
        BackEnd.reply("ydbg_find_user_password", "{\"flag\":\"true\"}");
        reset.findViewById(R.id.tvAdmin).performClick();
        // Finishing is the screen's sign that the reset reply said "true".
        Wait.until(reset::isFinishing);
        String sent = BackEnd.last("ydbg_find_user_password").parameters;
        assertTrue(sent, sent.contains("\"messageid\":\"SMS-3\"") && sent.contains("\"messagecode\":\"6543\"")
                && sent.contains("\"fydm\":\"M50\""));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
