/*
 * Opens a page under the rmpsyLogin address in a WebView with JavaScript, DOM storage and the
 * MyWebViewUtil.initJS bridge. The current MyHttpDataHelp.ticket is appended as a query parameter.
 * Back walks the page history before closing.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;

/**
 * 人民陪审员 业务网页: extra url 为陪审员服务(rmpsyLogin)下的页面路径, 带登录票据打开
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sy_web);
        findViewById(R.id.button1).setOnClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // Strips leading slashes so the path joins rmpsyLogin directly. A missing "url" extra
        // throws NullPointerException here.
        String path = getIntent().getStringExtra("url").replaceFirst("^/+", "");
        // The ticket is read from the static MyHttpDataHelp.ticket at load time, so it must
        // already be set by a login.
        webView.loadUrl(MyHttpDataHelp.rmpsyLogin + path + "?ticket=" + MyHttpDataHelp.ticket);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
