/*
 * Runs the push client against a MINA socket server on loopback and checks the exchange in order.
 * The client logs in, the server sends a request, and the client answers it and hands the message
 * to its listener. The server handler feeds two queues, one with each opened session and one with
 * each line received, and the test blocks on them with timeouts. Messages are JSON text, one per
 * line, because the server uses a text-line codec.
 */
package com.galbevo.net.cn.apppushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbevo.net.cn.apppushlibrary.appPush.AppPushManager;
import com.galbevo.net.cn.apppushlibrary.appPush.LoginPushApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push client against a MINA text-line server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AppPushManagerTest {

    @Test
    public void logsInAnswersTheServersRequestAndHandsTheMessageOn() throws Exception {
        // Lines the server receives, in arrival order. MINA's I/O thread fills the queue and the
        // test thread reads it; the blocking queue makes each read wait until data arrives.
        BlockingQueue<String> atServer = new LinkedBlockingQueue<>();
        BlockingQueue<IoSession> sessions = new LinkedBlockingQueue<>();
        NioSocketAcceptor server = new NioSocketAcceptor();
        // With the text-line codec, each message is one line: messageReceived gets the decoded
        // line, and write appends the line ending.
        server.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory()));
        server.setHandler(new IoHandlerAdapter() {
            @Override
            public void sessionOpened(IoSession session) {
                sessions.add(session);
            }

            @Override
            public void messageReceived(IoSession session, Object message) {
                atServer.add(message.toString());
            }
        });
        // Port 0 lets the system pick a free port; the real port is read back from the bound
        // address.
        server.bind(new InetSocketAddress("127.0.0.1", 0));
        int port = server.getLocalAddress().getPort();
        BlockingQueue<String> atApp = new LinkedBlockingQueue<>();
        AppPushManager push = AppPushManager.newInstance().setAddress("127.0.0.1", port)
                .setConnectTimeoutMillis(5000).builder();
        try {
            // The listener collects each message the client hands on to the app.
            push.setMessageManagerListener(atApp::add);
            push.loginPushApp(LoginPushApp.newInstance().setRyid("u1").setFydm("M00")
                    .build(RuntimeEnvironment.getApplication(), "android"));

            // Each poll waits at most five seconds for the next line the server receives.
            JsonObject login = new Gson().fromJson(atServer.poll(5, TimeUnit.SECONDS), JsonObject.class);
            assertEquals(AppPushManager.LOGIN_CODE, login.get("messageCode").getAsInt());
            // The login carries ryid and fydm inside "appPushActivityCliet", spelled as the client
            // sends it.
            assertEquals("u1", login.getAsJsonObject("appPushActivityCliet").get("ryid").getAsString());
            assertEquals("M00", login.getAsJsonObject("appPushActivityCliet").get("fydm").getAsString());

            String request = "{\"messageCode\":" + AppPushManager.REQUEST_CODE + ",\"appPushYw\":{\"message\":\"开庭提醒\"}}";
            // The session queued when the client connected is used to push the request to that
            // client.
            sessions.poll(5, TimeUnit.SECONDS).write(request);
            JsonObject answer = new Gson().fromJson(atServer.poll(5, TimeUnit.SECONDS), JsonObject.class);
            // The client answers with REVERT_CODE and sends back the same appPushYw payload.
            assertEquals(AppPushManager.REVERT_CODE, answer.get("messageCode").getAsInt());
            assertEquals("开庭提醒", answer.getAsJsonObject("appPushYw").get("message").getAsString());
            assertTrue(atApp.poll(5, TimeUnit.SECONDS).contains("开庭提醒"));
        } finally {
            // Both ends are shut down in finally, so the client's connection and the server's
            // threads and port are released even when an assertion fails.
            push.onDestroy();
            server.dispose();
        }
    }
}
