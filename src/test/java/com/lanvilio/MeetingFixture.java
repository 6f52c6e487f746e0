package com.lanvilio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevo.net.cn.pt.util.LanvilioUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.SdkInitListener;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingUIOptions;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.account.Licence;
import com.lanvilio.yltalk.R;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-only: starts the SDK as the app's Application does, behind the licence check (Licence), on
 * a device with a working network and the call permissions; and drives a join the way a user does.
 */
public final class MeetingFixture {
    private MeetingFixture() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread (throttled refreshes, timers). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The result of initSdk with the app's credentials: "success" or the failure code. */
    public static String init() {
        final String[] result = {"none"};
        LanvilioSdk.initSdk(app(), LanvilioUtil.APP_SECRET, LanvilioUtil.APP_ID, new SdkInitListener() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(int errCode) {
                result[0] = String.valueOf(errCode);
            }
        });
        idle();
        return result[0];
    }

    /** Behind the licence check, on a device ready for calls, with the SDK's default screens. */
    public static void initBehindLicence() {
        leaveAnyMeeting();
        Licence.grant();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        init();
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(null);
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(new MeetingUIOptions());
        ServiceManager.getSettingsService().setSkipPreviewEnable(false);
    }

    /** Ends the meeting or call, or the way into one, that an earlier test left open. */
    private static void leaveAnyMeeting() {
        if (CallUiController.getInstance().getCallUiState() != CallUiState.IDLE
                || CallUiController.getInstance().getMeetingState() != MeetingState.IDLE) {
            CallUiController.getInstance().exitMeetingState();
        }
        CallUiController.getInstance().exitPhoneState();
        idle();
    }

    /** The user's answer to the system's microphone question. */
    public static void setMicrophoneAllowed(boolean allowed) {
        setAllowed(AppOpsManager.OPSTR_RECORD_AUDIO, allowed);
    }

    /** The user's answer to the system's camera question. */
    public static void setCameraAllowed(boolean allowed) {
        setAllowed(AppOpsManager.OPSTR_CAMERA, allowed);
    }

    private static void setAllowed(String op, boolean allowed) {
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app().getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Leaves what a test left open and takes the licence back. */
    public static void tearDown() {
        leaveAnyMeeting();
        setMicrophoneAllowed(true);
        setCameraAllowed(true);
        Licence.revoke();
        try {
            // each test's clock starts again from the same time, so the last test's tap would look
            // like a double tap
            Field lastClick = YLUtils.class.getDeclaredField("sLastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A rule that runs each test behind the licence and tidies up after it. */
    public static TestRule behindLicence() {
        return new ExternalResource() {
            @Override
            protected void before() {
                initBehindLicence();
            }

            @Override
            protected void after() {
                tearDown();
            }
        };
    }

    public static MeetingRequest request(String number, String password, String server, String name) {
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = number;
        request.getMeetingOptions().password = password;
        request.getMeetingOptions().server = server;
        request.getMeetingOptions().openCamera = true;
        request.getMeetingOptions().openMic = true;
        request.getUserInfo().nickName = name;
        return request;
    }

    /** Starts a meeting with the user as host, as the SDK's start does, and opens its screen. */
    public static MeetingCallActivity startMeeting() {
        LanvilioSdk.getMeetingService().start(app(), request(null, null, null, "法官"));
        idle();
        return Robolectric.buildActivity(MeetingCallActivity.class, next(MeetingCallActivity.class)).setup().get();
    }

    /** A screen of the app in front, from which the user joins. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Joins without login as the app does, and enters through the preview with the camera on. */
    public static <T extends Activity> T joinThroughPreview(MeetingRequest request, Class<T> callScreen) {
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(caller(), request);
        idle();
        Intent preview = next(PreviewActivity.class);
        PreviewActivity previewActivity = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        pass(600);
        previewActivity.findViewById(R.id.open_camera).performClick();
        idle();
        return Robolectric.buildActivity(callScreen, next(callScreen)).setup().get();
    }

    /** The next started activity of that class; the ones before it are skipped. */
    public static Intent next(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    /** The first view of that class on the screen. */
    public static <T extends View> T find(Activity activity, Class<T> cls) {
        return find(activity.getWindow().getDecorView(), cls);
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
