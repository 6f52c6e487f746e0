/*
 * Shows a web page in a WebView and reacts to messages the page sends back through a JavaScript
 * bridge. onCreate reads the "url" extra, and initData appends it to MyHttpDataHelp.ysWsts and
 * loads it after turning on JavaScript, zooming without on-screen buttons, and no caching. The
 * bridge gets the activity's handler, and page calls come back as Messages in httpResponse: code
 * 30001 stores the conference details in the wsftFj preferences and starts
 * CreateConferenceActivity, and code 999 closes the page.
 */
package com.galbevo.net.cn.ys.wsft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsft.util.CreateConferenceActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WstsActivity extends BaseActivity {
    private String url;
    private WebView webView;
    private MyWebViewClient myWebViewClient;
    private LinearLayout back;
    private String urlFj;
    private String roomNumber;
    private String password;
    private String jfbh;
    private String jlid;
    private String userType;
    private String zjhm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsts);

        // 设置 Activity 透明化
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView = findViewById(R.id.webview);
        back = findViewById(R.id.back);
        // The back view closes the whole activity rather than stepping back through the WebView's
        // history.
        back.setOnClickListener(view -> finish());
        url = getIntent().getStringExtra("url");
        initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // 1、支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);  //允许缩放
        webSettings.setBuiltInZoomControls(true); //原网页基础上缩放
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存

        //【重要】如果有文件传输功能，需要允许访问文件
        webSettings.setAllowFileAccess(true);
        //2、让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //3、自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webView.setDrawingCacheEnabled(true);//设置启动缓存

        MyWebViewUtil.initJS(webView, this, handler);
        myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(MyHttpDataHelp.ysWsts + url);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class sees every message first; only the two codes below get extra handling
        // here, and other codes are ignored.
        super.httpResponse(msg);
        switch (msg.what) {
            case 30001: {
                try {
                    // The toast is shown before parsing, so it appears even when the payload lacks
                    // a key and the JSONException path skips the rest.
                    Toast.makeText(this, "正在创建会议,请稍等", Toast.LENGTH_LONG).show();
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    roomNumber = jsonObject.getString("roomNumber");
                    password = jsonObject.getString("password");
                    urlFj = jsonObject.getString("url");
                    // commit() writes synchronously, so the room number, password and url are
                    // stored before the next activity starts; a later 30001 message overwrites
                    // them.
                    SharedPreferences sharedPreferences = getSharedPreferences("wsftFj", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("roomNumber", roomNumber);
                    editor.putString("password", password);
                    editor.putString("urlFj", urlFj);
                    editor.commit();

                    Intent intent = new Intent(this, CreateConferenceActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    // A malformed payload is only logged: no preferences are written and no
                    // activity is started.
                    e.printStackTrace();
                }
            }
            break;
            case 999: {
                finish();
            }
            break;

        }
    }
}
