/*
 * Opens the meeting SDK's secondary screens from the entry points the SDK provides for them:
 * meet-now, the permission screen, preview with a refused camera, chat, screen sharing, call data,
 * the error dialog, the transcription summary and captions. The behindLicence rule initialises the
 * SDK before each test and tidies up afterwards. Screens started by the SDK are built from the
 * intent MeetingFixture.next finds, or from the intent the call screen started for a result, and
 * they are checked through their shown texts.
 */
package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.MeetingFixture;
import com.lanvilio.call.calldata.CallDataActivity;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.aqua.meetingcontrol.types.Position;
import com.lanvilio.call.interactive.voiceai.SubtitleView;
import com.lanvilio.call.view.MeetingViewGroup;
import com.lanvilio.call.voiceai.MeetingSummaryActivity;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.module.common.MsgDialogActivity;
import com.lanvilio.module.common.view.ComConfirmDialog;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.MeetingServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/** The meeting SDK's other screens, each from the entry the SDK gives it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {

    /**
     * Runs initBehindLicence before each test and MeetingFixture.tearDown after it, which also
     * restores the microphone and camera app-ops this class switches off.
     */
    @Rule
    public final TestRule mMeeting = MeetingFixture.behindLicence();

    /**
     * Builds the screen from its most recent start; earlier unrelated starts are skipped, and the
     * test fails if none was started.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, MeetingFixture.next(cls)).setup().get();
    }

    private static List<String> screen(Activity activity) {
        return MeetingFixture.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void meetNowStartsAMeetingWithTheUserAsHost() {
        MeetingNowActivity now = Robolectric.buildActivity(MeetingNowActivity.class).setup().get();
        now.findViewById(R.id.tv_meetingNow).performClick();
        MeetingFixture.idle();
        open(MeetingCallActivity.class);
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfIsHost());
        assertTrue(now.isFinishing());
    }

    @Test
    public void withoutTheMicrophoneThePermissionScreenAsksFirst() {
        // With the microphone op ignored, starting a meeting is expected to route through
        // PermissionActivity before the call screen.
        MeetingFixture.setMicrophoneAllowed(false);
        LanvilioSdk.getMeetingService().start(MeetingFixture.app(), MeetingFixture.request(null, null, null, "法官"));
        MeetingFixture.idle();
        PermissionActivity permission = open(PermissionActivity.class);
        MeetingFixture.setMicrophoneAllowed(true);
        // Request code 103 with grant result 0 (PERMISSION_GRANTED) simulates the user allowing
        // the microphone, after the app-op was turned back on.
        permission.onRequestPermissionsResult(103, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        MeetingFixture.idle();
        open(MeetingCallActivity.class);
        assertTrue(permission.isFinishing());
    }

    @Test
    public void aCameraRefusedForGoodLeadsToTheAppsSettings() {
        MeetingFixture.setCameraAllowed(false);
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(MeetingFixture.caller(),
                MeetingFixture.request("9131", "", "203.0.113.9:8081", "张三"));
        MeetingFixture.idle();
        PreviewActivity preview = open(PreviewActivity.class);
        // Reports the camera as denied (-1, PERMISSION_DENIED) with request code 102 at most
        // twice, stopping as soon as a dialog appears, because the settings dialog is expected
        // only for a refusal that is final.
        for (int i = 0; i < 2 && ShadowDialog.getLatestDialog() == null; i++) {
            preview.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        }
        ComConfirmDialog dialog = (ComConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("请在系统设置中允许本应用使用摄像头", dialog.getTvSubTitle().getText().toString());
        // The dialog's right button is expected to start the system's app-details settings screen
        // for a result.
        dialog.getTvRight().performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(preview).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theChatSendsAndListsMessages() {
        MeetingCallActivity call = MeetingFixture.startMeeting();
        LanvilioSdk.getMeetingService().getMeetingChatController().showMeetingChatUI(call, 7);
        // The chat screen is opened for a result by the call screen, so its intent is taken from
        // the call activity's shadow, not the application's.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(call).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat)).setText("请出示证据");
        chat.findViewById(R.id.btn_send).performClick();
        MeetingFixture.idle();
        assertTrue(screen(chat).toString(), screen(chat).contains("请出示证据"));
        // After sending, the message is listed and the input field is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
    }

    @Test
    public void sharingAsksForConsentThenSendsTheScreen() {
        MeetingCallActivity call = MeetingFixture.startMeeting();
        // The foreground service is created and overlay permission granted before sharing starts.
        Robolectric.buildService(ForegroundService.class).create();
        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.btn_share).performClick();
        Intent consent = shadowOf(call).getNextStartedActivityForResult().intent;
        // Feeds the consent intent back as an OK result with the screen-capture request code, as
        // the system would after the user agrees.
        call.onActivityResult(ScreenCaptureManager.REQUEST_CODE_SCREEN_CAPTURE, Activity.RESULT_OK, consent);
        MeetingFixture.pass(500);
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getShareSending());
        assertTrue(screen(call).contains("停止共享"));
        LanvilioSdk.getMeetingService().getMeetingShareController().stopShareScreen();
        MeetingFixture.pass(500);
        // List contains() compares whole strings, so this checks the button label went back to
        // exactly "共享".
        assertTrue(screen(call).contains("共享"));
    }

    @Test
    public void theCallDataShowTheVideosSizes() {
        MeetingCallActivity call = MeetingFixture.startMeeting();
        call.findViewById(R.id.timer_bar).performClick();
        CallDataActivity data = Robolectric.buildActivity(CallDataActivity.class,
                shadowOf(call).getNextStartedActivityForResult().intent).setup().get();
        MeetingFixture.idle();
        // The first shown text on the call-data screen is expected to be the sending line with
        // resolution and frame rate.
        assertTrue(screen(data).toString(), screen(data).get(0).startsWith("发送  640*360  25 帧/秒"));
    }

    @Test
    public void theErrorScreenShowsTheCodesMessage() {
        // Code 901309 is expected to map to the same wrong-password message that the join test
        // sees as a toast.
        MsgDialogActivity.start(MeetingFixture.app(), 901309);
        open(MsgDialogActivity.class);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("会议密码错误"));
    }

    @Test
    public void theSummaryListsTheTranscriptionByThePickedSpeakers() {
        MeetingCallActivity call = MeetingFixture.startMeeting();
        MeetingServer.transcribe("a", "甲", "本案开庭", 5);
        // The expected "01:02:05" matches 3725 read as seconds (3600 + 120 + 5), so the last
        // argument is the entry's time offset.
        MeetingServer.transcribe("b", "乙", "同意调解", 3725);
        SubtitleView subtitles = new SubtitleView(call);
        subtitles.init();
        subtitles.updateView();
        // The subtitle view reports that transcription is not enabled, yet its jump row still
        // opens the summary.
        assertEquals("当前会议未开通语音转写服务", ((TextView) subtitles.findViewById(R.id.tv_expire)).getText().toString());
        subtitles.findViewById(R.id.ll_click_jump).performClick();
        MeetingSummaryActivity summary = open(MeetingSummaryActivity.class);
        RecyclerView speakers = summary.findViewById(R.id.rv_speakers);
        MeetingFixture.pass(100);
        assertTrue(screen(summary).containsAll(java.util.Arrays.asList("本案开庭", "同意调解", "01:02:05")));
        // Picking the second speaker row is expected to leave only 乙's line on the summary.
        speakers.getChildAt(1).performClick();
        MeetingFixture.pass(100);
        assertTrue(!screen(summary).contains("本案开庭") && screen(summary).contains("同意调解"));
    }

    @Test
    public void theHostsCaptionShowsAtItsPlaceAndMovesWithTheBars() {
        MeetingCallActivity call = MeetingFixture.joinThroughPreview(
                MeetingFixture.request("9121", "", "203.0.113.9:8081", "张三"), MeetingCallActivity.class);
        MeetingServer.caption(Position.Top, "请保持法庭安静", 10, 36);
        MeetingFixture.pass(100);
        TextView top = call.findViewById(R.id.captions_top);
        assertEquals("请保持法庭安静", top.getText().toString());
        // Dividing the pixel text size by scaledDensity turns it back into sp, which is expected
        // to be 16.
        assertEquals(16f, top.getTextSize() / call.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        View captions = (View) top.getParent();
        // The caption container's top margin is positive while the bars are shown and drops to 0
        // once they are hidden.
        int barsShown = ((ViewGroup.MarginLayoutParams) captions.getLayoutParams()).topMargin;
        MeetingFixture.find(call, MeetingViewGroup.class).getTalkingState().hideBars();
        assertEquals(0, ((ViewGroup.MarginLayoutParams) captions.getLayoutParams()).topMargin);
        assertTrue(barsShown > 0);
        // After 11 seconds of main-thread time the caption is expected to be gone.
        MeetingFixture.pass(11000);
        assertEquals(View.GONE, top.getVisibility());
    }
}
