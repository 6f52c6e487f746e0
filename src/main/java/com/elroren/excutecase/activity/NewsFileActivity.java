/*
 * Shows a news link or attachment in a WebView, depending on the intent's "urlflie" extra. A value
 * starting with http is loaded as it is. Any other value, null included, is sent as the wjlj
 * parameter of a zxba_news_getfile address. That address is built by MyHttpDataHelp.Assemblyurl on
 * the image host and then loaded.
 */
package com.elroren.excutecase.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 司法资讯的外链或附件: extra "urlflie" 为网址时直接打开, 否则为服务端文件路径, 以 zxba_news_getfile 取来显示.
 */
public class NewsFileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_newsfile_ydba);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled so that pages which need scripts can run in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        String urlflie = getIntent().getStringExtra("urlflie");
        if (urlflie != null && urlflie.startsWith("http")) {
            webView.loadUrl(urlflie);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("wjlj", urlflie);
            webView.loadUrl(MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.getHttpUrlImage(), "zxba_news_getfile", map));
        }
    }
}
