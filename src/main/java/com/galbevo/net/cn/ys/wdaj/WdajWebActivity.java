/*
 * Shows one case's detail page in a WebView and mirrors the page's state in three native bottom
 * buttons and a title. onCreate reads the case id ajbs from the intent, installs the JS bridge
 * with the activity's handler and loads the wdaj_info page through the redirect URL. httpResponse
 * reacts to codes 999 to 1002. Code 1000 carries a JSON map that sets which buttons are visible,
 * the button label and the title. Button presses are sent back into the page through $App.button,
 * and each onResume calls $App.reload.
 */
package com.galbevo.net.cn.ys.wdaj;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的案件详情
 */


public class WdajWebActivity extends BaseActivity implements View.OnClickListener {


    private WebView webView;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private TextView textView;
    private TextView titleview;
    private String ajbs;
    MyWebViewClient myWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wsla_web);

        // ajbs is the case identifier supplied by callers such as WdajListActivity. It must be
        // read before initData builds the page request from it.
        ajbs = getIntent().getStringExtra("ajbs");
        initView();
        initData();
        KeyBoardListener.getInstance(this).init();
    }

    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        linearLayout1 = (LinearLayout) findViewById(R.id.button1);
        linearLayout2 = (LinearLayout) findViewById(R.id.button2);
        linearLayout3 = (LinearLayout) findViewById(R.id.button3);
        textView = (TextView) findViewById(R.id.textview);
        titleview = (TextView) findViewById(R.id.title);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        titleview.setText("我的案件");
    }


    /*加载initData数据的地方*/
    public void initData() {
        // JavaScript must be on for the page and for the bridge installed below. Caching is off,
        // so each load fetches fresh content.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //支持放大、缩小
        webSettings.setBuiltInZoomControls(true); //显示放大缩小controler
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        // The bridge is installed before the first loadUrl, so it exists when the page starts
        // running.
        MyWebViewUtil.initJS(webView, this, handler);

        myWebViewClient = new MyWebViewClient();

        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);

        webView.setWebViewClient(myWebViewClient);


        try {
            // The URL is built twice, once to print and once to load. AssemblyData packs wdaj_info
            // with ajbs, and the result is URL-encoded into the params query.
            System.out.println(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wdaj_info", map), "utf-8"));
            webView.loadUrl(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wdaj_info", map), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including straight after onCreate, when the page
        // may still be loading.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // 999 closes the screen. 1001 and 1002 open WslaClscActivity and WslaSmyzActivity with
            // the ajbs held in MyWebViewJs.map, not this activity's field.
            case 999:
                finish();
                break;
            case 1000:
                Gson gson1 = new Gson();
                // Gson turns the JSON object into a raw Map of JSON-typed values, so string fields
                // arrive as String and can be compared with equals.
                Map map = gson1.fromJson(msg.obj.toString(), Map.class);
                initbotton(map);
                break;
            case 1001:
                Intent intent = new Intent(this, WslaClscActivity.class);
                intent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent);
                break;
            case 1002:
                Intent intent2 = new Intent(this, WslaSmyzActivity.class);
                intent2.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent2);
                break;
        }
    }

    /**
     * Each of button1 to button3 becomes VISIBLE only for the exact string "true"; any other value
     * makes it INVISIBLE, which still keeps its space. Every key must be present, since each value
     * is dereferenced. An empty buttonnr or title leaves the existing text, such as the title set
     * in initView.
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
    public void onClick(View view) {
        // button1 closes the screen natively. button2 and button3 pass 3002 and 3003 to the page's
        // $App.button, so the page decides what they do.
        if (view.getId() == R.id.button1) {
            finish();
        }
        if (view.getId() == R.id.button2) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3002");

        }
        if (view.getId() == R.id.button3) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3003");

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
