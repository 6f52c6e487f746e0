/*
 * Opens a detail page in a WebView by loading getRedirect.shtml with a params value that
 * MyHttpDataHelp.AssemblyData builds for the user_get action and that is then URL-encoded. The
 * record id is also put into the static MyWebViewJs.map. A 1001 message opens AlzyActivity with
 * whatever ajbs that shared map currently holds, such as the value TjyCkWebActivity stored there.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 调解中心
 */
public class TjyDetailActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;
	private String recordId;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjy_detail);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recordId = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView,this,handler);
        Map<String, String> map = new HashMap<>();
        map.put("id",recordId);
        String params = null;
        try {
            // The assembled data goes into a single query value, so it is URL-encoded; if encoding
            // throws, params stays null and the URL ends with the text null.
            params = URLEncoder.encode(
                    MyHttpDataHelp.AssemblyData(this, "user_get",map), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl+"/getRedirect.shtml"+"?params="+params);
        MyWebViewJs.map.put("id",recordId);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 1001:
                Intent intent = new Intent(this, AlzyActivity.class);
                intent.putExtra("ajbs",MyWebViewJs.map.get("ajbs"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate has started the load.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");//html页面重新刷新方法
    }
}
