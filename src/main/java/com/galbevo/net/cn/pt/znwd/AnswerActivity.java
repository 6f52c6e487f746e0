/*
 * Hosts a web page that runs a voice question-and-answer flow and carries out the page's requests
 * on the native side. The page sends numbered messages through a JavaScript bridge to start or
 * stop recording, close the screen, or open other screens, and native code answers by calling
 * JavaScript functions on the WebView. Recording goes through a speech-recognition EventManager.
 * Its final results build up in text, and when the engine reports asr.exit the recorded file is
 * uploaded along with sessionId, time and text. The upload reply goes to handlerUploadFile on the
 * main thread, which passes its content and audioMsg fields to the page's mobileCallBack.
 */
package com.galbevo.net.cn.pt.znwd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.galbevo.net.cn.easysolve.avtivity.PqggActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjdjActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjdjModifyActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.SyWebActivity;
import com.galbevo.net.cn.ys.cpws.CpwsActivity;
import com.galbevo.net.cn.ys.dzsd.DzsdYwListActivity;
import com.galbevo.net.cn.ys.ggsd.GgsdActivity;
import com.galbevo.net.cn.ys.wdaj.WdajListActivity;
import com.galbevo.net.cn.ys.wdts.WdtsActivity;
import com.galbevo.net.cn.ys.wsft.WsftActivity;
import com.galbevo.net.cn.ys.wsft.WstsActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfSrbhActivity;
import com.galbevo.net.cn.ys.wsla.WslaJbxxWebCkActivity;
import com.galbevo.net.cn.ys.wsla.WslaListActivity;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventListener so recognizer callbacks arrive in onEvent, and OnClickListener for the
 * three bottom buttons registered in onCreate.
 */
public class AnswerActivity extends BaseActivity implements EventListener, View.OnClickListener {

    private WebView webView;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private TextView textView;
    private TextView titleview;
    private String url;
    // 识别事件
    private EventManager asr;
    private boolean type = true;
    /**
     * Holds the best_result of every final result in one recording, joined with no separator.
     * Message 10001 resets it before start(), and uploadFile sends it as convertedMsg.
     */
    private String text = "";
    /**
     * Comes from the launching Intent and goes into every upload form as the sessionId field.
     */
    private String sessionId ;
    /**
     * Duration string taken from the page's 10002 message. If that message can't be parsed, it
     * keeps the value from the previous recording, or null before the first one.
     */
    private String time ;
    /**
     * Both fields hold the last parsed upload reply and are overwritten on each reply.
     */
    private String convertedMsg ;
    private String audioMsg ;
    /**
     * Set by start() to the recording output file and read again in onEvent when asr.exit triggers
     * the upload.
     */
    private String path ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // 设定键盘监听
        KeyBoardListener.getInstance(this).init();
        // Asks for any listed permissions not yet granted, including RECORD_AUDIO, which the
        // recognizer needs.
        initPermission();
        webView = findViewById(R.id.webview);
        linearLayout1 = findViewById(R.id.button1);
        linearLayout2 = findViewById(R.id.button2);
        linearLayout3 = findViewById(R.id.button3);
        textView = findViewById(R.id.textview);
        titleview = findViewById(R.id.title);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        // initData loads this url, so both extras must be read before it is called.
        url = getIntent().getStringExtra("url");
        sessionId = getIntent().getStringExtra("sessionId");
        // Bridge messages come through Handlers on the main looper, so none is handled before
        // onCreate returns. That means asr is already set when start() or stop() first runs.
        initData();
        // 初始化EventManager对象
        asr = EventManagerFactory.create(this, "asr");
        // 注册自己的输出事件类
        asr.registerListener(this); //  EventListener 中 onEvent方法
    }

    @Override
    public void onClick(View v) {
        // Each button only forwards to the page. button1 calls the same back function as the
        // hardware back key, and button2 and button3 call $App.button with codes 3002 and 3003.
        if(v.getId() == R.id.button1){
            MyWebViewUtil.exeMethod(webView,"back","");
        }
        if(v.getId() == R.id.button2){
            MyWebViewUtil.exeMethod(webView,"$App.button","3002");
        }
        if(v.getId() == R.id.button3){
            MyWebViewUtil.exeMethod(webView,"$App.button","3003");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity directly. The page
        // decides, and can close it by sending message 10004.
        MyWebViewUtil.exeMethod(webView,"back","");
    }

    /**
     * 跳转登录页面
     */
    private void login() {
        // Fallback for screens that need a login. toPage calls it whenever MyHttpDataHelp.ticket
        // is empty.
        Intent intent = new Intent(this, com.galbevo.net.cn.pt.activity.MainActivity.class);
        intent.putExtra("id","1");
        startActivity(intent);
    }
    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch the
     * WebView. OkHttp callbacks run on a worker thread and only post here.
     */
    Handler handlerUploadFile = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Both values start empty. A failed upload posts "", so the JSONObject constructor
            // throws and the page is still called, with two empty strings. If content parses but
            // audioMsg is missing, the catch clears both.
            convertedMsg = "";
            audioMsg = "";
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                convertedMsg = json.getString("content");
                audioMsg = json.getString("audioMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                convertedMsg = "";
                audioMsg = "";
            }
            // Runs for every upload outcome, so the page always gets a reply to a recording.
            MyWebViewUtil.exeMethod(webView,"mobileCallBack",convertedMsg,audioMsg);
            return false;
        }
    });

    /**
     * Sets up the WebView, installs the bridge Handler and then loads url. The settings and bridge
     * must be in place before loadUrl so the first page load can use JavaScript and the bridge.
     */
    public void initData() {
        WebSettings webSettings = webView.getSettings();
        //noinspection deprecation
        webSettings.setJavaScriptEnabled(true);
        /* 添加支持 Viewport 元标签 */
        webSettings.setUseWideViewPort(true);
        /* 首先让WebView按照原始尺寸加载，然后执行缩放操作，使得页面中可以看到更多内容(但可能不能有完美的效果) */
        webSettings.setLoadWithOverviewMode(true);
        /* 支持缩放 */
        webSettings.setSupportZoom(true);
        /* 设置是否显示缩放按钮，仅在setSupportZoom(true)的情况下有效 */
        webSettings.setBuiltInZoomControls(true);
        /* 设置是否隐藏缩放按钮，仅在setUseWideViewPort(true)和setSupportZoom(true)的情况下有效 */
        webSettings.setDisplayZoomControls(false);
        /* 使用LOAD_NO_CACHE是加载页面资源时不使用cache，即直接从网络获取 */
        /* LOAD_CACHE_ELSE_NETWORK是只要本地有，无论是否过期，或者no-cache都使用缓存中的数据 */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 允许访问文件
         */
        webSettings.setAllowFileAccess(true);
        // 允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /* 自动加载图片 */
        webSettings.setLoadsImagesAutomatically(true);
        /**
         * 设置中文编码
         */
        webSettings.setDefaultTextEncodingName("utf-8");
        // DOM storage and database support let the loaded pages keep data in the browser's web
        // storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Lets page media play without a tap first, for example audio started by the page's
        // scripts.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // General file access stays on, but scripts in file: pages get no access to other file or
        // other-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //与js交互
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        // 处理html消息发送
        MyWebViewUtil.initJS(webView, this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                System.out.println(msg);
                JSONObject json;
                // 10001 starts recording, 10002 stops it, 10003 opens a screen and 10004 closes
                // this one. Any other code is ignored.
                switch (msg.what){
                    /**
                     * 关闭当前页面
                     */
                    case 10004:
                        finish();
                        break;
                    /**
                     * 关闭录音
                     */
                    case 10002:
                        try {
                            json = new JSONObject(msg.obj.toString());
                            // time must be set before stop(), because stop leads to asr.exit and
                            // then to uploadFile, which sends time as duration.
                            time = json.getString("time");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stop();
                        break;
                    /**
                     * 开启录音
                     */
                    case 10001:
                        // Clearing text first keeps results from an earlier recording out of the
                        // next upload.
                        text="";
                        start();
                        break;
                    /**
                     * 开启新页面
                     */
                    case 10003:
                        // msg.obj is a JSON string whose type field picks the target screen.
                        toPage(msg.obj.toString());
                        break;
                }
                return false;
            }

            /**
             * 功能说明 页面跳转，需要登录的页面在未登录时跳转登录页面
             */
            private void toPage(String obj) {
                // If parsing fails, json stays null and type becomes "". That matches no case, so
                // the branches that read json are never reached with null.
                JSONObject json = null;
                String type;
                Intent intent;
                try {
                    json = new JSONObject(obj);
                    type = json.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                    type = "";
                }
                // Some types open public screens directly. Others open only when
                // MyHttpDataHelp.ticket is non-empty, which the code treats as being logged in,
                // and call login() otherwise. Several types share a target, for example the three
                // dzsd types all open DzsdYwListActivity with type "yj".
                switch (type) {
                    case "zx_process_questions":
                        // SyWebActivity receives a title to show and a site-relative page path in
                        // url.
                        intent = new Intent(AnswerActivity.this, SyWebActivity.class);
                        intent.putExtra("title","执行信息");
                        intent.putExtra("url","sfgk/zxxxgkListNL.shtml?lb=16&page=1");
                        startActivity(intent);
                        break;
                    case "jx_process_questions":
                        intent = new Intent(AnswerActivity.this, SyWebActivity.class);
                        intent.putExtra("title","减刑假释");
                        intent.putExtra("url","page/gggs/jxjsList.jsp");
                        startActivity(intent);
                        break;
                    case "ts_process_questions":
                        intent = new Intent(AnswerActivity.this, SyWebActivity.class);
                        intent.putExtra("title","庭审直播");
                        intent.putExtra("url","/sszn/getTszbSelectDq.shtml");
                        startActivity(intent);
                        break;
                    case "wsjf_question":
                        intent = new Intent(AnswerActivity.this, WsjfSrbhActivity.class);
                        startActivity(intent);
                        break;
                    case "sp_process_questions":
                        // An implicit VIEW intent, so whichever installed app handles this URI
                        // opens it, not this app.
                        intent= new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://splcgk.court.gov.cn/splcgk/");
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                    case "login_select":
                        intent = new Intent(AnswerActivity.this, com.galbevo.net.cn.pt.activity.MainActivity.class);
                        // Unlike login(), which sends id "1", this opens MainActivity with
                        // loginType "12".
                        intent.putExtra("loginType","12");
                        startActivity(intent);
                        break;
                    case "wslasq":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WslaMainWebActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case  "pqgg_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, PqggActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case  "pqgg_ahqc_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, PqggActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "gg_process_questions":
                        intent = new Intent(AnswerActivity.this, GgsdActivity.class);
                        startActivity(intent);
                        break;
                    case "my_aj_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WdajListActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "ajxx_byAh_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WdajListActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "my_dzsd_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, DzsdYwListActivity.class);
                            intent.putExtra("type","yj");
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "get_dzsd_info":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, DzsdYwListActivity.class);
                            intent.putExtra("type","yj");
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "my_wdts_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WdtsActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "get_wstj_info":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, TjdjModifyActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "ajjdcx":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WslaListActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "ajjd_byAjbh_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WslaJbxxWebCkActivity.class);
                            // ajbs comes from the same page JSON; optString returns "" if the key
                            // is missing.
                            intent.putExtra("ajbs", json.optString("ajbs"));
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "dzsd_list_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, DzsdYwListActivity.class);
                            intent.putExtra("type","yj");
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "wj_process_questions":
                        intent = new Intent();
                        intent.setClass(AnswerActivity.this, SyWebActivity.class);
                        intent.putExtra("title","文件发布");
                        intent.putExtra("url","page/wjfb/wjfbList.jsp");
                        startActivity(intent);
                        break;
                    case "sf_process_questions":
                        intent = new Intent(AnswerActivity.this, SyWebActivity.class);
                        intent.putExtra("title","司法鉴定");
                        intent.putExtra("url","page/gggs/sfjdList.jsp");
                        startActivity(intent);
                        break;
                    case "wdts_ahqc_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WstsActivity.class);
                            // The target url is taken from the page JSON and passed through
                            // unchanged.
                            intent.putExtra("url", json.optString("url"));
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "wstj_wsla_process":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, TjdjActivity.class);
                            // The znwd extra tells TjdjActivity it was opened from this screen.
                            intent.putExtra("znwd","znwd");
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "wstj_jd_list_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, TjsqActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "wsts_select":
                        if (!MyHttpDataHelp.ticket.equals("")) {
                            intent = new Intent(AnswerActivity.this, WsftActivity.class);
                            startActivity(intent);
                        } else {
                            login();
                        }
                        break;
                    case "ws_process_questions":
                        intent = new Intent(AnswerActivity.this, CpwsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }));
        // WebView加载web资源
        webView.loadUrl(url);
        System.out.println("地址==========" +url);
    }


    /**
     * 上传语音
     */
    public void uploadFile(File file) {
        System.out.println(file.getAbsoluteFile());
        System.out.println(file.length());
        // A new client is built for each upload, with 60-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        // The recorded file is sent as-is with media type audio/wav.
        RequestBody fileBody = RequestBody.create(MediaType.parse("audio/wav"),file);
        // Multipart form fields: audioFile, sessionId, duration from time, convertedMsg from text,
        // and the fixed type "mobile".
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("audioFile",file.getName(),fileBody)
                .addFormDataPart("sessionId",sessionId)
                .addFormDataPart("duration",time)
                .addFormDataPart("convertedMsg",text)
                .addFormDataPart("type","mobile")
                .build();
        Request request = new Request.Builder().url("https://wsft.court-service.example:4430/hhjqr/uploadAudioByMobile").post(requestBody).build();
        // enqueue returns at once. Both callbacks post a message with what 1110 instead of
        // touching the WebView from OkHttp's thread; the handler does not check what.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e);
                Message message = new Message();
                message.obj = "";
                message.what = 1110;
                handlerUploadFile.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                // The body is read fully as a string here, on the worker thread, before being
                // handed to the main thread.
                message.obj = response.body().string();
                message.what = 1110;
                handlerUploadFile.sendMessage(message);
            };
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Builds a list of only the permissions not yet granted and asks for them in one dialog with
     * request code 123. If all are granted, no dialog appears.
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.RECORD_AUDIO
        };
        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        // The array is sized to the list, so toArray fills this array instead of allocating a new
        // one.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    /**
     * The body is empty, so nothing here reacts to a permission being granted or denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消识别
        asr.send("asr.cancel", "{}", null, 0, 0);
        Log.i("ActivityMiniRecog", "On pause");
    }

    @Override
    protected void onDestroy() {
        // Recognition is cancelled first and then the listener is removed, so no more onEvent
        // calls reach this destroyed activity.
        super.onDestroy();
        // 取消识别
        asr.send("asr.cancel", "{}", null, 0, 0);
        // 注销事件监听
        asr.unregisterListener(this);
    }
    /**
     *  开始录音，录音保存到外部存储的 aaa.pcm
     */
    private void start() {
        // Sets up and sends one recognition session. Its results come back through onEvent, and it
        // ends when stop() sends asr.stop.
        type = true;
        // 自定义识别参数 发送 json参数给 EventManager
        Map<String, Object> params = new LinkedHashMap<String, Object>(1024);
//        在线模式
        params.put("key", "com.baidu.cloud");
        params.put("pid", 888);
        // The decoder server address can be overridden with the pt.asrDecoderUrl system property;
        // otherwise the given default is used.
        params.put("decoder-server.url", System.getProperty("pt.asrDecoderUrl", "http://203.0.113.12:32091/v2"));
        // 自定义录音的音频数据
        params.put("accept-audio-data",true);
        // Every recording writes to the same file in external storage, replacing the previous one.
        path = Environment.getExternalStorageDirectory().getPath()+"/aaa.pcm";
        params.put("outfile", path);
        // An endpoint timeout of 0 with vad set to "touch" leaves the end of recording to stop()
        // rather than to silence detection.
        params.put("vad.endpoint-timeout", 0);
        params.put("vad", "touch");
        String json = new JSONObject(params).toString();
        // The map is sent as JSON text; no binary data goes with the start command.
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * Recognizer callback. It builds a log line from the event, changes state only for final
     * results, and starts the upload when the engine exits.
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;

        // Within asr.partial, the params text decides the case. nlu_result is checked first, then
        // partial_result, then final_result, so a payload with nlu_result is only logged.
        if (name.equals("asr.partial")) {
            // 识别结果，可能尚不准确，这里只作为参考使用
            if (params == null || params.isEmpty()) {
                return;
            }
            if (params.contains("\"nlu_result\"")) {
                // 一句话的语义解析结果
                if (length > 0 && data.length > 0) {
                    // The semantic result comes in data, not params, so only the given offset and
                    // length are decoded.
                    logTxt += ", 语义解析结果：" + new String(data, offset, length);
                }
            } else if (params.contains("\"partial_result\"")) {
                // 长语音分句实时返回结果时，partial为临时结果不准确稍后会校准
                logTxt += ", 临时识别结果：" + params;
            }else if (params.contains("\"final_result\"")){
                logTxt += ", 最终识别结果：" + params;
                JSONObject json;
                try {
                    json = new JSONObject(params);
                    // Only final results are kept. If two final results carry best_result "A" and
                    // then "B", text becomes "AB". A payload without best_result is skipped.
                    text += json.getString("best_result");
                    System.out.println("语音内容==========" +text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // 不确定的JSON信息
                logTxt += " ;params :" + params;
                if (data != null) {
                    logTxt += " ;data length=" + data.length;
                }
            }
        } else {
            // Other event names only have their params and data length added to the log line.
            if (params != null && !params.isEmpty()) {
                logTxt += " ;params :" + params;
            }
            if (data != null) {
                logTxt += " ;data length=" + data.length;
            }
        }
        Log.e("yuying", logTxt);
        // Dispatch by event name comes after logging. asr.ready shows a prompt to start speaking,
        // and the other names except asr.exit only print.
        if (name.equals("asr.ready")) {
            Toast.makeText(this, "可以说话", Toast.LENGTH_SHORT).show();
        } else if (name.equals("asr.partial")) {
            System.out.println("识别结果");
        } else if (name.equals("asr.finish")) {
            System.out.println("识别结束");
        } else if (name.equals("asr.begin")) {
            System.out.println("检测到开始说话");
        } else if (name.equals("asr.end")) {
            System.out.println("检测说话结束");
        } else if (name.equals("asr.long-speech.finish")) {
            System.out.println("长语音回调");
        } else if (name.equals("asr.exit")) {
            // 识别结束后上传录音文件
            uploadFile(new File(path));
        }
    }

    /**
     * 停止录音
     */
    private void stop() {
        // Ends the current recording. The final results and asr.exit then arrive through onEvent,
        // which starts the upload.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * Prints the recognized text gathered so far.
     */
    private void setText() {
        System.out.println("点击停止按钮" +text);
    }
}
