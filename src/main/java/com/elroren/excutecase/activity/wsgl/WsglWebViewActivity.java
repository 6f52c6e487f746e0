/*
 * Shows a single web page inside this screen's WebView. onCreate sets the status bar colour,
 * inflates the layout and reads the "id" extra, then initview wires the views and initData
 * configures the WebView and loads the page with the session ticket appended. The header bar is
 * hidden, so the page supplies its own navigation. Responses routed to httpResponse close the
 * screen when their code is 3002.
 */
package com.elroren.excutecase.activity.wsgl;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;

import crossoverone.statuslib.StatusUtil;

public class WsglWebViewActivity extends BaseActivity {
    private WebView webView;
    LinearLayout title;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_sp_web_ydba);
        // Defaults to 0 when the intent carries no "id" extra.
        id = getIntent().getLongExtra("id",0);
        // initview must run before initData, because initData reads the webView field that
        // initview assigns.
        initview();
        initData();
    }

    private void initview() {
        webView = findViewById(R.id.webview);
        title = findViewById(R.id.layouttitle);
        // The title text and back listener below are still set, but the bar that holds them stays
        // hidden.
        title.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText("司法咨询详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Any other message code gets only the base class handling.
        if (msg.what == 3002){
            finish();
        }
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持JavaScript

        settings.setUseWideViewPort(true); // 支持加载的是一个wide viewport的页面。比如一个页面它本来是为2K的屏幕设计的，然后将它显示到480的屏幕上，应该让它缩小。
        settings.setLoadWithOverviewMode(true); // 将页面缩放至适合webview的大小
        settings.setSupportZoom(true); // 支持多点触摸放大或者缩放

        settings.setBuiltInZoomControls(true); // 支持手动变焦
        settings.setDisplayZoomControls(false); // 不显示默认的缩放控件

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        settings.setAllowFileAccess(true); // 允许访问文件

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许js弹出新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        // Hands the WebView, this activity and the inherited handler to the shared helper, after
        // JavaScript has been enabled above.
        MyWebViewUtil.initJS(webView,this,handler);
        webView.setWebViewClient(new MyWebViewClient());

        // The ticket is read at load time and concatenated as the s parameter, so a null ticket
        // appears as the text "null"; with caching off, each open fetches the page again.
        webView.loadUrl("http://portal.example/wsgl/pageController/wap/caseInfoList?s="+MyHttpDataHelp.ticket);
    }

}
