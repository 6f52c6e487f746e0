/*
 * Hosts a server page under the ssfjs path in a JavaScript-enabled WebView, and keeps three native
 * bottom buttons, a text label and a title in step with that page. The page is connected through
 * MyWebViewUtil.initJS, which receives the activity's handler. httpResponse acts on four message
 * codes: one closes the screen, one carries a JSON button setup, and two open follow-up activities
 * with the case key held in MyWebViewJs.map. Taps on the native buttons call the page's
 * $App.button function, and each resume calls $App.reload. initView must run before initData,
 * because the WebView setup uses the views it looks up.
 */
package com.galbevo.net.cn.ys.ssfjs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsla.WslaClscActivity;
import com.galbevo.net.cn.ys.wsla.WslaSmyzActivity;

import java.util.Map;

public class SsfjsWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private LinearLayout linearLayout1,linearLayout2,linearLayout3;
    private TextView textView, titleview;

    private String ajbs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssfjs_web);
        ajbs = getIntent().getStringExtra("ajbs");
        initView();
        initData();
        KeyBoardListener.getInstance(this).init();
    }

    public void initView() {

        webView = findViewById(R.id.webview);
        linearLayout1 = findViewById(R.id.button1);
        linearLayout2 = findViewById(R.id.button2);
        linearLayout3 = findViewById(R.id.button3);
        textView = findViewById(R.id.textview);
        titleview = findViewById(R.id.title);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);

    }

    MyWebViewClient myWebViewClient;

    public void initData() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);          // 完全支持JS
        settings.setUseWideViewPort(true);            // 加载宽
        settings.setLoadWithOverviewMode(true);       // 缩放至屏幕大小
        settings.setSupportZoom(true);                // 支持缩放
        settings.setBuiltInZoomControls(true);        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);       // 隐藏原生的缩放控件
        // With no cache, every load and reload fetches the page from the network, so server-side
        // changes show up at once.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);     // 不使用缓存
        settings.setAllowFileAccess(true);            // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    // JS打开新窗口
        settings.setLoadsImagesAutomatically(true);                 // 加载资源
        // Connects the JavaScript bridge to this activity and its handler before the first page
        // load, so the page's scripts can reach it from the start.
        MyWebViewUtil.initJS(webView, this, handler);
        // 设置WebViewClient
        myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);

        // The full address is MyHttpDataHelp.baseUrl followed by the fixed page path. Changing
        // baseUrl moves every request.
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/page/ssfjs/ssfjs.jsp");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate. It also runs when
        // WslaClscActivity or WslaSmyzActivity closes, so the page is asked to refresh with an
        // empty argument.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }


    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 999:
                finish();
                break;
            case 1000:
                // Gson reads the JSON into a raw Map. JSON strings become String values, so the
                // "true" checks in initbotton match only the string "true", not a JSON boolean
                // true.
                Map map = new Gson().fromJson(message.obj.toString(), Map.class);
                initbotton(map);
                break;
            case 1001: {
                Intent intent = new Intent(SsfjsWebActivity.this, WslaClscActivity.class);
                // The case key is read from the static MyWebViewJs.map when the message is
                // handled, so it reflects whatever the bridge last stored there.
                intent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent);
            }
            break;
            case 1002: {
                Intent intent = new Intent(SsfjsWebActivity.this, WslaSmyzActivity.class);
                intent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent);
            }
            break;
        }

    }


    /**
     * The keys button1, button2, button3, buttonnr and title must all be present, because each
     * value is compared through equals. Example:
     * {"button1":"true","button2":"false","button3":"true","buttonnr":"","title":"X"} hides only
     * the middle button, leaves the label text unchanged because buttonnr is empty, and sets the
     * title to X. INVISIBLE keeps the hidden button's space in the layout.
     */
    private void initbotton(Map map) {

        if (map.get("button1").equals("true")) {
            linearLayout1.setVisibility(View.VISIBLE);
        } else {
            linearLayout1.setVisibility(View.INVISIBLE);
        }
        if (map.get("button2").equals("true")) {
            linearLayout2.setVisibility(View.VISIBLE);
        } else {
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        if (map.get("button3").equals("true")) {
            linearLayout3.setVisibility(View.VISIBLE);
        } else {
            linearLayout3.setVisibility(View.INVISIBLE);
        }
        if (!map.get("buttonnr").equals("")) {
            textView.setText(map.get("buttonnr").toString());
        }
        if (!map.get("title").equals("")) {
            titleview.setText(map.get("title").toString());
        }
    }


    @Override
    public void onClick(View v) {
        // Only button1 is handled natively, by closing the screen. Buttons two and three pass the
        // codes 3002 and 3003 to the page, which decides what they do.
        if(v.getId()==R.id.button1){
            SsfjsWebActivity.this.finish();
        }
        if(v.getId()==R.id.button2){
            MyWebViewUtil.exeMethod(webView,"$App.button","3002");
        }
        if(v.getId()==R.id.button3){
            MyWebViewUtil.exeMethod(webView,"$App.button","3003");
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
