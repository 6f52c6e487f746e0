/*
 * Drives the meeting SDK through joins without login and the actions a user takes inside a
 * meeting. Each test starts behind the licence and registers meeting and audio listeners that
 * record their callbacks as strings in mEvents. Tests then assert on the SDK's meeting status, the
 * on-screen texts and those strings. Some tests first create a meeting with one join, leave it,
 * and then rejoin it with different inputs.
 */
package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galbevo.testing.Wait;
import com.lanvilio.MeetingFixture;
import com.lanvilio.call.view.pager.VideoPagerView;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.ChatPermission;
import com.lanvilio.sdk.base.call.IAudioEvent;
import com.lanvilio.sdk.base.call.IMeetingEvent;
import com.lanvilio.sdk.base.call.MeetingStatus;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.MeetingServer;
import com.lanvilio.ylservice.model.BizCodeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Joining a meeting without login, and what the user does in it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest {
    /**
     * Each callback appends a short string such as "connected", "finish 900200" or "muted true",
     * so assertions can look for exact entries.
     */
    private final List<String> mEvents = new ArrayList<>();
    private final IMeetingEvent mMeetingEvent = new IMeetingEvent() {
        @Override
        public void onConnected() {
            mEvents.add("connected");
        }

        @Override
        public void onFinish(BizCodeModel result) {
            mEvents.add("finish " + result.getBizCode());
        }
    };
    private final IAudioEvent mAudioEvent = new IAudioEvent() {
        @Override
        public void onAudioMuteChanged(boolean muted) {
            mEvents.add("muted " + muted);
        }
    };

    @Before
    public void setUp() {
        // Listeners are added only after initBehindLicence, so they are registered on the meeting
        // service it just started.
        MeetingFixture.initBehindLicence();
        LanvilioSdk.getMeetingService().addMeetingEvent(mMeetingEvent);
        LanvilioSdk.getMeetingService().addAudioEvent(mAudioEvent);
    }

    @After
    public void tearDown() {
        // Listeners are removed before MeetingFixture.tearDown leaves any meeting, so a later
        // test's service does not keep them.
        LanvilioSdk.getMeetingService().removeMeetingEvent(mMeetingEvent);
        LanvilioSdk.getMeetingService().removeAudioEvent(mAudioEvent);
        MeetingFixture.tearDown();
    }

    private MeetingCallActivity join(String number) {
        MeetingCallActivity call = MeetingFixture.joinThroughPreview(
                MeetingFixture.request(number, "1", "203.0.113.9:8081", "张三"), MeetingCallActivity.class);
        // Gives throttled screen refreshes half a second of main-thread time before the screen is
        // read.
        MeetingFixture.pass(500);
        return call;
    }

    private static List<String> screen(Activity activity) {
        return MeetingFixture.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void joiningShowsTheMeetingWithItsMembers() {
        MeetingCallActivity call = join("9001");
        List<String> texts = screen(call);
        // The screen must show the host label, the user's name and the meeting number line.
        assertTrue(texts.toString(), texts.contains("主持人") && texts.contains("张三") && texts.contains("会议号：9001"));
        assertTrue(mEvents.contains("connected"));
        assertEquals(MeetingStatus.STATE_INMEETING, LanvilioSdk.getMeetingService().getMeetingStatus());
    }

    @Test
    public void muteAndUnmuteTurnTheMicrophoneOffAndOn() {
        MeetingCallActivity call = join("9002");
        call.findViewById(R.id.btn_audio).performClick();
        MeetingFixture.pass(500);
        assertFalse(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getAudioSendOn());
        assertTrue(screen(call).contains("解除静音"));
        // Unmuting goes through the audio controller rather than the button, and the test expects
        // both paths to raise onAudioMuteChanged.
        LanvilioSdk.getMeetingService().getMeetingAudioController().muteAudio(false, call);
        MeetingFixture.pass(500);
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getAudioSendOn());
        assertTrue(screen(call).contains("静音"));
        assertTrue(mEvents.toString(), mEvents.contains("muted true") && mEvents.contains("muted false"));
    }

    @Test
    public void theHostForbidsChatAndTheMeetingSaysSo() {
        // A meeting started with no number, password or server makes the user its host, which is
        // needed to change attendee chat permission.
        LanvilioSdk.getMeetingService().start(MeetingFixture.app(), MeetingFixture.request(null, null, null, "法官"));
        MeetingFixture.idle();
        MeetingCallActivity call = Robolectric.buildActivity(MeetingCallActivity.class,
                MeetingFixture.next(MeetingCallActivity.class)).setup().get();
        LanvilioSdk.getMeetingService().getMeetingChatController().setMeetingAttendeeChatPermission(ChatPermission.DISABLED);
        MeetingFixture.pass(100);
        assertTrue(screen(call).toString(), screen(call).contains("主持人设置： 全员禁止聊天"));
    }

    @Test
    public void aMeetingThatGrowsToThreePagesShowsItsPageIndicator() {
        MeetingCallActivity call = MeetingFixture.startMeeting();
        VideoPagerView pager = MeetingFixture.find(call, VideoPagerView.class);
        // The pager starts with one entry, for the host alone.
        Wait.until(() -> pager.getData().size() == 1);
        for (int i = 1; i <= 5; i++) {
            // Five members join with ids 41 to 45 and rising timestamps, which is expected to grow
            // the pager to three entries.
            MeetingServer.join(40 + i, "成员" + i, System.currentTimeMillis() + i);
        }
        Wait.until(() -> pager.getData().size() == 3);
        assertTrue(call.findViewById(R.id.indicator_view).isShown());
    }

    @Test
    public void leavingEndsTheMeetingAndClosesItsScreen() {
        MeetingCallActivity call = join("9003");
        LanvilioSdk.getMeetingService().getMeetingShareController().stopShareScreen();
        LanvilioSdk.getMeetingService().leave();
        MeetingFixture.idle();
        assertTrue(call.isFinishing());
        // 900200 is the result code a normal leave is expected to report through onFinish.
        assertTrue(mEvents.contains("finish 900200"));
        assertEquals(MeetingStatus.STATE_IDLE, LanvilioSdk.getMeetingService().getMeetingStatus());
    }

    @Test
    public void joiningWithoutServerShowsWhyItFailed() {
        // The server is null, so the join is expected to fail with code 900599 shown on
        // ExitMeetingActivity, and the status stays idle.
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(MeetingFixture.caller(),
                MeetingFixture.request("9004", "1", null, "张三"));
        MeetingFixture.idle();
        ExitMeetingActivity exit = Robolectric.buildActivity(ExitMeetingActivity.class,
                MeetingFixture.next(ExitMeetingActivity.class)).setup().get();
        assertTrue(screen(exit).contains("操作失败（错误码：900599）"));
        assertEquals(MeetingStatus.STATE_IDLE, LanvilioSdk.getMeetingService().getMeetingStatus());
    }

    @Test
    public void aWrongPasswordIsToldAndNothingIsJoined() {
        // The first join creates meeting 9005 with password "1". The rejoin below uses "other" and
        // the application context instead of an activity.
        join("9005");
        LanvilioSdk.getMeetingService().leave();
        MeetingFixture.idle();
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(MeetingFixture.app(),
                MeetingFixture.request("9005", "other", "203.0.113.9:8081", "张三"));
        MeetingFixture.idle();
        assertEquals("会议密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ServiceManager.getActiveCall().getMeeting().isInit());
    }

    @Test
    public void aMeetingWithAPasswordAsksForItWhenNoneIsGiven() {
        // Meeting 9006 is created with password "1"; the rejoin passes an empty password, which
        // leads to InputPasswordActivity.
        join("9006");
        LanvilioSdk.getMeetingService().leave();
        MeetingFixture.idle();
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(MeetingFixture.caller(),
                MeetingFixture.request("9006", "", "203.0.113.9:8081", "张三"));
        MeetingFixture.idle();
        InputPasswordActivity input = Robolectric.buildActivity(InputPasswordActivity.class,
                MeetingFixture.next(InputPasswordActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("1");
        input.findViewById(R.id.btn_right).performClick();
        MeetingFixture.idle();
        // MeetingFixture.next throws AssertionError if the preview was not started, so this line
        // is the assertion.
        MeetingFixture.next(PreviewActivity.class);
    }
}
