/*
 * Covers the ways a meeting or call is started from outside the app, and the texts those paths
 * show. Invitation pushes are fed to the push helper and must open the preview for the right
 * meeting, whether the user logs in before or after the push arrives. An incoming-call push must
 * open the ringing screen, where answering establishes the call and declining ends it. It also
 * checks join-link parsing, the foreground service's ongoing notification and the duration format.
 * The MeetingFixture rule puts every test behind a granted licence.
 */
package com.lanvilio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.MeetingFixture;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.call.PhoneCallActivity;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.utils.DurationHelper;
import com.lanvilio.module.common.LaunchSkipParser;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Push messages, deep links and notifications, and the texts they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    @Rule
    public final TestRule mMeeting = MeetingFixture.behindLicence();

    @Test
    public void aTappedMeetingInvitationJoinsTheLoggedInUser() {
        LoginParam login = new LoginParam();
        login.account = "法官";
        login.password = "pw";
        login.server = "203.0.113.9";
        LanvilioSdk.getAccountService().login(login);
        MeetingFixture.idle();
        // The invitation URI carries the meeting number, server location, credential and
        // transaction id as query parameters. The test checks that meetingNum reaches the call
        // intent.
        TalkingPushHelp.getInstance().handlePushIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("meetinginvite://invite?meetingNum=9201&location=203.0.113.9&credential=c9&inviteTransID=t1")));
        MeetingFixture.idle();
        // The push is expected to start PreviewActivity, which leaves the controller in
        // PRE_MEETING.
        MeetingFixture.next(PreviewActivity.class);
        assertEquals(MeetingState.PRE_MEETING, CallUiController.getInstance().getMeetingState());
        assertEquals("9201", CallUiController.getInstance().getCallIntent().getCredential().getMeetingNumber());
    }

    @Test
    public void anInvitationTappedBeforeLoginJoinsOnceLoggedIn() throws Exception {
        // the process's first push, as at a cold start
        Field instance = TalkingPushHelp.class.getDeclaredField("mInstance");
        // The helper's singleton field is private, so reflection must lift access before the field
        // can be cleared.
        instance.setAccessible(true);
        // Passing null as the target works because the field is static. Clearing it makes the next
        // getInstance() build a fresh helper.
        instance.set(null, null);
        LanvilioSdk.getAccountService().logOut();
        MeetingFixture.idle();
        // The push arrives while logged out, so nothing can join yet. The test expects the
        // invitation to be held until the login below, which then opens the preview for meeting
        // 9202.
        TalkingPushHelp.getInstance().handlePushIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("meetinginvite://invite?meetingNum=9202&location=203.0.113.9&credential=c9&inviteTransID=t2")));
        MeetingFixture.idle();
        LoginParam login = new LoginParam();
        login.account = "法官";
        login.password = "pw";
        login.server = "203.0.113.9";
        LanvilioSdk.getAccountService().login(login);
        MeetingFixture.idle();
        MeetingFixture.next(PreviewActivity.class);
        assertEquals("9202", CallUiController.getInstance().getCallIntent().getCredential().getMeetingNumber());
    }

    /** The push service's part: it hands the SDK a call's push, and the call screen rings. */
    private static PhoneCallActivity ring(String callId) {
        TalkingPushHelp.getInstance().handlePushIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("incoming://call?callid=" + callId + "&state=2")));
        MeetingFixture.idle();
        // Robolectric records activity starts without running them, so the started intent is taken
        // from the fixture and the activity is built and brought up from it.
        return Robolectric.buildActivity(PhoneCallActivity.class, MeetingFixture.next(PhoneCallActivity.class)).setup().get();
    }

    @Test
    public void anIncomingCallPushRingsAndAnsweringEstablishesTheCall() {
        PhoneCallActivity ringing = ring("c42");
        // The decor view's texts in order: the call type, the call id from the push, then the
        // decline and answer buttons.
        assertEquals("[视频通话, c42, 挂断, 接听]", MeetingFixture.texts(ringing.getWindow().getDecorView()).toString());
        // btn_right is the answer button.
        ringing.findViewById(R.id.btn_right).performClick();
        MeetingFixture.idle();
        assertEquals(PhoneState.PHONE_ESTABLISH, CallUiController.getInstance().getPhoneState());
        assertNotNull(ServiceManager.getActiveCall().getCall().getSession());
        // Answering is expected to start PhoneCallActivity once more, and that start is taken
        // here.
        MeetingFixture.next(PhoneCallActivity.class);
    }

    @Test
    public void decliningAnIncomingCallEndsIt() {
        // btn_left declines. The states are read with no idle in between, so declining has to
        // reset both states during the click itself.
        ring("c43").findViewById(R.id.btn_left).performClick();
        assertEquals(PhoneState.IDLE, CallUiController.getInstance().getPhoneState());
        assertEquals(CallUiState.IDLE, CallUiController.getInstance().getCallUiState());
    }

    @Test
    public void aJoinLinkIsReadIntoItsParts() {
        LaunchSkipParser parser = LaunchSkipParser.parse(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ymeeting://court.example:4430/joinmeeting?number=9301&password=12&name=%E5%BC%A0%E4%B8%89&tk=x")));
        assertEquals("court.example:4430 9301 12 张三 x", parser.getServer() + " " + parser.getMeetingNum() + " "
                + parser.getMeetingPassword() + " " + parser.getName() + " " + parser.getMeetingTk());
        // A path the parser does not know gives null rather than a parser with empty fields.
        assertNull(LaunchSkipParser.parse(new Intent(Intent.ACTION_VIEW, Uri.parse("ymeeting://app/unknown"))));
    }

    @Test
    public void aMeetingKeepsItsOngoingNotificationOnTheForegroundChannel() {
        MeetingFixture.startMeeting();
        // Robolectric only records started services, so the intent is taken from the application
        // shadow and the service is created by hand.
        Intent start = shadowOf(MeetingFixture.app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), start.getComponent().getClassName());
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The ongoing notification must use the foreground channel and carry the in-meeting text.
        assertEquals(LanvilioNotification.FORE_CHANNEL_ID, notification.getChannelId());
        assertEquals("正在会议中", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(ForegroundService.sHasStarted);
    }

    @Test
    public void durationsReadAsHoursMinutesSeconds() {
        assertEquals("00:00:59", DurationHelper.toDurationString(59));
        // 3725 s = 3600 + 2×60 + 5, giving 01:02:05.
        assertEquals("01:02:05", DurationHelper.toDurationString(3725));
        // 90000 s is 25 hours. The hours field does not wrap at 24.
        assertEquals("25:00:00", DurationHelper.toDurationString(90000));
    }
}
