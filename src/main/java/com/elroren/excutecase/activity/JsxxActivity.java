/*
 * Shows a server page in a WebView with JavaScript and a native bridge, passing checkType, lx and
 * the session ticket in the URL. When a message with code 1009 arrives, it reads "type" from its
 * JSON and opens JsxxListActivity with checkType, lx and that type. Each time the screen resumes
 * it calls the page's $App.reload.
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
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsxxActivity extends BaseActivity {
    private ImageView ivBack;
    private WebView webView;
    private String type, readFlag, checkType, lx, qpid, cbrbm;
    private JSONObject jsonObjec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);//修改状态栏
        setContentView(R.layout.activity_jsxx_web_ydba);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        // Missing extras stay null and are concatenated into the URL as the text "null".
        checkType = getIntent().getStringExtra("checkType");
        lx = getIntent().getStringExtra("lx");
        readFlag = getIntent().getStringExtra("readFlag");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();

    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 隐藏缩放控制条
        // No cache is used, so each load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        // The bridge is set up before loadUrl so the page's scripts can reach the native handler
        // as soon as it loads.
        MyWebViewUtil.initJS(webView, this, handler);

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ConfigUtil.baseUrl + "jstx/getBmAndInfoPager.shtml?checkType=" + checkType + "&lx=" + lx + "&ticket="
                + MyHttpDataHelp.ticket);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is made on the first show as well
        // as on every return to the screen.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 1009:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    // A missing "type" key throws JSONException, which is caught, so no list
                    // screen is opened.
                    type = jsonObjec.getString("type");
                    Intent intent = new Intent(this, JsxxListActivity.class);
                    intent.putExtra("checkType", checkType);
                    intent.putExtra("lx", lx);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
