/*
 * Exercises the assistant screen through the JavaScript bridge it registers as "app". Each test
 * calls paramToApp with a JSON string and an action code, as the page would. It then checks the
 * toast, the URL last loaded into the WebView, or the activity the screen started. A spoken
 * question is simulated by writing a recording to external storage, registering the back end's
 * file reply, and calling the screen's onEvent with "asr.exit".
 */
package com.galbevo.net.cn.pt.znwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.MainActivity;
import com.galbevo.net.cn.pt.activity.SyWebActivity;
import com.galbevo.net.cn.ys.wsft.WstsActivity;
import com.galbevo.net.cn.ys.wsla.WslaJbxxWebCkActivity;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import standin.server.BackEnd;

/** 智能问答: the assistant's page, its voice question and answer, and the screens its answers name. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {
    /**
     * The screen must load this URL unchanged; the same session id is also passed as its own
     * extra.
     */
    static final String PAGE = "https://chat.example:4430/hhjqr/layIM?sessionId=S-9&type=mobile";
    AnswerActivity answer;
    WebView page;
    MyWebViewJs js;

    @Before
    public void open() {
        BackEnd.start();
        BackEnd.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("url", PAGE).putExtra("sessionId", "S-9");
        answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        page = answer.findViewById(R.id.webview);
        // The bridge object the page calls is kept so tests can call it directly; the cast fails
        // if "app" holds another type.
        js = (MyWebViewJs) shadowOf(page).getJavascriptInterface("app");
    }

    void fromPage(String json, String what) {
        // Bridge calls can post work to the main looper, so it is idled before the caller checks
        // any result.
        js.paramToApp(json, what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spokenQuestionReachesTheAssistantAndItsAnswerShows() throws Exception {
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        fromPage("{}", "10001");
        assertEquals("可以说话", ShadowToast.getTextOfLatestToast());
        // The time value 4 given here must come back as duration=4 in the upload.
        fromPage("{\"time\":\"4\"}", "10002");

        // the recogniser ends with the recording it kept, which goes to the assistant
        Files.write(new File(Environment.getExternalStorageDirectory(), "aaa.pcm").toPath(), new byte[]{1, 2, 3, 4});
        // The content and audioMsg of this reply become the two arguments of the mobileCallBack
        // call loaded into the page.
        BackEnd.file("/hhjqr/uploadAudioByMobile", "{\"content\":\"怎么网上立案\",\"audioMsg\":\"v1.wav\"}".getBytes("UTF-8"));
        answer.onEvent("asr.exit", "{}", null, 0, 0);
        // The upload and its reply are asynchronous, so the test waits for the callback URL to be
        // loaded.
        Wait.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:mobileCallBack"));
        assertEquals("javascript:mobileCallBack('怎么网上立案','v1.wav')", shadowOf(page).getLastLoadedUrl());
        // The upload is taken as the first request recorded since the reset in open.
        String sent = BackEnd.requests().get(0).body;
        assertTrue(sent, sent.contains("upload:aaa.pcm") && sent.contains("sessionId=S-9") && sent.contains("duration=4"));

        // Code 10004 closes the screen.
        fromPage("{}", "10004");
        assertTrue(answer.isFinishing());
    }

    @Test
    public void answersOpenTheScreensTheyNameAndLoginFirstWhereNeeded() {
        // Answer type zx_process_questions opens the web screen with the expected title.
        fromPage("{\"type\":\"zx_process_questions\"}", "10003");
        Intent page = shadowOf(answer).getNextStartedActivity();
        assertEquals(SyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("执行信息", page.getStringExtra("title"));

        // An empty ticket counts as logged out, so the same answer opens MainActivity with id "1"
        // instead of the filing screen.
        MyHttpDataHelp.ticket = "";
        fromPage("{\"type\":\"wslasq\"}", "10003");
        Intent login = shadowOf(answer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("id"));

        MyHttpDataHelp.ticket = "T-1";
        fromPage("{\"type\":\"wslasq\"}", "10003");
        assertEquals(WslaMainWebActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hearingAndFilingAnswersOpenTheirPageWithTheCase() throws Exception {
        MyHttpDataHelp.ticket = "T-1";
        // The answer's url fragment is appended to the ysWsts base in the hearing screen's
        // WebView.
        fromPage("{\"type\":\"wdts_ahqc_select\",\"url\":\"room/JL1\"}", "10003");
        WstsActivity hearing = Robolectric.buildActivity(WstsActivity.class, shadowOf(answer).getNextStartedActivity()).setup().get();
        assertEquals(MyHttpDataHelp.ysWsts + "room/JL1", shadowOf((WebView) hearing.findViewById(R.id.webview)).getLastLoadedUrl());

        fromPage("{\"type\":\"ajjd_byAjbh_select\",\"ajbs\":\"AJ1\"}", "10003");
        // create() alone is enough for the envelope URL checked below to be loaded; it is
        // URL-decoded before its fields are searched.
        WslaJbxxWebCkActivity filing = Robolectric.buildActivity(WslaJbxxWebCkActivity.class, shadowOf(answer).getNextStartedActivity()).create().get();
        String envelope = URLDecoder.decode(shadowOf((WebView) filing.findViewById(R.id.webview)).getLastLoadedUrl(), "UTF-8");
        assertTrue(envelope, envelope.contains("\"busiCode\":\"wsla_yltj\"") && envelope.contains("\"ajbs\":\"AJ1\""));
    }
}
