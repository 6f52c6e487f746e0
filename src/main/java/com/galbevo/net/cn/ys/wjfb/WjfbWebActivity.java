/*
 * Loads a guide or published-file page from the server in a WebView. The intent's busicode and
 * four optional extras go through MyHttpDataHelp.AssemblyData. The result is URL-encoded into the
 * params query of getRedirect.shtml. httpResponse then reacts to two codes from the page: 999
 * closes the screen, and 922 hands an attachment URL to the system.
 */
package com.galbevo.net.cn.ys.wjfb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 诉讼指南与文件发布的网页：busicode（sszn_list、wjfb_list 列表，fywj_info 一篇）带 typeid、lb、id、
 * listType；页面发 922 {id} 时用浏览器下载附件。
 */
public class WjfbWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cpws_web);
        findViewById(R.id.button1).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        Map<String, String> params = new HashMap<>();
        // An extra missing from the intent is put into the map as null; HashMap accepts null
        // values.
        for (String key : new String[]{"typeid", "lb", "id", "listType"}) {
            params.put(key, getIntent().getStringExtra(key));
        }
        try {
            // The assembled data is URL-encoded because it travels as a single query parameter
            // value.
            webView.loadUrl(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(
                    MyHttpDataHelp.AssemblyData(this, getIntent().getStringExtra("busicode"), params), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 999) {
            finish();
        } else if (msg.what == 922) {
            try {
                // A 922 body without an id, or one that is not JSON, ends in JSONException. The
                // stack trace is printed and nothing is opened.
                String id = new JSONObject(msg.obj.toString()).getString("id");
                // ACTION_VIEW with an http URL lets the system's browser or download handler fetch
                // the file. For example, id 42 gives baseUrlSy +
                // "/sfgk/downNewsFileNL.shtml?id=42".
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyHttpDataHelp.baseUrlSy + "/sfgk/downNewsFileNL.shtml?id=" + id)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
