/*
 * Robolectric tests of the library layer. Each `MyHttpCliet.httpRequest` call is checked end to
 * end: the request reaches `BackEnd` and the reply returns through a main-looper `Handler`
 * carrying the caller's `what` code. Other tests check that `WsftQQWebViewActivity` loads its
 * intent URL and that `UriUtils` turns a file into a content URI. Every network test waits with
 * `Wait.until` on an `AtomicReference` that the handler callback fills. `MyHttpDataHelp.ticket` is
 * static and is set by the test before the request that reads it.
 */
package com.galbevo.net.cn.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;


import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.mylibrary.wsft.WsftQQWebViewActivity;
import com.galbevo.net.cn.pt.R;
import com.galbevo.testing.Wait;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

    /**
     * `BackEnd` is started and then reset before every test, so each test begins with only the
     * replies it registers itself.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void signedRequestReachesTheBackEndAndItsReplyTheHandler() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackEnd.reply("check_tecitk", "{\"flag\":\"true\"}");
        AtomicReference<Message> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // The message is copied because the looper recycles the original once the callback
            // returns, which would clear `what` and `obj` before the assertions read them.
            got.set(Message.obtain(msg));
            return true;
        });
        Map<String, String> data = new HashMap<>();
        data.put("lx", "1");
        MyHttpDataHelp.ticket = "T-1";
        new MyHttpCliet(ctx).httpRequest(MyHttpDataHelp.getHttpUrl(), "check_tecitk", data, MyHttpCliet.POST, handler, 7);
        Wait.until(() -> got.get() != null);

        assertEquals(7, got.get().what);
        assertEquals("{\"flag\":\"true\"}", got.get().obj);
        BackEnd.Request r = BackEnd.last("check_tecitk");
        assertEquals("/dzfy-web-app//request.shtml", r.path);
        // `BackEnd` records the business parameters as JSON text, so the one-entry map becomes a
        // one-key JSON object.
        assertEquals("{\"lx\":\"1\"}", r.parameters);
        // the envelope is signed: secM is the MD5 of its fields in order
        Map<?, ?> env = new Gson().fromJson(r.body.substring("params=".length()).isEmpty() ? "{}" :
                java.net.URLDecoder.decode(r.body.substring("params=".length()), "UTF-8"), Map.class);
        // The leading empty string forces string concatenation. Any field missing from the
        // envelope would add the text "null", because `Map.get` returns null.
        String src = "" + env.get("uuid") + env.get("version") + env.get("busiCode") + env.get("loginName")
                + env.get("appId") + env.get("thirdFlow") + env.get("ticket") + env.get("randCode") + env.get("time");
        // `BigInteger` with signum 1 keeps the digest positive, and `%032x` pads to 32 hex digits.
        // Without the padding, a digest whose first byte is 0x0f would print only 31 digits and
        // fail the comparison.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"))));
        assertEquals(md5, env.get("secM"));
        assertEquals("T-1", env.get("ticket"));
    }

    @Test
    public void unknownBusinessCodeIsAnsweredEmpty() {
        Context ctx = RuntimeEnvironment.getApplication();
        AtomicReference<Object> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got.set(msg.obj);
            return true;
        });
        // A null data map is passed here to show that the client accepts requests with no business
        // parameters.
        new MyHttpCliet(ctx).httpRequest(MyHttpDataHelp.getHttpUrl(), "no_such_code", null, MyHttpCliet.POST, handler, 1);
        Wait.until(() -> got.get() != null);
        // The wait ends on any non-null `obj`, so this assertion is what separates the expected
        // "{}" from an empty string.
        assertEquals("{}", got.get());
    }

    @Test
    public void meetingRoomPageOpensItsUrlWithItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WsftQQWebViewActivity.class)
                .putExtra("url", "http://tribunal.example:4430/wechat/room1").putExtra("title", "在线法庭");
        // `setup()` drives the activity through create, start and resume, so its `WebView` has
        // already been asked to load the URL taken from the extras.
        WsftQQWebViewActivity a = Robolectric.buildActivity(WsftQQWebViewActivity.class, intent).setup().get();
        assertEquals("在线法庭", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = a.findViewById(R.id.webview);
        assertEquals("http://tribunal.example:4430/wechat/room1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void filesAreSharedThroughTheAppsFileProvider() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File f = new File(ctx.getExternalFilesDir(null), "jfyj/wssw.pdf");
        // The file sits one directory deep, so the parent must exist before `createNewFile` can
        // succeed.
        f.getParentFile().mkdirs();
        // `createNewFile` returns false when the file already exists, so the `||` accepts a file
        // left over from an earlier run.
        assertTrue(f.createNewFile() || f.exists());
        Uri uri = UriUtils.getUri(ctx, f);
        assertEquals("content", uri.getScheme());
        assertEquals("com.galbevo.net.cn.pt.fileprovider", uri.getAuthority());
        // Opening a stream shows that the provider resolves the URI back to a readable file, not
        // only that the URI has the right shape.
        assertNotNull(ctx.getContentResolver().openInputStream(uri));
    }

    @Test
    public void unreachableServerStillAnswersTheHandler() {
        Context ctx = RuntimeEnvironment.getApplication();
        AtomicReference<Message> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got.set(Message.obtain(msg));
            return true;
        });
        // Port 1 on the loopback address is expected to refuse the connection, which drives the
        // client's failure path.
        new MyHttpCliet(ctx).httpRequest("http://127.0.0.1:1/request.shtml", "check_tecitk", null, MyHttpCliet.POST, handler, 5);
        Wait.until(() -> got.get() != null);
        assertEquals(5, got.get().what);
        // Even on failure, the handler is expected to get the caller's `what` code with an empty
        // string as the reply.
        assertEquals("", got.get().obj);
    }
}
