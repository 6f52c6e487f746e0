/*
 * Shows the page from the "url" extra for registration or a password change, with the header title
 * chosen by the "type" extra. The page talks back through MyWebViewUtil.initJS using the
 * activity's handler. When httpResponse receives code 999 or 1003, the activity closes and returns
 * to whatever started it.
 */
package com.galbevo.net.cn.ys.login;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

/**
 * 注册（type "1"）与修改密码（type "2"）的网页 url；页面完成后发 999 或 1003 回到登录。
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login_web);
        ((TextView) findViewById(R.id.title)).setText("1".equals(getIntent().getStringExtra("type")) ? "注册" : "修改密码");
        findViewById(R.id.button1).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void httpResponse(Message msg) {
        // super runs first so the BaseActivity handling still applies to every message code.
        super.httpResponse(msg);
        if (msg.what == 999 || msg.what == 1003) {
            finish();
        }
    }
}
