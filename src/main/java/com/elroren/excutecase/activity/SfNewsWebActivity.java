/*
 * Shows a news page in a WebView and connects the page's script bridge to this activity. The URL
 * comes from the "news" extra, and it is loaded only if its scheme is http or https. Each time the
 * activity resumes it calls the page's $App.reload function. Replies with message code 1001 carry
 * a JSON object whose type, cbrbm and qpid values are forwarded to ZxajrbListActivity.
 */
package com.elroren.excutecase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SfNewsWebActivity extends BaseActivity {

    private WebView webView;
    private ImageView ivBack;
    private String urls;
    private JSONObject jsonObjec;
    private String type;
    private String cbrbm;
    private String qpid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_sfnews_web_ydba);
        webView=(WebView)findViewById(R.id.webview);
        ivBack=(ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The URL may be null if the extra is missing. isWebUrl then rejects it and nothing is
        // loaded.
        urls = getIntent().getStringExtra("news");
        initData();
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        // Page script is enabled because MyWebViewUtil.initJS and the $App.reload call in onResume
        // both work through JavaScript.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes the WebView fetch every resource from the network instead of from
        // its cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        // Hands the page the activity's inherited handler through MyWebViewUtil.initJS.
        MyWebViewUtil.initJS(webView, SfNewsWebActivity.this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        if (isWebUrl(urls)) {
            webView.loadUrl(urls);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume as well as every later one.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // All three keys must be present. If any is missing, getString throws, the stack trace is
        // printed, and no activity is started.
        if (msg.what==1001){
            try {
                jsonObjec = new JSONObject(msg.obj.toString());
                type = jsonObjec.getString("type");
                cbrbm = jsonObjec.getString("cbrbm");
                qpid = jsonObjec.getString("qpid");

                Intent intent = new Intent(SfNewsWebActivity.this, ZxajrbListActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("cbrbm",cbrbm);
                intent.putExtra("qpid",qpid);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
