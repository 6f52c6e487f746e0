/*
 * Base for the server-page screens. onCreate shows a WebView, enables JavaScript and registers the
 * app bridge through MyWebViewUtil.initJS with the shared handler. It then loads getRedirect.shtml
 * with a params value built from busiCode and the optional id extra. Subclasses supply busiCode
 * and may override httpResponse to react to messages from the page.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 一键解纷服务端页面（getRedirect.shtml）的共同外壳：返回键和加载 busiCode 对应的页面，页面通过 app 对象回调 httpResponse。
 */
public abstract class YjWebActivity extends BaseActivity {

    /**
     * Protected so subclasses can reach the loaded page after onCreate.
     */
    protected WebView webView;

    protected abstract String busiCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjy_detail);
        webView = findViewById(R.id.webview);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With no caching, every opening fetches the current page from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The bridge is registered before the loadUrl call below.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        Map<String, String> map = new HashMap<>();
        // The id extra is sent only when present; ZhuanJiaDetailActivity, for example, relies on
        // it for the expert id.
        if (getIntent().getStringExtra("id") != null) {
            map.put("id", getIntent().getStringExtra("id"));
        }
        try {
            // The AssemblyData output is URL-encoded as UTF-8, so it travels as a single query
            // value.
            webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml" + "?params="
                    + URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, busiCode(), map), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
