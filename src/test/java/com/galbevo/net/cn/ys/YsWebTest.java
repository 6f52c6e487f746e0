/*
 * Checks screens that wrap a WebView. Each test builds the activity, reads the last URL its
 * WebView loaded, and for getRedirect pages decodes the params part to find the busiCode and
 * fields inside. Several tests then act as the page would, calling the bridge registered as "app"
 * or "Android". They check the activity started, the ticket stored, or the request the back end
 * received. YsTesting.backEnd runs before each test, so every screen starts with ticket T-1, a
 * verified id number and mounted external storage.
 */
package com.galbevo.net.cn.ys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.ys.cpws.CpwsActivity;
import com.galbevo.net.cn.ys.ggsd.GgsdPdfShowActivity;
import com.galbevo.net.cn.ys.login.LoginActivity;
import com.galbevo.net.cn.ys.ssbq.SsbqWebActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfSrbhActivity;
import com.galbevo.net.cn.ys.wjfb.WjfbWebActivity;
import com.galbevo.net.cn.ys.ysllz.YsllzMainWebActivity;
import com.galbevo.testing.Wait;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Map;

import standin.server.BackEnd;

/** Screens that are web pages of the court's site, their bridges, and the PDF screens. */
@RunWith(RobolectricTestRunner.class)
public class YsWebTest {

    @Before
    public void backEnd() {
        YsTesting.backEnd();
    }

    /**
     * Takes everything after the first "params=" (7 characters) and URL-decodes it. If the URL has
     * no params=, indexOf gives -1 and the substring starts at index 6, so the result holds no
     * envelope.
     */
    private static String params(String url) throws Exception {
        return URLDecoder.decode(url.substring(url.indexOf("params=") + 7), "UTF-8");
    }

    @Test
    public void paymentByNumberOpensThatNumbersPaymentPage() throws Exception {
        WsjfSrbhActivity srbh = Robolectric.buildActivity(WsjfSrbhActivity.class).setup().get();
        ((EditText) srbh.findViewById(R.id.etBh)).setText(" JF2024001 ");
        // The number was typed with spaces around it, and the envelope below must carry it
        // trimmed.
        srbh.findViewById(R.id.tvSubmit).performClick();
        Intent next = shadowOf(srbh).getNextStartedActivity();
        assertEquals(WsjfActivity.class.getName(), next.getComponent().getClassName());

        // create() alone loads the payment page, so the later lifecycle steps are not run.
        WsjfActivity pay = Robolectric.buildActivity(WsjfActivity.class, next).create().get();
        String url = shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page is reached through getRedirect on baseUrl, with the whole envelope as the
        // params value.
        assertTrue(url, url.startsWith(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params="));
        String envelope = params(url);
        assertTrue(envelope, envelope.contains("\"busiCode\":\"wsjf_list\""));
        assertTrue(envelope, envelope.contains("\"jfbh\":\"JF2024001\""));
    }

    @Test
    public void preservationAgreementPageLoadsFromItsSetting() {
        // The page base is read from the ssbq.url system property, and it is cleared in finally so
        // no other test sees it.
        System.setProperty("ssbq.url", "http://backend.local:8080/bs");
        try {
            SsbqWebActivity a = Robolectric.buildActivity(SsbqWebActivity.class).setup().get();
            assertEquals("http://backend.local:8080/bs/page/ssbq/ssbqProtocol.jsp",
                    shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            System.clearProperty("ssbq.url");
        }
    }

    @Test
    public void preservationFormButtonsAreHandedToThePage() {
        SsbqWebActivity a = Robolectric.buildActivity(SsbqWebActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // Buttons one to three hand codes 3001 to 3003 to the page's $App.button; for i = 0 the
        // string is "300" + 1, which gives 3001.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals("javascript:$App.button('300" + (i + 1) + "')", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void identityCheckPageLogsInAgainWhenThePageAsks() throws Exception {
        // The re-login sends the name, password and lx saved under courtInfo.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("courtInfo", 0);
        prefs.edit().putString("username", "zhangsan").putString("password", "pw").putString("lx", "1").commit();
        // The reply's courtInfo is JSON inside a JSON string, hence the escaped quotes; its zjhm
        // must end up in the saved preferences.
        BackEnd.reply("wsla_login", "{\"flag\":\"true\",\"ticket\":\"T-2\",\"courtInfo\":\"{\\\"userName\\\":\\\"张三\\\",\\\"mobile\\\":\\\"13800000000\\\",\\\"zjhm\\\":\\\"110101199001011234\\\"}\"}");
        CheckIdActivity a = Robolectric.buildActivity(CheckIdActivity.class).create().get();
        WebView web = a.findViewById(R.id.webview);
        assertTrue(params(shadowOf(web).getLastLoadedUrl()).contains("\"busiCode\":\"validate_zjhm_web\""));

        ((MyWebViewJs) shadowOf(web).getJavascriptInterface("app")).paramToApp("{}", "1003");
        // Code 1003 makes the screen log in again with the saved values and then finish.
        Wait.until(a::isFinishing);
        assertEquals("T-2", MyHttpDataHelp.ticket);
        // Parsed with Gson so the fields are compared regardless of their order in the parameter
        // string.
        Map<?, ?> sent = new Gson().fromJson(BackEnd.last("wsla_login").parameters, Map.class);
        assertEquals("zhangsan", sent.get("loginName"));
        assertEquals("pw", sent.get("password"));
        assertEquals("1", sent.get("lx"));
        assertEquals("110101199001011234", prefs.getString("zjhm", ""));
    }

    @Test
    public void announcementOpensItsDownloadedPdf() {
        // The reply body is PDF text, which the screen writes to a file.
        BackEnd.reply("ggsd_getPdf", "%PDF-1.4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgsdPdfShowActivity.class)
                .putExtra("id", "GG1").putExtra("title", "公告送达");
        GgsdPdfShowActivity a = Robolectric.buildActivity(GgsdPdfShowActivity.class, intent).setup().get();
        // The download lands under the app's external files directory at jfyj/dzsd.pdf. It is
        // asynchronous, so the test waits until the file has content.
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jfyj/dzsd.pdf");
        Wait.until(() -> pdf.length() > 0);
        assertEquals("{\"ggid\":\"GG1\"}", BackEnd.last("ggsd_getPdf").parameters);
        assertEquals("公告送达", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }
    @Test
    public void judgementsPageIsTheCourtsList() throws Exception {
        CpwsActivity a = Robolectric.buildActivity(CpwsActivity.class).create().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(params(url).contains("\"busiCode\":\"cpws_fyList\""));
        // button1 closes the judgements screen.
        a.findViewById(R.id.button1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideOpensItsListAndItsNewsFilesInTheBrowser() throws Exception {
        // Both extras must appear in the envelope, with busicode renamed to busiCode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WjfbWebActivity.class)
                .putExtra("typeid", "37").putExtra("busicode", "sszn_list");
        WjfbWebActivity a = Robolectric.buildActivity(WjfbWebActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webview);
        String envelope = params(shadowOf(web).getLastLoadedUrl());
        assertTrue(envelope, envelope.contains("\"busiCode\":\"sszn_list\"") && envelope.contains("\"typeid\":\"37\""));
        ((MyWebViewJs) shadowOf(web).getJavascriptInterface("app")).paramToApp("{\"id\":\"N5\"}", "922");
        // Code 922 with an id starts an activity whose data is the news-file download URL on
        // baseUrlSy.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MyHttpDataHelp.baseUrlSy + "/sfgk/downNewsFileNL.shtml?id=N5", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void registrationPageOpensItsUrlAndClosesWhenDone() {
        // Type "1" with a url makes this screen load that url and show the registration title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("type", "1").putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/zhucewzj.jsp");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals(MyHttpDataHelp.baseUrl + "/page/zhuce/zhucewzj.jsp", shadowOf(web).getLastLoadedUrl());
        assertEquals("注册", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ((MyWebViewJs) shadowOf(web).getJavascriptInterface("app")).paramToApp("{}", "999");
        // Code 999 from the page closes the screen.
        Wait.until(a::isFinishing);
    }

    @Test
    public void evidencePortalUploadsThePickedFileWhereThePageSays() throws Exception {
        YsllzMainWebActivity a = Robolectric.buildActivity(YsllzMainWebActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webViewYsllz);
        assertEquals(MyHttpDataHelp.ysllz, shadowOf(web).getLastLoadedUrl());
        ((com.galbevo.net.cn.ys.ysllz.WebAppInterface) shadowOf(web).getJavascriptInterface("Android"))
                .uploadFile("http://portal.example/ysllz-web/upload", "TK", "YW3");
        // uploadFile records the upload URL, token and ywid given by the page, then starts a
        // picker for a result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File evidence = new File(a.getCacheDir(), "hetong.pdf");
        Files.write(evidence.toPath(), "%PDF".getBytes());
        // The picked file comes back as a Uri from UriUtils, as a picker would return it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(UriUtils.getUri(a, evidence)));
        // The upload goes to the path of the URL the page gave and is found among the recorded
        // requests by that path.
        Wait.until(() -> BackEnd.requests().stream().anyMatch(r -> r.path.equals("/ysllz-web/upload")));
        String body = BackEnd.requests().stream().filter(r -> r.path.equals("/ysllz-web/upload")).findFirst().get().body;
        assertTrue(body, body.contains("upload:hetong.pdf") && body.contains("ywid=YW3"));
    }
}
