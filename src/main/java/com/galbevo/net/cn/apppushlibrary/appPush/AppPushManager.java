/*
 * Keeps one shared client that talks to a push server over Apache MINA, sending and receiving one
 * JSON message per text line, encoded with Gson. Callers set the address, port and timeout, then
 * call builder() to create the handler, connector, codec and reconnection filter and make the
 * first connection, then call loginPushApp() to store login data and send a login message. Each
 * received line is parsed into a ClietMessage; a REQUEST_CODE message is written back with
 * REVERT_CODE, and the raw text of every message goes to the listener when one is set. The
 * volatile reconnect flag, changed by setIsExit and onDestroy, decides whether the filter retries
 * every 3 seconds after a close, resending login on success and replacing the session that
 * sendMessage writes to.
 */
package com.galbevo.net.cn.apppushlibrary.appPush;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galbevo.net.cn.apppushlibrary.messageReceived.MessageManagerListener;
import com.galbevo.net.cn.apppushlibrary.messageReceived.MessageRecivedListener;
import com.galbevo.net.cn.apppushlibrary.minaClient.MinaClientHandler;
import com.galbevo.net.cn.apppushlibrary.model.AppPushActivityCliet;
import com.galbevo.net.cn.apppushlibrary.model.ClietMessage;

import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class AppPushManager {
    /**
     * These codes are written into ClietMessage.messageCode and compared on receipt; in the JSON
     * they appear as decimals, LOGIN_CODE as 268435457, REQUEST_CODE as 268435458 and REVERT_CODE
     * as 268435459.
     */
    public final static int LOGIN_CODE = 0x10000001;//登陆客户端
    public final static int REQUEST_CODE = 0x10000002;//服务器发送消息
    public final static int REVERT_CODE = 0x10000003;//客户端回馈信息

    private static AppPushManager appPushManage;
    private String address;//服务器地址
    private int port;//服务器端口
    /**
     * Replaced by builder and by each successful reconnection, and cleared by onDestroy;
     * sendMessage writes to whichever session is current.
     */
    private IoSession session = null;//会话客户端
    private IoConnector connector;
    private LoginPushApp loginPushApp;
    private MinaClientHandler minaClientHandler;
    /**
     * Copied onto the connector only inside builder, so a timeout set after builder does not
     * affect the connector already made.
     */
    private long timeoutMillis = 60000;//超时
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    private MessageManagerListener messageManagerListener = null;//消息监听
    /**
     * Read by the reconnection loop on each pass and written by setIsExit and onDestroy; volatile
     * so the loop sees a change made from another thread.
     */
    private volatile boolean reconnect = true;//是否重新连接
    private AppPushManager(){

    }

    /**
     * 是否启用重连机制
     * @param reconnect
     * @return
     */
    public AppPushManager setIsExit(boolean reconnect) {
        // The flag is set before closing so that, when the close reaches the reconnection filter,
        // its loop sees false and exits without retrying.
        this.reconnect = reconnect;
        // Turning reconnect off while connected closes the session, waits for it to close, and
        // only then disposes the connector.
        if (!reconnect) {
            if (session != null && session.isConnected()) {
                session.close(true).awaitUninterruptibly();
                connector.dispose();
            }
        }
        return this;
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static AppPushManager newInstance() {
        // After the first call the same instance comes back, so address, listener and session are
        // shared by every caller.
        if (appPushManage == null) {
            appPushManage = new AppPushManager();
        }
        return appPushManage;
    }


    /**
     * 添加消息管理监听
     *
     * @param messageManagerListener
     */
    public void setMessageManagerListener(MessageManagerListener messageManagerListener) {
        this.messageManagerListener = messageManagerListener;
    }

    private void messageHandle() {
        minaClientHandler.setMessageRecivedListener(new MessageRecivedListener() {

            @Override
            public void messageReceived(IoSession session, Object message) {
                // The text-line codec delivers each line as a String, so message.toString() is one
                // JSON object, for example {"messageCode":268435458,...}.
                ClietMessage clietMessage = gson.fromJson(message.toString(), ClietMessage.class);
                // A request is acknowledged by sending the same object back on the session it
                // arrived on, with only its code changed to REVERT_CODE.
                if (clietMessage.getMessageCode() == REQUEST_CODE) {
                    clietMessage.setMessageCode(REVERT_CODE);
                    session.write(gson.toJson(clietMessage));
                    if (clietMessage.getAppPushYw() != null) {
                        System.out.println(clietMessage.getAppPushYw().getMessage() + "======");
                    }
                }
                if (clietMessage.getMessageCode() == REVERT_CODE) {
                    if (messageManagerListener != null) {

                    }
                }
                // Every message, whatever its code, is passed on as raw text when a listener
                // is set.
                if (messageManagerListener != null) {
                    messageManagerListener.messageReceived(message.toString());
                }
            }

            @Override
            public void sessionIdle(IoSession session, IdleStatus status) {

            }
        });
    }

    /**
     * 添加服务器地址
     *
     * @param address
     * @param port
     * @return
     */
    public AppPushManager setAddress(String address, int port) {
        // Only stored here; builder turns these into the connector's default remote address, so
        // this must be called before builder.
        this.address = address;
        this.port = port;
        return this;
    }

    /**
     * 添加客户端连接超时时间
     *
     * @param timeoutMillis
     * @return
     */
    public AppPushManager setConnectTimeoutMillis(long timeoutMillis) {


        this.timeoutMillis = timeoutMillis;
        return this;
    }


    /**
     * 建造客户端服务连接
     */
    public AppPushManager builder() {
        // Each call makes a new handler and connector and overwrites the fields; messageHandle
        // must run after the handler exists because it attaches the receive callback to it.
        minaClientHandler = new MinaClientHandler();
        messageHandle();
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(timeoutMillis);
        // The codec splits incoming bytes at line ends and ends each written String with a line
        // delimiter, so each message must be single-line JSON, which Gson's default output is.
        connector.getFilterChain().addLast("codec",// 设置文本行编解码的协议过滤器
                new ProtocolCodecFilter(new TextLineCodecFactory()));
        connector.setHandler(minaClientHandler);
        connector.getSessionConfig().setReadBufferSize(10240);// 设置接收缓冲区的大小
        connector.getSessionConfig().setUseReadOperation(true);// 启用session的read操作
        // connect() with no arguments uses this address, both for the first connection below and
        // in the reconnection loop.
        connector.setDefaultRemoteAddress(new InetSocketAddress(address, port));
        // Placed first in the chain; its sessionClosed never calls nextFilter.sessionClosed, so
        // the close event is not passed further along.
        connector.getFilterChain().addFirst("reconnection", new IoFilterAdapter() {
            @Override
            public void sessionClosed(IoFilter.NextFilter nextFilter, IoSession session) throws Exception {
                // 断线后每3秒重连一次，直到成功或停止重连
                while (reconnect) {
                    try {
                        // The wait comes before each attempt, so the first retry starts 3 s after
                        // the close and later ones 3 s after a failed attempt, which itself may
                        // take up to timeoutMillis.
                        Thread.sleep(3000);
                        ConnectFuture future = connector.connect();
                        future.awaitUninterruptibly();// 等待连接创建完成
                        // If the connection failed, getSession throws, the catch below prints the
                        // message and the loop tries again.
                        AppPushManager.this.session = future.getSession();// 获得session
                        if (AppPushManager.this.session.isConnected()) {
                            // Sends login again with the stored loginPushApp, if one has been set.
                            if (loginPushApp != null) {
                                // The server sees a new connection, so the stored login is sent
                                // again on it.
                                login();
                            }
                            System.out.println("断线重连["
                                    + connector.getDefaultRemoteAddress() + ":"
                                    + connector.getDefaultLocalAddress()
                                    + "]成功");
                            // The new session comes from the same connector, so its later close
                            // runs this filter again.
                            break;
                        }
                    } catch (Exception ex) {
                        System.out.println("重连服务器登录失败,3秒再连接一次:"
                                + ex.getMessage());
                    }
                }
            }
        });

        try {
            // Blocks the calling thread until the connection succeeds or the timeout ends; on
            // failure the exception is printed and session keeps its earlier value, null on the
            // first call.
            ConnectFuture future = connector.connect();
            future.awaitUninterruptibly();// 等待连接创建完成
            session = future.getSession();// 获得session
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void loginPushApp(LoginPushApp loginPushApp) {
        // Kept so the reconnection filter can send login again after a reconnect.
        this.loginPushApp = loginPushApp;
        login();
    }

    /**
     * 登录
     */
    public void login() {
        // Requires loginPushApp to be set, normally through loginPushApp(), and its build() to
        // have run so the client data is filled in.
        AppPushActivityCliet appPushActivityCliet = loginPushApp.getAppPushActivityCliet();
        ClietMessage message = new ClietMessage();
        message.setAppPushActivityCliet(appPushActivityCliet);
        message.setMessageCode(LOGIN_CODE);
        sendMessage(gson.toJson(message));
    }

    /**
     * 发送消息
     *
     * @param message
     */
    public void sendMessage(String message) {
        // With no connected session the message is neither sent nor queued.
        if (session != null && session.isConnected()) {
            session.write(message);
        }
    }


    public void onDestroy() {
        // Clearing the flag first means any close event that reaches the reconnection filter
        // during dispose finds false and does not retry.
        reconnect = false;
        connector.dispose();
        session = null;
    }
}
