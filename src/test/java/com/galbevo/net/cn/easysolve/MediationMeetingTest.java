package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.galbevo.net.cn.easysolve.avtivity.PqggActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyPqggActivity;
import com.galbevo.net.cn.easysolve.avtivity.WstjLoginActivity;
import com.galbevo.net.cn.easysolve.avtivity.YjCreateConferenceActivity;
import com.galbevo.testing.Wait;
import com.lanvilio.MeetingFixture;
import com.lanvilio.call.PreviewActivity;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 排期公告与视频调解：排期列表进入会议，网上调解页面通过桥接入会。 */
@RunWith(RobolectricTestRunner.class)
public class MediationMeetingTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // The single row, id P1, is what joinFirstScheduled waits for, and its id is the only
        // parameter the join request is expected to carry.
        BackEnd.reply("sqr_schedule_list", "{\"count\":1,\"rows\":[{\"id\":\"P1\",\"hbpqid\":\"\",\"sqrmc\":\"张三\",\"bsqrmc\":\"李四\",\"kssj\":\"09:00\",\"lxbm\":\"16\",\"hys\":\"第一调解室\"}]}");
        MeetingFixture.initBehindLicence();
    }

    @After
    public void tearDown() {
        MeetingFixture.tearDown();
    }

    /**
     * setClass is applied to the caller's own intent, so extras already on it (such as those of
     * the recorded conference intent) reach the activity; setup() takes it through create, start
     * and resume.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static PqggActivity joinFirstScheduled() {
        PqggActivity a = start(PqggActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvPqgg);
        // The list fills asynchronously from sqr_schedule_list, so a count of exactly 1 shows that
        // the reply from setUp has been bound.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView builds a fresh view for row 0, and the join is triggered from the llZxts button
        // inside that row rather than by clicking the row itself.
        list.getAdapter().getView(0, null, list).findViewById(R.id.llZxts).performClick();
        return a;
    }

    @Test
    public void aScheduledMediationIsJoinedAsAVideoMeeting() {
        // Code 000000 with meeting number 8001 lets the join go ahead, while the next test uses
        // 100001 for a meeting that has not begun.
        BackEnd.reply("yj_video_schedule", "{\"code\":\"000000\",\"hysh\":\"8001\",\"url\":\"mediation/room\"}");
        // The password is not in the schedule reply; it is served from this file path and is
        // expected to arrive as the password extra.
        BackEnd.file("/yjweb/meeting/jionConferences", "{\"data\":{\"password\":\"p1\"}}".getBytes(StandardCharsets.UTF_8));
        PqggActivity a = joinFirstScheduled();
        // The conference is started only after the replies arrive, so the test waits until a start
        // is recorded before taking it.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent conference = shadowOf(a).getNextStartedActivity();
        assertEquals(YjCreateConferenceActivity.class.getName(), conference.getComponent().getClassName());
        assertEquals("8001", conference.getStringExtra("hysh"));
        assertEquals("p1", conference.getStringExtra("password"));
        // Only the row's id is sent to look up the meeting.
        assertEquals("{\"id\":\"P1\"}", BackEnd.last("yj_video_schedule").parameters);

        // Launching the recorded intent opens the conference screen, which reaches the meeting
        // preview once MeetingFixture has run its pending work.
        start(YjCreateConferenceActivity.class, conference);
        MeetingFixture.idle();
        assertNotNull(MeetingFixture.next(PreviewActivity.class));
    }

    @Test
    public void aMeetingThatHasNotBegunIsNotJoined() {
        BackEnd.reply("yj_video_schedule", "{\"code\":\"100001\",\"hysh\":\"\",\"url\":\"\"}");
        PqggActivity a = joinFirstScheduled();
        // The refusal shows only as this toast; waiting for it ensures the reply was handled
        // before the test checks that nothing was started.
        Wait.until(() -> "会议未开始".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theOnlineMediationPageJoinsThroughItsBridge() {
        WstjLoginActivity a = start(WstjLoginActivity.class, new Intent());
        // The page's JavaScript bridge is registered under the name Android, on a WebView whose id
        // comes from another module's R class.
        WstjLoginActivity.WebAppInterface bridge = (WstjLoginActivity.WebAppInterface)
                shadowOf((WebView) a.findViewById(com.galbevo.net.cn.ys.R.id.webview)).getJavascriptInterface("Android");
        // The arguments are the meeting number, password, page url and display name, as the web
        // page would pass them.
        bridge.joinMeetingYj("8002", "p2", "mediation/room", "张三");
        MeetingFixture.idle();
        assertNotNull(MeetingFixture.next(PreviewActivity.class));
        // The page url is kept in the meetWeb preferences under fjUrl.
        assertEquals("mediation/room", a.getSharedPreferences("meetWeb", 0).getString("fjUrl", ""));
    }

    @Test
    public void schedulesAreFilteredByDateAndByDay() {
        PqggActivity a = start(PqggActivity.class, new Intent());
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        a.findViewById(R.id.ivShaiXuan).performClick();
        // The filter is a popup, so its views are found through the latest PopupWindow rather than
        // through the activity.
        android.view.View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.llToday).performClick();
        // Choosing llToday and then picking 15 January sets the start date, as the startDate
        // assertion checks; llTomorrow followed by 20 January sets the end date.
        DatePicks.pick(year, 1, 15);
        filter.findViewById(R.id.llTomorrow).performClick();
        DatePicks.pick(year, 1, 20);
        filter.findViewById(R.id.tvChaXun).performClick();
        // Dates are sent zero-padded as yyyy-MM-dd, and the wait is on the end date because the
        // query sends both dates together.
        Wait.until(() -> BackEnd.last("sqr_schedule_list").parameters.contains("\"endDate\":\"" + year + "-01-20\""));
        assertTrue(BackEnd.last("sqr_schedule_list").parameters.contains("\"startDate\":\"" + year + "-01-15\""));

        a.findViewById(R.id.ivShaiXuan).performClick();
        // tvJrtj in a freshly opened filter popup makes the list request carry intypes 0.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvJrtj).performClick();
        Wait.until(() -> BackEnd.last("sqr_schedule_list").parameters.contains("\"intypes\":\"0\""));
    }

    @Test
    public void theMediatorsScheduleShowsTodayOrTomorrow() {
        TjyPqggActivity a = start(TjyPqggActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvPqgg);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // TjyPqggActivity asks with intypes 0 on its first load, and tvMrtj asks again with
        // intypes 1.
        assertTrue(BackEnd.last("sqr_schedule_list").parameters.contains("\"intypes\":\"0\""));
        a.findViewById(R.id.tvMrtj).performClick();
        Wait.until(() -> BackEnd.last("sqr_schedule_list").parameters.contains("\"intypes\":\"1\""));
    }
}
