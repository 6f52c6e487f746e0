/*
 * Shows one case's page in a WebView and opens native list screens from messages. The page URL is
 * built from the configured base URL and the ajbs value in the launching intent, and the WebView,
 * this activity and its handler are handed to MyWebViewUtil.initJS before loading. Messages
 * reaching httpResponse with code 1010 or 3001 carry JSON whose fields are forwarded as extras to
 * TxxxListActivity or GlajListActivity. Each resume calls the page's $App.reload so the page can
 * refresh after those screens close.
 */
package com.elroren.excutecase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件信息
 */

public class AjxqActivity extends BaseActivity {

    /**
     * Set up once in initData and used again by onResume, so it must be bound before initData
     * runs.
     */
    private WebView webView;
    private ImageView ivBack;
    private JSONObject jsonObjec;
    /**
     * Starts as the intent extra used in the page URL; httpResponse overwrites it with the value
     * from each incoming message before forwarding it.
     */
    private String ajbs;
    private String lx;
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ajxq_web_ydba);
        // A missing extra leaves ajbs null, and the string concatenation in initData then produces
        // a URL ending in "ajbs=null".
        ajbs = getIntent().getStringExtra("ajbs");
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after findViewById so webView is non-null when its settings are changed.
        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//进行缩放，默认为true
        webSettings.setBuiltInZoomControls(true); //设置是否显示缩放按钮，默认为false
        webSettings.setDisplayZoomControls(false);// 设置自带的缩放控制条是否可用，默认为true
        // With LOAD_NO_CACHE the page is fetched from the network on every load instead of being
        // served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(true);//允许加载本地文件html  file协议
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        // Called before loadUrl, so whatever initJS attaches to the WebView is in place before the
        // first page starts loading.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ConfigUtil.baseUrl + "zxajrb/getSpajjbxx.shtml?ajbs=" + ajbs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate while the page may
        // still be loading, and on each return from the list screens opened below.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Code 1010 needs both ajbs and lx in the JSON; if either is missing, getString
            // throws, the trace is printed and no screen opens. For example {"ajbs":"A1","lx":"2"}
            // opens TxxxListActivity with ajbs A1 and lx 2.
            case 1010:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    ajbs = jsonObjec.getString("ajbs");
                    lx = jsonObjec.getString("lx");
                    Intent intent = new Intent(AjxqActivity.this, TxxxListActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    intent.putExtra("lx", lx);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 3001 needs only ajbs and opens GlajListActivity; a missing key is handled the
            // same way as above.
            case 3001:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    ajbs = jsonObjec.getString("ajbs");
                    Intent intent = new Intent(AjxqActivity.this, GlajListActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
