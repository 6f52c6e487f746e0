/*
 * Shows a web page with JavaScript enabled and lets that page start a video meeting through the
 * meeting SDK. The page calls joinMeetingYj on the bridge object registered as "Android". That
 * call saves fjUrl in the "meetWeb" preferences, fills the single MeetingRequest held by the
 * activity and joins on the UI thread. A server reply tagged 111, the tag getRoom uses for its
 * "zxft_room" request, is parsed for roomUrl, which is handed to another app through ACTION_VIEW.
 * The lifecycle methods pause, resume and destroy the WebView along with the activity.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WstjLoginActivity extends BaseActivity {
    private WebView myWebView;
    private IMeetingService mMeetingService;
    private MeetingRequest mRequest;
    private String roomNumber;
    private String password;
    private String fjUrl;
    private String url;

    private String itemId;
    private String alias;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        myWebView = findViewById(R.id.webview);
        mMeetingService = LanvilioSdk.getMeetingService();
        // One request object is kept for the activity's life; each joinMeetingYj call overwrites
        // its meeting options and nickname before joining.
        mRequest = new MeetingRequest() ;
        //  初始化webView设置
        WebSettings settings = myWebView.getSettings();
        // 设置websettings中的属性，可设置为true，表示打开js调用功能
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMixedContentMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other files or other origins, even though file
        // access itself is enabled above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 不加载缓存内容
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        // 是否是可以在 Javascript 环境下开启或关闭窗口的(如window.open)
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 试图获取资源
        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("utf-8");

        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书无效时不继续加载
            }
        });
        myWebView.loadUrl("https://wsft.cqfygzfw.gov.cn:4430/wechat/mediation/yjLoginAndroid.shtml");
        //  添加js交互接口类，并起别名 Android
        myWebView.addJavascriptInterface(new WebAppInterface(), "Android");
        myWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Reads the "id" and "alias" extras from the launching intent and posts a "zxft_room" request
     * with type "2". Tag 111 routes the reply to httpResponse, which opens its roomUrl. A missing
     * extra goes into the map as a null value, since HashMap accepts nulls.
     */
    private void getRoom() {
        //获取传递过来的参数
        itemId = getIntent().getStringExtra("id");
        alias=getIntent().getStringExtra("alias");
        Map<String, String> map = new HashMap<String, String>();
        map.put("jlid", itemId);
        map.put("type", "2");
        map.put("alias",alias);
        httpRequst("zxft_room", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only tag 111 is handled here; any other tag gets just the base class handling above.
        switch (msg.what) {
            case 111:
                try {
                    // A reply without a roomUrl string makes getString throw JSONException, so
                    // nothing is opened and only the trace is printed.
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    System.out.println(msg.obj.toString());
                    url = obj.getString("roomUrl");
                    System.out.println("视频地址"+url);
                    Intent intent = new Intent();
                    // ACTION_VIEW with the parsed URI lets the system pick an app registered for
                    // that link, such as a browser.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (myWebView!=null){
            myWebView.onResume();
        }
    }

    @Override
    protected void onStop() {
        // onStop repeats the pause done in onPause; the WebView is resumed only in onResume, so it
        // stays paused while the activity is not in front.
        super.onStop();
        if (myWebView!=null){
            myWebView.onPause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myWebView!=null){
            myWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWebView!=null){
            // destroy frees the WebView, so it is the last call made on myWebView here.
            myWebView.destroy();
        }
    }

    // 定义一个与JS对象映射关系的类
    public class WebAppInterface {
        /**
         * Called from page JavaScript on a WebView background thread, not the main thread. That is
         * why the SDK calls below are posted with runOnUiThread, while the field writes happen on
         * the calling thread.
         */
        @JavascriptInterface
        public void joinMeetingYj(String joinRoomNumber, String joinPassword,String joinFjUrl ,String nicName) {
            roomNumber = joinRoomNumber;
            password = joinPassword;
            fjUrl = joinFjUrl;
            SharedPreferences settings = getSharedPreferences("meetWeb", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("fjUrl", fjUrl);
            // commit writes synchronously and its boolean result is ignored; fjUrl is the only
            // value kept beyond this activity.
            editor.commit();
            // Camera, mic, meeting id, password, server and nickname all go into the shared
            // mRequest, which the posted Runnable later passes to the join call.
            mRequest.getMeetingOptions().openCamera = true; // 进入会议时打开摄像头
            mRequest.getMeetingOptions().openMic = true;  // 进入会议时打开麦克风
            mRequest.getMeetingOptions().meetingId = roomNumber;
            mRequest.getMeetingOptions().password = password;
            mRequest.getMeetingOptions().server = "onylyun.com";
            mRequest.getUserInfo().nickName = nicName;
            runOnUiThread(() -> {
                try {
                    MeetingUIOptions meetingUIOption = new MeetingUIOptions();
                    meetingUIOption.no_bottom_toolbar = true;  //没有底部工具栏 true表示没有
                    meetingUIOption.no_titlebar = true;           //没有标题栏
                    meetingUIOption.no_chat_msg_toast = true;  //没有聊天气泡
                    meetingUIOption.no_button_chat = true;       //没有显示聊天按钮
                    meetingUIOption.no_orientation_view = true;  //没有切换横竖屏按钮
                    meetingUIOption.no_interactive_bar = true;   //没有侧边栏
                    // The UI options are handed to the controller before joinMeetingWithoutLogin
                    // is called on the same thread.
                    LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(meetingUIOption);
                    LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(WstjLoginActivity.this, mRequest);
                } catch (Exception e) {
                    // Any SDK exception is only printed; the page gets no signal that joining
                    // failed.
                    e.printStackTrace();
                }
            });

        }
    }

}
