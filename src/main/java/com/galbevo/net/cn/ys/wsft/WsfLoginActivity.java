/*
 * Hosts a WebView that opens the court login page and lets page script start a video meeting
 * through a JavaScript bridge registered as "Android". Each joinMeeting call saves the page path
 * in the "meetWeb" preferences, fills the one shared MeetingRequest with room id, password and
 * server, and then joins on the UI thread with most meeting controls hidden. CustomWindowView
 * builds a second WebView below a given layout and loads the path most recently stored in fjUrl,
 * so a joinMeeting call has to come before it is built. That second WebView hands file-chooser
 * requests to the activity's startActivityForResult and keeps the callback in uploadFiles until
 * onActivityResult delivers the result. The back key walks the main WebView's history and closes
 * the activity on reaching the login page.
 */
package com.galbevo.net.cn.ys.wsft;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsft.util.AndroidBug5497Workaround;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsfLoginActivity extends BaseActivity {

    private WebView myWebView;
    private MyWebViewClient myWebViewClient;
    private static final int CHOOSE_PHOTO = 567;

    /**
     * Page path handed in by the web page through joinMeeting; CustomWindowView appends it to the
     * court host when it loads its own WebView.
     */
    private String fjUrl;
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending file-chooser callback from the embedded WebView, held until onActivityResult
     * delivers the picked URIs; null means no chooser is waiting.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private static final int CHOOSE_PHOTOS = 568;
    private CustomWindowView mCustomWindowView;

    /**
     * Room id and password from the latest bridge call, copied into mRequest before joining.
     */
    private String roomNumber;
    private String password;

    private IMeetingService mMeetingService;
    /**
     * One request object reused by every joinMeeting call: its fields are overwritten each time,
     * so a nickname set by the four-argument call stays in place for later three-argument calls.
     */
    private MeetingRequest mRequest;

    private String id_2;
    private String url;
    private String alias;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        mMeetingService = LanvilioSdk.getMeetingService();
        mRequest = new MeetingRequest();

        myWebView = findViewById(R.id.webview);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);       //设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不使用缓存
        webSettings.setAllowFileAccess(true);       //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);        //是否支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);      //支持自动加载图片

        webSettings.setDefaultTextEncodingName("utf-8");    //设置默认的文本编码名称，以便在解码html页面时使用 可以设置为GB2312
        myWebView.setWebChromeClient(new WebChromeClient());

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }
        });

        // Start page; onKeyDown compares history URLs against this exact string, so the two must
        // be changed together.
        myWebView.loadUrl("https://court.example:4430/wechat/login/login.shtml?loginType=noVideo");
        // Page script reaches WebAppInterface as window.Android, for example
        // Android.joinMeeting(id, pwd, path).
        myWebView.addJavascriptInterface(new WebAppInterface(), "Android");
        myWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Reads the record id and alias from the launching intent and asks the server for a room; the
     * reply comes back to httpResponse under code 111.
     */
    private void getRoom() {
        id_2 = getIntent().getStringExtra("id");
        alias = getIntent().getStringExtra("alias");
        Map<String, String> params = new HashMap<String, String>();
        params.put("jlid", id_2);
        params.put("type", "2");
        params.put("alias", alias);

        httpRequst("zxft_room", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        // Only code 111 is handled here. If the JSON has no roomUrl, getString throws, the
        // JSONException is printed and nothing is opened.
        if (msg.what == 111) {
            String jsonString = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                System.out.println(msg.obj.toString());
                url = jsonObject.getString("roomUrl");
                System.out.println("视频地址" + url);
                // ACTION_VIEW hands the room URL to whichever installed app handles it, not to
                // this WebView.
                Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                openBrowser.setData(Uri.parse(url));
                startActivity(openBrowser);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class WebAppInterface {

        /**
         * Stores the ids, saves fjUrl, turns camera and mic on, fills in the room, password and
         * fixed server, and then joins.
         */
        @JavascriptInterface
        public void joinMeeting(String id, String password, String fjUrl) {
            roomNumber = id;
            WsfLoginActivity.this.password = password;
            WsfLoginActivity.this.fjUrl = fjUrl;
            System.out.println("房间号============" + roomNumber);
            System.out.println("网页地址============" + WsfLoginActivity.this.fjUrl);

            // commit writes synchronously, so the saved path is on disk before the meeting screen
            // starts.
            SharedPreferences.Editor editor = WsfLoginActivity.this.getSharedPreferences("meetWeb", Context.MODE_PRIVATE).edit();
            editor.putString("fjUrl", WsfLoginActivity.this.fjUrl);
            editor.commit();
            mRequest.getMeetingOptions().openCamera = true;
            mRequest.getMeetingOptions().openMic = true;
            mRequest.getMeetingOptions().meetingId = roomNumber;
            mRequest.getMeetingOptions().password = WsfLoginActivity.this.password;
            mRequest.getMeetingOptions().server = "onylyun.com";

            // Meeting calls go through runOnUiThread because this method runs on the bridge
            // thread. The UI options are set first so that the meeting screen opens without its
            // toolbar, title bar, chat button, chat toasts, orientation view and interactive bar.
            runOnUiThread(() -> {
                try {
                    MeetingUIOptions options = new MeetingUIOptions();
                    options.no_bottom_toolbar = true;
                    options.no_titlebar = true;
                    options.no_chat_msg_toast = true;
                    options.no_button_chat = true;

                    options.no_orientation_view = true;
                    options.no_interactive_bar =true;
                    LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(options);

                    LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(WsfLoginActivity.this, mRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WsfLoginActivity.this, "加入会议失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Same flow as the three-argument overload, plus a display name written to mRequest's user
         * info; script picks the overload by how many arguments it passes.
         */
        @JavascriptInterface
        public void joinMeeting(String id, String password, String fjUrl, String userName) {
            roomNumber = id;
            WsfLoginActivity.this.password = password;
            WsfLoginActivity.this.fjUrl = fjUrl;
            System.out.println("房间号============" + roomNumber);
            System.out.println("网页地址============" + WsfLoginActivity.this.fjUrl);
            SharedPreferences.Editor editor = WsfLoginActivity.this.getSharedPreferences("meetWeb", Context.MODE_PRIVATE).edit();
            editor.putString("fjUrl", WsfLoginActivity.this.fjUrl);
            editor.commit();

            mRequest.getMeetingOptions().openCamera = true;
            mRequest.getMeetingOptions().openMic = true;
            mRequest.getMeetingOptions().meetingId = roomNumber;
            mRequest.getMeetingOptions().password = WsfLoginActivity.this.password;
            mRequest.getMeetingOptions().server = "onylyun.com";
            mRequest.getUserInfo().nickName = userName;

            runOnUiThread(() -> {
                try {
                    MeetingUIOptions options = new MeetingUIOptions();
                    options.no_bottom_toolbar = true;
                    options.no_titlebar = true;
                    options.no_chat_msg_toast = true;
                    options.no_button_chat = true;

                    options.no_orientation_view = true;
                    options.no_interactive_bar = true;
                    LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(options);

                    LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(WsfLoginActivity.this, mRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WsfLoginActivity.this, "加入会议失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Only the activity's own WebView is resumed and paused here; the WebView that
     * CustomWindowView creates is a separate local instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myWebView != null) {
            myWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myWebView != null) {
            myWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWebView != null) {
            myWebView.destroy();
        }
    }

    /**
     * Only CHOOSE_PHOTOS results are forwarded. parseResult gives null when the user cancels,
     * which tells the WebView that no file was chosen. Clearing uploadFiles keeps a later result
     * from reaching a callback that has already been used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTOS && uploadFiles != null) {
            uploadFiles.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadFiles = null;
        }
    }

    /**
     * Builds a second WebView docked to the bottom of layout, pushes layout1 above it, and routes
     * its file chooser and bridge messages back into the activity. With a null layout the
     * constructor only stores the context.
     */
    public class CustomWindowView {
        Activity thatcontext;
        private static final String TAG = "CustomWindowView";
        private String urlFj;

        public CustomWindowView(Context context, RelativeLayout layout, RelativeLayout layout1) {
            // context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            thatcontext = (Activity) context;

            if (layout != null) {
                AndroidBug5497Workaround.assistActivity(thatcontext);
                View layoutInflaterView = LayoutInflater.from(layout.getContext())
                        .inflate(R.layout.view_window, layout, false);
                // Aligning the inflated view to the parent's bottom, and giving layout1 full size
                // with an ABOVE rule on custom_view_container, stacks layout1 on top and the new
                // view beneath it.
                RelativeLayout.LayoutParams layoutParamsAre = (RelativeLayout.LayoutParams) layoutInflaterView.getLayoutParams();
                layoutParamsAre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutInflaterView.setLayoutParams(layoutParamsAre);
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lps.addRule(RelativeLayout.ABOVE, R.id.custom_view_container);
                layout1.setLayoutParams(lps);
                // 往主布局中添加一个自定义view
                layout.addView(layoutInflaterView);

                // This local WebView shadows the activity field, so onResume, onPause, onDestroy
                // and onKeyDown never act on it.
                WebView myWebView = layoutInflaterView.findViewById(R.id.webview);

                WebSettings webSettings = myWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);

                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不使用缓存
                webSettings.setAllowFileAccess(true);       //设置可以访问文件
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);        //是否支持通过JS打开新窗口
                webSettings.setLoadsImagesAutomatically(true);      //支持自动加载图片
                webSettings.setDefaultTextEncodingName("utf-8");    //设置默认的文本编码名称，以便在解码html页面时使用 可以设置为GB2312
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setMediaPlaybackRequiresUserGesture(false);

                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                webSettings.setAllowContentAccess(true);

                webSettings.setAllowFileAccess(true);       //设置可以访问文件
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);

                myWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                                     FileChooserParams fileChooserParams) {
                        Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                        // Keeps the callback where onActivityResult will find it; returning true
                        // tells the WebView that the callback will be invoked later.
                        uploadFiles = filePathCallback;
                        try {
                            WsfLoginActivity.this.startActivityForResult(fileChooserParams.createIntent(), CHOOSE_PHOTOS);
                        } catch (ActivityNotFoundException e) {
                            // No app can handle the chooser intent, so the callback is dropped and
                            // false is returned, letting the WebView treat the chooser as not
                            // shown.
                            uploadFiles = null;
                            return false;
                        }
                        return true;
                    }
                });

                // Messages posted through initJS are switched on what: 30003 goes to openAlbum,
                // 30004 to openAlbum2 and 30005 to openManager. Every message is printed, and
                // returning false leaves it unconsumed.
                MyWebViewUtil.initJS(myWebView, context, new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        System.out.println(msg);
                        switch (msg.what) {
                            case 30003:
                                openAlbum();
                                break;
                            case 30004:
                                openAlbum2();
                                break;
                            case 30005:
                                openManager();
                                break;
                        }
                        return false;
                    }
                }));

                SharedPreferences sharedPreferences = context.getSharedPreferences("wsftFj", Context.MODE_PRIVATE);
                urlFj = sharedPreferences.getString("urlFj", "");
                // The URL is the court host plus whatever path joinMeeting last stored in fjUrl.
                myWebView.loadUrl("https://court.example:4430/" + fjUrl);
            }
        }

        private void openManager() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
        }

        private void openAlbum() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }

        private void openAlbum2() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
    }

    // 拼接参数并调用页面中的 JS 方法
    public static void exeMethod(WebView webView, String methodName, String... param) {
        // Wraps each argument in single quotes and puts commas between them. For example,
        // exeMethod(wv, "show", "a", "b") builds javascript:show('a','b'), and with no arguments
        // it builds javascript:show(). Values go in as they are.
        String methodCall = "javascript:" + methodName + "(";
        for (int i=0 ; i < param.length; i++){
            if(i == param.length - 1){
                methodCall += "'" + param[i] + "'";
            }else {
                methodCall += "'" + param[i] + "',";
            }
        }
        methodCall +=  ")";
        System.out.println(methodCall);
        webView.loadUrl(methodCall);
    }

    /**
     * While the WebView has history, back moves through it and the key is consumed. Finish is
     * called when the history entry being returned to is the login page. With no history, default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {//这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时Webview要返回的话
            WebBackForwardList history = myWebView.copyBackForwardList();
            // canGoBack is true here, so getCurrentIndex() - 1 is at least 0 and names the entry
            // that goBack will return to.
            String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            myWebView.goBack();//返回上一页面
            // goBack has already been called when this matches, so finish closes the activity
            // rather than leaving the login page showing.
            if ("https://court.example:4430/wechat/login/login.shtml?loginType=noVideo".equals(backUrl)){
                finish();
            }
            System.out.println("当前页面========="+myWebView.getUrl());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
