/*
 * Opens a page of the public service site in a WebView, with the title from the "title" extra and
 * the page path from the "url" extra. MyWebViewUtil.initJS receives the activity's handler, so
 * page calls come back through BaseActivity. KeyBoardListener is set up after the layout exists so
 * the page shrinks above the soft keyboard. Back walks the page history first.
 */
package com.galbevo.net.cn.pt.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;

/**
 * 公共服务网页: extras title 标题, url 公共服务网站(baseUrlSy)下的页面路径
 */
public class SyWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sy_web);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.button1).setOnClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(pageUrl(getIntent().getStringExtra("url")));
        // Must follow setContentView, because init looks up the first child of the content frame.
        KeyBoardListener.getInstance(this).init();
    }

    /** 页面路径接在公共服务网站地址后 */
    static String pageUrl(String path) {
        // Strips every leading slash so the path joins baseUrlSy directly: "//a/b.jsp" becomes
        // "a/b.jsp", and "" gives baseUrlSy itself. A null path throws NullPointerException.
        return MyHttpDataHelp.baseUrlSy + path.replaceFirst("^/+", "");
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
