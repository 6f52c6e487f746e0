/*
 * Tests for the cloud-trial screens that run on the meeting SDK. setUp starts the SDK through
 * MeetingFixture and fills the static login fields of YsftLanvilioActivity, which the trial
 * screens read; tearDown hands cleanup to MeetingFixture. join() installs a MyMeetingUi of the
 * given kind as the SDK's meeting UI proxy, joins through the preview screen, and returns the
 * screen that opens. The QR-code test takes another path: YsftScanActivity stores the scanned
 * parameters in MeetingParameters, the SDK preview is opened, and then YsftByEwmActivity starts.
 */
package com.galbevo.net.cn.ys.wsft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.net.cn.ys.ysftewm.MeetingParameters;
import com.galbevo.net.cn.ys.ysftewm.YsftScanActivity;
import com.galbevo.testing.Wait;
import com.lanvilio.MeetingFixture;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.view.MeetingViewGroup;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dm7.barcodescanner.zbar.Result;
import standin.server.BackEnd;

/** 云庭审: behind the meeting SDK's licence, the trial screens that MyMeetingUi opens once joined. */
@RunWith(RobolectricTestRunner.class)
public class YsftTest {

    @Before
    public void setUp() {
        YsTesting.backEnd();
        MeetingFixture.initBehindLicence();
        // what the SMS-code login leaves for the trial screen
        YsftLanvilioActivity.pqid = "PQ1";
        YsftLanvilioActivity.ticket = "TK1";
        YsftLanvilioActivity.ajbs = "AJ1";
        YsftLanvilioActivity.dsrid = "DSR1";
        // These fields are static, so each test sets them again here rather than relying on values
        // left by another test.
        YsftLanvilioActivity.userId = "U1";
    }

    @After
    public void tearDown() {
        // Leaves the SDK in its starting state, so that one test's meeting does not reach the next
        // test.
        MeetingFixture.tearDown();
    }

    private static <T extends android.app.Activity> T join(String kind, Class<T> screen) {
        // The kind decides which screen MyMeetingUi opens: "ysft" leads to YsftLanvilioActivity
        // and "special" to YsftLanvilioActivitySpecial, as the callers expect.
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new MyMeetingUi(kind));
        T a = MeetingFixture.joinThroughPreview(MeetingFixture.request("9101", "1", "203.0.113.9:8081", "张三"), screen);
        // After the screen opens, the fixture runs on by pass(500) before the screen is returned
        // for checking.
        MeetingFixture.pass(500);
        return a;
    }

    private static String loaded(android.app.Activity a, int x5) {
        // Each web container holds its WebView as the first child, and the URL last loaded into
        // that WebView is returned.
        return shadowOf((WebView) ((ViewGroup) a.findViewById(x5)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void trialScreenHoldsTheMeetingAndTheCaseInformation() {
        // BackEnd.file serves these raw bytes at that path; result 1 with one content entry
        // supplies ahqc and cbrmc for tv_ah and tv_fg.
        BackEnd.file("/court-interface/ajxx/getSpajjbxxByJlid.shtml", ("{\"result\":1,\"content\":[{\"ahqc\":\"(2024)渝0101民初1号\","
                + "\"cbrmc\":\"李法官\",\"dyyg\":\"张三\",\"dybg\":\"李四\",\"laaymc\":\"合同纠纷\"}]}").getBytes());
        YsftLanvilioActivity a = join("ysft", YsftLanvilioActivity.class);
        // the trial opens over the portal's task, so leaving it returns there
        assertEquals(0, a.getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The SDK's meeting view has to be placed as the first child of meeting_container.
        assertTrue(((ViewGroup) a.findViewById(R.id.meeting_container)).getChildAt(0) instanceof MeetingViewGroup);
        // The case information arrives asynchronously, so the case number is read only once it has
        // been filled in.
        Wait.until(() -> ((TextView) a.findViewById(R.id.tv_ah)).getText().length() > 0);
        assertEquals("(2024)渝0101民初1号", ((TextView) a.findViewById(R.id.tv_ah)).getText().toString());
        assertEquals("李法官", ((TextView) a.findViewById(R.id.tv_fg)).getText().toString());
        // The record URL is built from the ticket, pqid (sent as zxftid) and ajbs set in setUp.
        assertEquals("http://court.example/cloud-court/PartyCourtRecord?ticket=TK1&zxftid=PQ1&ajbs=AJ1", loaded(a, R.id.webview_bl));

        // Choosing the record tab shows the record web view and hides the information panel.
        a.findViewById(R.id.rb_bl).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.webview_bl).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_info).getVisibility());

        a.findViewById(R.id.tv_exit).performClick();
        // The exit is completed only after the fixture has run, and it must leave both the screen
        // finishing and the SDK idle.
        MeetingFixture.idle();
        assertTrue(a.isFinishing());
        assertEquals(MeetingStatus.STATE_IDLE, LanvilioSdk.getMeetingService().getMeetingStatus());
    }

    @Test
    public void witnessScreenGetsTheTrialOfTheSmsLogin() {
        YsftLanvilioActivitySpecial a = join("special", YsftLanvilioActivitySpecial.class);
        // The witness screen takes the same pqid and ticket as the SMS login for both of its
        // pages.
        assertTrue(loaded(a, R.id.webview_bl), loaded(a, R.id.webview_bl).contains("zxftid=PQ1"));
        assertTrue(loaded(a, R.id.webview_zz), loaded(a, R.id.webview_zz).contains("pqid=PQ1&ticket=TK1"));
    }

    @Test
    public void qrCodeJoinsTheTrialAndSignsForIt() {
        YsftScanActivity scan = Robolectric.buildActivity(YsftScanActivity.class).setup().get();
        scan.handleResult(new Result("{\"server\":\"203.0.113.9:8081\",\"roomNumber\":\"9102\",\"password\":\"1\","
                + "\"pqid\":\"PQ2\",\"ajbs\":\"AJ2\",\"ticket\":\"TK2\"}"));
        // The scan screen finishes straight away, after storing the code's pqid in
        // MeetingParameters.
        assertTrue(scan.isFinishing());
        assertEquals("PQ2", MeetingParameters.pqid);
        MeetingFixture.idle();
        // MeetingFixture.next returns the intent started for the given class, and the activity is
        // then built from it by hand.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, MeetingFixture.next(PreviewActivity.class)).setup().get();
        MeetingFixture.pass(600);
        // Opening the camera on the preview continues the join, and the join starts
        // YsftByEwmActivity.
        preview.findViewById(com.lanvilio.yltalk.R.id.open_camera).performClick();
        MeetingFixture.idle();
        YsftByEwmActivity a = Robolectric.buildActivity(YsftByEwmActivity.class, MeetingFixture.next(YsftByEwmActivity.class)).setup().get();
        a.findViewById(R.id.fab).performClick();
        Intent sign = shadowOf(a).getNextStartedActivity();
        // The signature screen is matched by its class name, and it must receive the case id taken
        // from the QR code.
        assertEquals("android.king.signature.PaintActivity", sign.getComponent().getClassName());
        assertEquals("AJ2", sign.getStringExtra("ajbs"));
    }
}
